/*
 * Assigns the presenter field of a Wallet from a Provider. It does this either through Dagger's
 * MembersInjector interface or through a static helper that takes the provider directly.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.wallet.WalletScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Wallet_MembersInjector implements MembersInjector<Wallet> {
  private final Provider<WalletScreenPresenter> mainPresenterProvider;

  public Wallet_MembersInjector(Provider<WalletScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<Wallet> create(
      Provider<WalletScreenPresenter> mainPresenterProvider) {
    return new Wallet_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(Wallet instance) {
    // A null instance is rejected here, before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so its scope decides whether instances share one
    // presenter.
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      Wallet instance, Provider<WalletScreenPresenter> mainPresenterProvider) {
    // This helper has no null check, so a null instance fails only at the field assignment.
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
