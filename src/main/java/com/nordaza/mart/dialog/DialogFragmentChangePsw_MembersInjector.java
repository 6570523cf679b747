/*
 * Dagger members injector that fills DialogFragmentChangePsw.mainPresenter from a Provider. The
 * instance method rejects a null target, and the static helper sets the same field on a given
 * instance.
 */
package com.nordaza.mart.dialog;

import com.nordaza.mart.mvp.changepsw.ChangePswScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogFragmentChangePsw_MembersInjector implements MembersInjector<DialogFragmentChangePsw> {
  /**
   * Each injection asks the provider for a presenter; whether that presenter is shared depends on
   * the provider's binding.
   */
  private final Provider<ChangePswScreenPresenter> mainPresenterProvider;

  public DialogFragmentChangePsw_MembersInjector(
          Provider<ChangePswScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<DialogFragmentChangePsw> create(
          Provider<ChangePswScreenPresenter> mainPresenterProvider) {
    return new DialogFragmentChangePsw_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(DialogFragmentChangePsw instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field access works because mainPresenter is package-private and this class is in the
    // same package.
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
          DialogFragmentChangePsw instance, Provider<ChangePswScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
