/*
 * Lets the dependency injection framework build SeriesViewModel. On each get, it requests the
 * series paging use case from its provider.
 */
package app.presentation.media;

import com.app.data.model.SeriesModel;

import javax.inject.Provider;

import remote.ApplicationConfig;
import usecase.PageUseCase;

public final class SeriesViewModelFactory implements dagger.internal.Factory<SeriesViewModel> {
  public final Provider<PageUseCase<SeriesModel, ApplicationConfig>> useCaseProvider;

  public SeriesViewModelFactory(
      Provider<PageUseCase<SeriesModel, ApplicationConfig>> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SeriesViewModel get() {
    // The provider is asked on every call, so each ViewModel gets whatever use case the provider
    // returns at that moment.
    return newInstance(useCaseProvider.get());
  }

  public static SeriesViewModelFactory create(
      Provider<PageUseCase<SeriesModel, ApplicationConfig>> useCaseProvider) {
    return new SeriesViewModelFactory(useCaseProvider);
  }

  /**
   * Builds the ViewModel directly from a use case the caller supplies.
   */
  public static SeriesViewModel newInstance(
      PageUseCase<SeriesModel, ApplicationConfig> pageModelUserCase) {
    return new SeriesViewModel(pageModelUserCase);
  }
}
