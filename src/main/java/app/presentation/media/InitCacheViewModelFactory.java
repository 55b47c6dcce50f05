/*
 * Lets the dependency injection framework build InitCacheViewModel, requesting the cache use case
 * from its provider on each get.
 */
package app.presentation.media;

import javax.inject.Provider;

import usecase.InitCacheUserCase;

public final class InitCacheViewModelFactory implements dagger.internal.Factory<InitCacheViewModel> {
  public final Provider<InitCacheUserCase> initCacheUseCaseProvider;

  public InitCacheViewModelFactory(Provider<InitCacheUserCase> initCacheUseCaseProvider) {
    this.initCacheUseCaseProvider = initCacheUseCaseProvider;
  }

  @Override
  public InitCacheViewModel get() {
    return newInstance(initCacheUseCaseProvider.get());
  }

  public static InitCacheViewModelFactory create(
      Provider<InitCacheUserCase> initCacheUseCaseProvider) {
    return new InitCacheViewModelFactory(initCacheUseCaseProvider);
  }

  /**
   * Builds the ViewModel from a use case supplied by the caller, with no provider.
   */
  public static InitCacheViewModel newInstance(InitCacheUserCase initCacheUserCase) {
    return new InitCacheViewModel(initCacheUserCase);
  }
}
