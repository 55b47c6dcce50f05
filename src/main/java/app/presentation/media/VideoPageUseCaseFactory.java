/*
 * Dagger factory for VideoPageUseCase. get() asks the paging and favorite providers for one value
 * each and hands them to newInstance, which calls the constructor. create is a static wrapper
 * around the constructor, so callers can build the factory without calling new.
 */
package app.presentation.media;

import com.app.data.model.AppVideoModel;

import remote.ApplicationConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import usecase.FavoriteUseCase;
import usecase.PageUseCase;

public final class VideoPageUseCaseFactory implements Factory<VideoPageUseCase> {
  public final Provider<PageUseCase<AppVideoModel, ApplicationConfig>> pageUseCaseProvider;

  public final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public VideoPageUseCaseFactory(
      Provider<PageUseCase<AppVideoModel, ApplicationConfig>> pageUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.pageUseCaseProvider = pageUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public VideoPageUseCase get() {
    // Both providers are queried again on each call, and each call returns a new instance.
    return newInstance(pageUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static VideoPageUseCaseFactory create(
      Provider<PageUseCase<AppVideoModel, ApplicationConfig>> pageUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new VideoPageUseCaseFactory(pageUseCaseProvider, favoriteUseCaseProvider);
  }

  public static VideoPageUseCase newInstance(
      PageUseCase<AppVideoModel, ApplicationConfig> pageUseCase,
      FavoriteUseCase favoriteUseCase) {
    // Argument order must match the constructor: paging use case first, favorite use case second.
    return new VideoPageUseCase(pageUseCase, favoriteUseCase);
  }
}
