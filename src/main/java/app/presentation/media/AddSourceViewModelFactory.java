/*
 * Builds AddSourceViewModel instances for the dependency injection framework. It keeps one
 * Provider per use case, and on each get it asks every provider for a value and passes the values
 * in the constructor's order. The static create and newInstance methods build the factory or the
 * ViewModel directly.
 */
package app.presentation.media;

import javax.inject.Provider;

import usecase.AddM3uUserCase;
import usecase.AddUserCase;
import usecase.CheckUserCase;
import usecase.M3uUserCase;
import usecase.ValidatorUserCase;

public final class AddSourceViewModelFactory implements dagger.internal.Factory<AddSourceViewModel> {
  public final Provider<CheckUserCase> checkUserCaseProvider;

  public final Provider<ValidatorUserCase> validatorUserCaseProvider;

  public final Provider<M3uUserCase> m3uUserCaseProvider;

  public final Provider<AddM3uUserCase> addM3uUserCaseProvider;

  public final Provider<AddUserCase> addUserCaseProvider;

  public AddSourceViewModelFactory(Provider<CheckUserCase> checkUserCaseProvider,
      Provider<ValidatorUserCase> validatorUserCaseProvider,
      Provider<M3uUserCase> m3uUserCaseProvider,
      Provider<AddM3uUserCase> addM3uUserCaseProvider,
      Provider<AddUserCase> addUserCaseProvider) {
    this.checkUserCaseProvider = checkUserCaseProvider;
    this.validatorUserCaseProvider = validatorUserCaseProvider;
    this.m3uUserCaseProvider = m3uUserCaseProvider;
    this.addM3uUserCaseProvider = addM3uUserCaseProvider;
    this.addUserCaseProvider = addUserCaseProvider;
  }

  @Override
  public AddSourceViewModel get() {
    // Provider order must match the AddSourceViewModel constructor: check, validator, M3U list,
    // M3U add, then add. All five types differ, so a swapped argument fails to compile rather than
    // miswiring.
    return newInstance(checkUserCaseProvider.get(), validatorUserCaseProvider.get(), m3uUserCaseProvider.get(), addM3uUserCaseProvider.get(), addUserCaseProvider.get());
  }

  public static AddSourceViewModelFactory create(
      Provider<CheckUserCase> checkUserCaseProvider,
      Provider<ValidatorUserCase> validatorUserCaseProvider,
      Provider<M3uUserCase> m3uUserCaseProvider,
      Provider<AddM3uUserCase> addM3uUserCaseProvider,
      Provider<AddUserCase> addUserCaseProvider) {
    // Only stores the five providers; no use case is requested until get is called.
    return new AddSourceViewModelFactory(checkUserCaseProvider, validatorUserCaseProvider, m3uUserCaseProvider, addM3uUserCaseProvider, addUserCaseProvider);
  }

  /**
   * Skips the providers entirely, so the caller supplies all five use cases itself.
   */
  public static AddSourceViewModel newInstance(CheckUserCase checkUserCase,
      ValidatorUserCase validatorUserCase, M3uUserCase m3uUserCase, AddM3uUserCase addM3uUserCase,
      AddUserCase addUserCase) {
    return new AddSourceViewModel(checkUserCase, validatorUserCase, m3uUserCase, addM3uUserCase, addUserCase);
  }
}
