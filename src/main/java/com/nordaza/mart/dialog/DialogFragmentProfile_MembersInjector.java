/*
 * Dagger members injector that fills the mainPresenter field of a DialogFragmentProfile from a
 * presenter Provider. create only wraps the constructor. injectMembers rejects a null instance
 * before assigning. injectMainPresenter performs the same assignment statically, without the null
 * check.
 */
package com.nordaza.mart.dialog;

import com.nordaza.mart.mvp.profile.ProfileScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogFragmentProfile_MembersInjector implements MembersInjector<DialogFragmentProfile> {
  private final Provider<ProfileScreenPresenter> mainPresenterProvider;

  public DialogFragmentProfile_MembersInjector(
      Provider<ProfileScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<DialogFragmentProfile> create(
      Provider<ProfileScreenPresenter> mainPresenterProvider) {
    return new DialogFragmentProfile_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(DialogFragmentProfile instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a fresh get() from the provider, so whether fragments share one
    // presenter depends on how that provider is scoped.
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      DialogFragmentProfile instance,
      Provider<ProfileScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
