/*
 * Dagger members injector that sets MyAccountFragment's mainPresenter from the provider it holds.
 * injectMembers rejects a null fragment with a NullPointerException, while the static
 * injectMainPresenter does the same assignment from a given provider without that check.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.address.list.ListAddressScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountFragment_MembersInjector implements MembersInjector<MyAccountFragment> {
  private final Provider<ListAddressScreenPresenter> mainPresenterProvider;

  public MyAccountFragment_MembersInjector(Provider<ListAddressScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MyAccountFragment> create(
      Provider<ListAddressScreenPresenter> mainPresenterProvider) {
    return new MyAccountFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(MyAccountFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get() again; whether that returns a new or a shared presenter depends
    // on the provider's scope.
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(MyAccountFragment instance,
      Provider<ListAddressScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
