/*
 * Creates VideoFeedUseCase for the dependency injection framework. It combines a paged video use
 * case and a favorite use case, each requested from its own provider. The static create and
 * newInstance methods build the factory or the use case without the framework.
 */
package app.presentation.media;

import com.app.data.model.AppVideoModel;

import javax.inject.Provider;

import remote.ApplicationConfig;
import usecase.FavoriteUseCase;
import usecase.PageUseCase;

public final class VideoFeedUseCaseFactory implements dagger.internal.Factory<VideoFeedUseCase> {
  public final Provider<PageUseCase<AppVideoModel, ApplicationConfig>> videoPageUseCaseProvider;

  public final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public VideoFeedUseCaseFactory(
      Provider<PageUseCase<AppVideoModel, ApplicationConfig>> videoPageUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.videoPageUseCaseProvider = videoPageUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public VideoFeedUseCase get() {
    // Both providers are asked on each get, and the values are passed in the constructor's order:
    // the paging use case first, then the favorite use case.
    return newInstance(videoPageUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static VideoFeedUseCaseFactory create(
      Provider<PageUseCase<AppVideoModel, ApplicationConfig>> videoPageUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new VideoFeedUseCaseFactory(videoPageUseCaseProvider, favoriteUseCaseProvider);
  }

  public static VideoFeedUseCase newInstance(
      PageUseCase<AppVideoModel, ApplicationConfig> videoPageUseCase,
      FavoriteUseCase favoriteUseCase) {
    // The caller supplies both dependencies directly; no provider is consulted.
    return new VideoFeedUseCase(videoPageUseCase, favoriteUseCase);
  }
}
