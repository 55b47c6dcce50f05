/*
 * Dagger factory that builds an EpisodeViewModel from a paging use case for EpisodeModel over
 * ApplicationConfig. get() pulls one use case from the provider and passes it to newInstance,
 * which calls the constructor.
 */
package app.presentation.media;

import com.app.data.model.EpisodeModel;

import remote.ApplicationConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import usecase.PageUseCase;

public final class EpisodePageFactory implements Factory<EpisodeViewModel> {
  public final Provider<PageUseCase<EpisodeModel, ApplicationConfig>> pageUseCaseProvider;

  public EpisodePageFactory(
      Provider<PageUseCase<EpisodeModel, ApplicationConfig>> pageUseCaseProvider) {
    this.pageUseCaseProvider = pageUseCaseProvider;
  }

  @Override
  public EpisodeViewModel get() {
    // The provider is asked again on each call, and each call returns a new view model.
    return newInstance(pageUseCaseProvider.get());
  }

  public static EpisodePageFactory create(
      Provider<PageUseCase<EpisodeModel, ApplicationConfig>> pageUseCaseProvider) {
    return new EpisodePageFactory(pageUseCaseProvider);
  }

  public static EpisodeViewModel newInstance(
      PageUseCase<EpisodeModel, ApplicationConfig> pageUseCase) {
    return new EpisodeViewModel(pageUseCase);
  }
}
