/*
 * Lets the dependency injection framework build FavoriteViewModel, asking its provider for the
 * favorite use case on every get.
 */
package app.presentation.media;

import javax.inject.Provider;

import usecase.FavoriteUseCase;

public final class FavoriteViewModelFactory implements dagger.internal.Factory<FavoriteViewModel> {
  public final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public FavoriteViewModelFactory(Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public FavoriteViewModel get() {
    return newInstance(favoriteUseCaseProvider.get());
  }

  public static FavoriteViewModelFactory create(
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new FavoriteViewModelFactory(favoriteUseCaseProvider);
  }

  /**
   * Builds the ViewModel straight from a given use case, with no provider involved.
   */
  public static FavoriteViewModel newInstance(FavoriteUseCase favoriteUserCase) {
    return new FavoriteViewModel(favoriteUserCase);
  }
}
