/*
 * Dagger factory for BundleViewModel. It keeps one Provider per constructor dependency, and get()
 * asks each one for a value and hands the three values to newInstance. newInstance calls the
 * constructor, so every get() yields a new view model. create is a static wrapper around the
 * constructor for building the factory.
 */
package app.presentation.media;

import com.app.data.model.BundleModel;

import local.BundleRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import usecase.DeleteBundleUseCase;
import usecase.PageUseCase;
import usecase.ReloadM3uBundleUseCase;

public final class BundleViewModelFactory implements Factory<BundleViewModel> {
  /**
   * Supplies the delete use case. It is read at each get(), not when the factory is built.
   */
  public final Provider<DeleteBundleUseCase> deleteBundleUseCaseProvider;

  public final Provider<ReloadM3uBundleUseCase> reloadM3uBundleUseCaseProvider;

  public final Provider<PageUseCase<BundleModel, BundleRepository>> pageUseCaseProvider;

  public BundleViewModelFactory(Provider<DeleteBundleUseCase> deleteBundleUseCaseProvider,
      Provider<ReloadM3uBundleUseCase> reloadM3uBundleUseCaseProvider,
      Provider<PageUseCase<BundleModel, BundleRepository>> pageUseCaseProvider) {
    this.deleteBundleUseCaseProvider = deleteBundleUseCaseProvider;
    this.reloadM3uBundleUseCaseProvider = reloadM3uBundleUseCaseProvider;
    this.pageUseCaseProvider = pageUseCaseProvider;
  }

  @Override
  public BundleViewModel get() {
    // Each call queries all three providers again, so whether view models share use cases depends
    // only on what the providers return.
    return newInstance(deleteBundleUseCaseProvider.get(), reloadM3uBundleUseCaseProvider.get(), pageUseCaseProvider.get());
  }

  public static BundleViewModelFactory create(
      Provider<DeleteBundleUseCase> deleteBundleUseCaseProvider,
      Provider<ReloadM3uBundleUseCase> reloadM3uBundleUseCaseProvider,
      Provider<PageUseCase<BundleModel, BundleRepository>> pageUseCaseProvider) {
    return new BundleViewModelFactory(deleteBundleUseCaseProvider, reloadM3uBundleUseCaseProvider, pageUseCaseProvider);
  }

  public static BundleViewModel newInstance(DeleteBundleUseCase deleteBundle,
      ReloadM3uBundleUseCase reloadM3uBundle,
      PageUseCase<BundleModel, BundleRepository> pageModelUserCase) {
    // Argument order must match the BundleViewModel constructor: delete, reload, then the paging
    // use case.
    return new BundleViewModel(deleteBundle, reloadM3uBundle, pageModelUserCase);
  }
}
