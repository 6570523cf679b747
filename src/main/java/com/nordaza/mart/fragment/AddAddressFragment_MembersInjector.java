/*
 * Dagger members injector that sets AddAddressFragment.mainPresenter from a presenter provider.
 * injectMembers checks for a null instance first, while the static injectMainPresenter does the
 * same assignment without that check.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.address.add.AddAddressScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressFragment_MembersInjector
    implements MembersInjector<AddAddressFragment> {
  private final Provider<AddAddressScreenPresenter> mainPresenterProvider;

  public AddAddressFragment_MembersInjector(
      Provider<AddAddressScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<AddAddressFragment> create(
      Provider<AddAddressScreenPresenter> mainPresenterProvider) {
    return new AddAddressFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(AddAddressFragment instance) {
    // Fails fast with a clear message instead of failing on the field assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls the provider again, so whether the same presenter comes back depends on
    // the provider's scope.
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      AddAddressFragment instance,
      Provider<AddAddressScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
