/*
 * Dagger member injector that fills PaymentFragment's mainPresenter field with a
 * CheckoutScreenPresenter. create wraps a provider in an injector; injectMembers rejects a null
 * fragment and otherwise asks the provider for a presenter. The static injectMainPresenter makes
 * the same assignment without the null check. Each call asks the provider afresh, so the binding's
 * scope decides whether fragments share a presenter.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.checkout.CheckoutScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<CheckoutScreenPresenter> mainPresenterProvider;

  public PaymentFragment_MembersInjector(Provider<CheckoutScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<CheckoutScreenPresenter> mainPresenterProvider) {
    return new PaymentFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      PaymentFragment instance, Provider<CheckoutScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
