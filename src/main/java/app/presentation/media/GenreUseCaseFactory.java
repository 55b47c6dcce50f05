/*
 * Dagger factory for GenreUseCase. get() takes one paging use case from the provider and passes it
 * to newInstance, which calls the constructor. create wraps the constructor for static use.
 */
package app.presentation.media;

import com.app.data.model.GenreModel;

import remote.ApplicationConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import usecase.PageUseCase;

public final class GenreUseCaseFactory implements Factory<GenreUseCase> {
  public final Provider<PageUseCase<GenreModel, ApplicationConfig>> pageUseCaseProvider;

  public GenreUseCaseFactory(
      Provider<PageUseCase<GenreModel, ApplicationConfig>> pageUseCaseProvider) {
    this.pageUseCaseProvider = pageUseCaseProvider;
  }

  @Override
  public GenreUseCase get() {
    // Queries the provider on every call and returns a new GenreUseCase each time.
    return newInstance(pageUseCaseProvider.get());
  }

  public static GenreUseCaseFactory create(
      Provider<PageUseCase<GenreModel, ApplicationConfig>> pageUseCaseProvider) {
    return new GenreUseCaseFactory(pageUseCaseProvider);
  }

  public static GenreUseCase newInstance(
      PageUseCase<GenreModel, ApplicationConfig> pageUseCase) {
    return new GenreUseCase(pageUseCase);
  }
}
