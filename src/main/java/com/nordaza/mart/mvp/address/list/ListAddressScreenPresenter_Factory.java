package com.nordaza.mart.mvp.address.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates a new address-list presenter on each get() call. It pulls a Retrofit instance and the
 * view from their providers at that moment, so no presenter is cached here.
 */
public final class ListAddressScreenPresenter_Factory implements Factory<ListAddressScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ListAddressScreen.View> mViewProvider;

  public ListAddressScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<ListAddressScreen.View> mViewProvider) {
      this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ListAddressScreenPresenter get() {
    // Arguments follow the presenter constructor's order: Retrofit first, then the view.
    return new ListAddressScreenPresenter(
        retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * Static shortcut that wraps the two providers in a new factory.
   */
  public static Factory<ListAddressScreenPresenter> create(
          Provider<Retrofit> retrofitProvider,
      Provider<ListAddressScreen.View> mViewProvider) {
    return new ListAddressScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
