/*
 * Supplies PageUseCase instances that pair a repository of type R with a page cache of items of
 * type T.
 */
package app.domain;

import repository.BaseRepository;
import usecase.PageUseCase;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new PageUseCase.
 */
public final class PageUseCaseFactory {
    public static <T, R extends BaseRepository> Provider<PageUseCase<T, R>> create(Provider<R> repository, Provider<DataSource<T>> source) {
        // When source comes from DataSourceFactory, each PageUseCase gets a new DataSource with
        // its own key prefix.
        return () -> new PageUseCase<>(repository.get(), source.get());
    }
}
