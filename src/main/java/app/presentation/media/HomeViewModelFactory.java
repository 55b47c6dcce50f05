/*
 * Dagger factory for HomeViewModel. get() asks the paging and favorite providers for one value
 * each and passes them to newInstance, which calls the constructor. create is a static wrapper
 * around the constructor.
 */
package app.presentation.media;

import com.app.data.model.AppHomeModel;

import remote.ApplicationConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import usecase.FavoriteUseCase;
import usecase.PageUseCase;

public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  public final Provider<PageUseCase<AppHomeModel, ApplicationConfig>> pageUseCaseProvider;

  public final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public HomeViewModelFactory(
      Provider<PageUseCase<AppHomeModel, ApplicationConfig>> pageUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.pageUseCaseProvider = pageUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are queried on each call, and each call yields a new HomeViewModel.
    return newInstance(pageUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static HomeViewModelFactory create(
      Provider<PageUseCase<AppHomeModel, ApplicationConfig>> pageUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new HomeViewModelFactory(pageUseCaseProvider, favoriteUseCaseProvider);
  }

  public static HomeViewModel newInstance(
      PageUseCase<AppHomeModel, ApplicationConfig> pageUseCase,
      FavoriteUseCase favoriteUseCase) {
    // Argument order must match the constructor: paging use case first, favorite use case second.
    return new HomeViewModel(pageUseCase, favoriteUseCase);
  }
}
