/*
 * Dagger factory that builds NotificationScreenPresenter by pulling a Retrofit and a view from the
 * two providers it is created with.
 */
package com.nordaza.mart.mvp.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationScreenPresenter_Factory implements Factory<NotificationScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<NotificationScreen.View> mViewProvider;

  public NotificationScreenPresenter_Factory(Provider<Retrofit> retrofitProvider, Provider<NotificationScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public NotificationScreenPresenter get() {
    // Each get builds a new presenter; whether the Retrofit and view are shared between presenters
    // depends on how the supplying providers are scoped.
    return new NotificationScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * Static creator that the component uses to wire in both providers.
   */
  public static Factory<NotificationScreenPresenter> create(Provider<Retrofit> retrofitProvider, Provider<NotificationScreen.View> mViewProvider) {
    return new NotificationScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
