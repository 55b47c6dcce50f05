/*
 * Dagger factory for GroupViewModel. It holds providers for the group, paging and favorite use
 * cases, and get() asks each for a value and passes them to newInstance, which calls the
 * constructor. create is a static wrapper around the constructor.
 */
package app.presentation.media;

import com.app.data.model.AppVideoModel;

import local.BundleRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import usecase.FavoriteUseCase;
import usecase.GroupUseCase;
import usecase.PageUseCase;

public final class GroupViewModelFactory implements Factory<GroupViewModel> {
  public final Provider<GroupUseCase> groupUseCaseProvider;

  public final Provider<PageUseCase<AppVideoModel, BundleRepository>> pageUseCaseProvider;

  public final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public GroupViewModelFactory(Provider<GroupUseCase> groupUseCaseProvider,
      Provider<PageUseCase<AppVideoModel, BundleRepository>> pageUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.groupUseCaseProvider = groupUseCaseProvider;
    this.pageUseCaseProvider = pageUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public GroupViewModel get() {
    // Every call queries all three providers and returns a new view model.
    return newInstance(groupUseCaseProvider.get(), pageUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static GroupViewModelFactory create(Provider<GroupUseCase> groupUseCaseProvider,
      Provider<PageUseCase<AppVideoModel, BundleRepository>> pageUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new GroupViewModelFactory(groupUseCaseProvider, pageUseCaseProvider, favoriteUseCaseProvider);
  }

  public static GroupViewModel newInstance(GroupUseCase groupUserCase,
      PageUseCase<AppVideoModel, BundleRepository> pageUserCase,
      FavoriteUseCase favoriteUserCase) {
    // Arguments must follow the constructor order: group, paging, then favorite use case.
    return new GroupViewModel(groupUserCase, pageUserCase, favoriteUserCase);
  }
}
