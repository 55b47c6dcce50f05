/*
 * Dagger factory for LinkViewModel. It keeps providers for the resolve, reset-cache and update use
 * cases, and get() asks each one for a value and passes them to newInstance, which calls the
 * constructor. create is a static wrapper around the constructor.
 */
package app.presentation.media;

import javax.inject.Provider;

import dagger.internal.Factory;
import usecase.ResetCacheUseCase;
import usecase.ResolveLinkUseCase;
import usecase.UpdateUseCase;

public final class LinkViewModelFactory implements Factory<LinkViewModel> {
  public final Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider;

  public final Provider<ResetCacheUseCase> resetCacheUseCaseProvider;

  public final Provider<UpdateUseCase> updateUseCaseProvider;

  public LinkViewModelFactory(Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider,
      Provider<ResetCacheUseCase> resetCacheUseCaseProvider,
      Provider<UpdateUseCase> updateUseCaseProvider) {
    this.resolveLinkUseCaseProvider = resolveLinkUseCaseProvider;
    this.resetCacheUseCaseProvider = resetCacheUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public LinkViewModel get() {
    // All three providers are queried on every call, and each call yields a new LinkViewModel.
    return newInstance(resolveLinkUseCaseProvider.get(), resetCacheUseCaseProvider.get(), updateUseCaseProvider.get());
  }

  public static LinkViewModelFactory create(
      Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider,
      Provider<ResetCacheUseCase> resetCacheUseCaseProvider,
      Provider<UpdateUseCase> updateUseCaseProvider) {
    return new LinkViewModelFactory(resolveLinkUseCaseProvider, resetCacheUseCaseProvider, updateUseCaseProvider);
  }

  public static LinkViewModel newInstance(ResolveLinkUseCase resolveLinkUserCase,
      ResetCacheUseCase resetCacheUserCase, UpdateUseCase updateUserCase) {
    // Order must match the constructor: resolve, reset cache, then update.
    return new LinkViewModel(resolveLinkUserCase, resetCacheUserCase, updateUserCase);
  }
}
