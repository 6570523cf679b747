/*
 * Dagger members injector that sets CartListFragment.mainPresenter from a presenter provider.
 * injectMembers checks for a null instance first, while the static injectMainPresenter does the
 * same assignment without that check.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.cart.CartScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartListFragment_MembersInjector
    implements MembersInjector<CartListFragment> {
  private final Provider<CartScreenPresenter> mainPresenterProvider;

  public CartListFragment_MembersInjector(
      Provider<CartScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<CartListFragment> create(
      Provider<CartScreenPresenter> mainPresenterProvider) {
    return new CartListFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(CartListFragment instance) {
    // Fails fast with a clear message instead of failing on the field assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls the provider again, so whether the same presenter comes back depends on
    // the provider's scope.
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      CartListFragment instance,
      Provider<CartScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
