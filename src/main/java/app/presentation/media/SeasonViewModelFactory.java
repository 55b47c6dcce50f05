/*
 * Lets the dependency injection framework build SeasonViewModel. On each get, it requests the
 * season paging use case from its provider.
 */
package app.presentation.media;

import com.app.data.model.SeasonModel;

import javax.inject.Provider;

import remote.ApplicationConfig;
import usecase.PageUseCase;

public final class SeasonViewModelFactory implements dagger.internal.Factory<SeasonViewModel> {
  public final Provider<PageUseCase<SeasonModel, ApplicationConfig>> useCaseProvider;

  public SeasonViewModelFactory(
      Provider<PageUseCase<SeasonModel, ApplicationConfig>> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SeasonViewModel get() {
    // The provider is asked for the use case on every call, and the ViewModel is built through
    // newInstance.
    return newInstance(useCaseProvider.get());
  }

  public static SeasonViewModelFactory create(
      Provider<PageUseCase<SeasonModel, ApplicationConfig>> useCaseProvider) {
    return new SeasonViewModelFactory(useCaseProvider);
  }

  /**
   * Builds the ViewModel from a use case the caller already has, without a provider.
   */
  public static SeasonViewModel newInstance(
      PageUseCase<SeasonModel, ApplicationConfig> pageModelUserCase) {
    return new SeasonViewModel(pageModelUserCase);
  }
}
