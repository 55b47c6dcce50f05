/*
 * Lets the dependency injection framework build VideoViewModel. On each get, it requests the video
 * paging use case and the favorite use case from their providers. The static create and
 * newInstance methods build the factory or the ViewModel directly.
 */
package app.presentation.media;

import com.app.data.model.AppVideoModel;

import javax.inject.Provider;

import remote.ApplicationConfig;
import usecase.FavoriteUseCase;
import usecase.PageUseCase;

public final class VideoViewModelFactory implements dagger.internal.Factory<VideoViewModel> {
  public final Provider<PageUseCase<AppVideoModel, ApplicationConfig>> useCaseProvider;

  public final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public VideoViewModelFactory(
      Provider<PageUseCase<AppVideoModel, ApplicationConfig>> useCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public VideoViewModel get() {
    // The order matches the VideoViewModel constructor: the paging use case first, then the
    // favorite use case.
    return newInstance(useCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static VideoViewModelFactory create(
      Provider<PageUseCase<AppVideoModel, ApplicationConfig>> useCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new VideoViewModelFactory(useCaseProvider, favoriteUseCaseProvider);
  }

  public static VideoViewModel newInstance(
      PageUseCase<AppVideoModel, ApplicationConfig> pageModelUserCase,
      FavoriteUseCase favoriteUserCase) {
    // Builds the ViewModel from two use cases the caller supplies, with no providers.
    return new VideoViewModel(pageModelUserCase, favoriteUserCase);
  }
}
