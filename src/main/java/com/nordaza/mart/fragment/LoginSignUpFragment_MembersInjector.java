/*
 * Assigns a LoginScreenPresenter from a Provider to a LoginSignUpFragment, following Dagger's
 * MembersInjector contract. create and the constructor only store the provider. injectMembers and
 * the static injectMainPresenter both do the field write, and only injectMembers checks the target
 * for null first. Whether fragments share one presenter depends on how the provider scopes get().
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.login.LoginScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into LoginSignUpFragment.mainPresenter; each injection takes a fresh get() from the provider.
 */
public final class LoginSignUpFragment_MembersInjector implements MembersInjector<LoginSignUpFragment> {
  /**
   * Kept for the injector's lifetime and asked again on every injection.
   */
  private final Provider<LoginScreenPresenter> mainPresenterProvider;

  public LoginSignUpFragment_MembersInjector(Provider<LoginScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<LoginSignUpFragment> create(
      Provider<LoginScreenPresenter> mainPresenterProvider) {
    return new LoginSignUpFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(LoginSignUpFragment instance) {
    if (instance == null) {
      // A null target fails here with a clear message, not later at the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      LoginSignUpFragment instance, Provider<LoginScreenPresenter> mainPresenterProvider) {
    // No null check: a null instance throws at this assignment.
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
