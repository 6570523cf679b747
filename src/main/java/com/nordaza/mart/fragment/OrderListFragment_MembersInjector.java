/*
 * Sets OrderListFragment's mainPresenter field from a Provider. injectMembers rejects a null
 * instance with a NullPointerException and asks the provider for a value on each call, so the
 * provider decides whether presenters are shared.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.order.OrderScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListFragment_MembersInjector implements MembersInjector<OrderListFragment> {
  private final Provider<OrderScreenPresenter> mainPresenterProvider;

  public OrderListFragment_MembersInjector(Provider<OrderScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<OrderListFragment> create(
      Provider<OrderScreenPresenter> mainPresenterProvider) {
    return new OrderListFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(OrderListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check.
   */
  public static void injectMainPresenter(OrderListFragment instance,
      Provider<OrderScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
