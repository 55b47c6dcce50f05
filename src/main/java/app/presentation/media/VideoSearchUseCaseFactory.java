/*
 * Dagger factory for VideoSearchUseCase. get() asks the paging and favorite providers for one
 * value each and passes them to newInstance, which calls the constructor. create is a static
 * wrapper around the constructor for building the factory.
 */
package app.presentation.media;

import com.app.data.model.AppVideoModel;

import remote.ApplicationConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import usecase.FavoriteUseCase;
import usecase.PageUseCase;

public final class VideoSearchUseCaseFactory implements Factory<VideoSearchUseCase> {
  public final Provider<PageUseCase<AppVideoModel, ApplicationConfig>> pageUseCaseProvider;

  public final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public VideoSearchUseCaseFactory(
      Provider<PageUseCase<AppVideoModel, ApplicationConfig>> pageUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.pageUseCaseProvider = pageUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public VideoSearchUseCase get() {
    // Each call queries both providers again and returns a new instance.
    return newInstance(pageUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static VideoSearchUseCaseFactory create(
      Provider<PageUseCase<AppVideoModel, ApplicationConfig>> pageUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new VideoSearchUseCaseFactory(pageUseCaseProvider, favoriteUseCaseProvider);
  }

  public static VideoSearchUseCase newInstance(
      PageUseCase<AppVideoModel, ApplicationConfig> pageUseCase,
      FavoriteUseCase favoriteUseCase) {
    // Argument order must match the constructor: paging use case first, favorite use case second.
    return new VideoSearchUseCase(pageUseCase, favoriteUseCase);
  }
}
