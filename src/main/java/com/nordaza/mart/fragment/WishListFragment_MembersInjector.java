/*
 * Assigns the presenter field of a WishListFragment from a Provider, through Dagger's
 * MembersInjector interface or a static helper. The fragment's own setupDagger triggers this
 * injection in onCreate.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.product.ProductScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishListFragment_MembersInjector
    implements MembersInjector<WishListFragment> {
  private final Provider<ProductScreenPresenter> mainPresenterProvider;

  public WishListFragment_MembersInjector(Provider<ProductScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<WishListFragment> create(
      Provider<ProductScreenPresenter> mainPresenterProvider) {
    return new WishListFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(WishListFragment instance) {
    // A null fragment is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read on each call, so repeated injections may or may not share one
    // presenter, depending on the provider's scope.
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      WishListFragment instance, Provider<ProductScreenPresenter> mainPresenterProvider) {
    // Unlike injectMembers, this helper does no null check, so a null instance fails at the
    // assignment.
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
