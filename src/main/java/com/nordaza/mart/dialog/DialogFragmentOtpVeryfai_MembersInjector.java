/*
 * Fills the package-private mainPresenter of DialogFragmentOtpVeryfai from a Provider, calling
 * get() once for each injection.
 */
package com.nordaza.mart.dialog;

import com.nordaza.mart.mvp.otp.OtpVerifaiScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogFragmentOtpVeryfai_MembersInjector implements MembersInjector<DialogFragmentOtpVeryfai> {
  private final Provider<OtpVerifaiScreenPresenter> mainPresenterProvider;

  public DialogFragmentOtpVeryfai_MembersInjector(
      Provider<OtpVerifaiScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<DialogFragmentOtpVeryfai> create(
      Provider<OtpVerifaiScreenPresenter> mainPresenterProvider) {
    return new DialogFragmentOtpVeryfai_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(DialogFragmentOtpVeryfai instance) {
    // A null target fails before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  /**
   * Static form that sets the same field without the null check.
   */
  public static void injectMainPresenter(
      DialogFragmentOtpVeryfai instance, Provider<OtpVerifaiScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
