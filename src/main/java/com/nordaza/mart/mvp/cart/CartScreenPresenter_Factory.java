/*
 * Creates a fresh cart presenter each time get() is called, asking the Retrofit and view providers
 * for their current values.
 */
package com.nordaza.mart.mvp.cart;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartScreenPresenter_Factory implements Factory<CartScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CartScreen.View> mViewProvider;

  public CartScreenPresenter_Factory(
          Provider<Retrofit> retrofitProvider, Provider<CartScreen.View> mViewProvider) {
      this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CartScreenPresenter get() {
    // Arguments follow the presenter constructor's order: Retrofit first, then the view.
    return new CartScreenPresenter(
        retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * Static shortcut that wraps the two providers in a new factory.
   */
  public static Factory<CartScreenPresenter> create(
         Provider<Retrofit> retrofitProvider,
      Provider<CartScreen.View> mViewProvider) {
    return new CartScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
