/*
 * Builds a new profile presenter on every get call, taking the Retrofit instance and the view from
 * their providers at that moment.
 */
package com.nordaza.mart.mvp.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfileScreenPresenter_Factory implements Factory<ProfileScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ProfileScreen.View> mViewProvider;

  public ProfileScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<ProfileScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ProfileScreenPresenter get() {
    // Nothing is cached here; any reuse of the Retrofit instance or the view comes from the
    // providers passed in.
    return new ProfileScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same two providers.
   */
  public static Factory<ProfileScreenPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<ProfileScreen.View> mViewProvider) {
    return new ProfileScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
