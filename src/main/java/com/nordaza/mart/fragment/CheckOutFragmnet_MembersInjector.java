/*
 * Fills CheckOutFragmnet's mainPresenter from a provider held since construction. injectMembers
 * and the static injectMainPresenter both call the provider's get each time they run, so each
 * injection receives whatever instance the binding supplies.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.address.list.ListAddressScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@linkplain dagger.MembersInjector members-injector} for {@link CheckOutFragmnet}.
 *
 */
public final class CheckOutFragmnet_MembersInjector implements MembersInjector<CheckOutFragmnet> {
  private final Provider<ListAddressScreenPresenter> mainPresenterProvider;

  public CheckOutFragmnet_MembersInjector(
      Provider<ListAddressScreenPresenter> mainPresenterProvider) {

    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<CheckOutFragmnet> create(
      Provider<ListAddressScreenPresenter> mainPresenterProvider) {

    return new CheckOutFragmnet_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(CheckOutFragmnet instance) {
    // A null fragment throws at once, while injectMainPresenter has no such check and fails on the
    // field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      CheckOutFragmnet instance, Provider<ListAddressScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
