/*
 * Sets the mainPresenter field of a DialogFragmentForgotPsw to a ForgotScreenPresenter drawn from
 * a Provider, through the Dagger MembersInjector interface. Direct assignment means that field
 * must remain accessible from this package.
 */
package com.nordaza.mart.dialog;

import com.nordaza.mart.mvp.forgot.ForgotScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogFragmentForgotPsw_MembersInjector implements MembersInjector<DialogFragmentForgotPsw> {
  private final Provider<ForgotScreenPresenter> mainPresenterProvider;

  public DialogFragmentForgotPsw_MembersInjector(
      Provider<ForgotScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<DialogFragmentForgotPsw> create(
      Provider<ForgotScreenPresenter> mainPresenterProvider) {
    return new DialogFragmentForgotPsw_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(DialogFragmentForgotPsw instance) {
    // Null is refused up front with a NullPointerException carrying an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  /**
   * Static helper that asks the supplied provider for a presenter on every call; without a null
   * guard, a null instance fails when the field is assigned.
   */
  public static void injectMainPresenter(
      DialogFragmentForgotPsw instance, Provider<ForgotScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
