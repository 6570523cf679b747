/*
 * Dagger factory that builds a new OtpVerifaiScreenPresenter on every get(), reading the Retrofit
 * and the view from their providers at that moment.
 */
package com.nordaza.mart.mvp.otp;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OtpVerifaiScreenPresenter_Factory implements Factory<OtpVerifaiScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OtpVerifaiScreen.View> mViewProvider;

  public OtpVerifaiScreenPresenter_Factory(Provider<Retrofit> retrofitProvider, Provider<OtpVerifaiScreen.View> mViewProvider) {  
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override 
  public OtpVerifaiScreenPresenter get() {  
    // Nothing is cached at this level, so two get() calls produce two distinct presenters built
    // from whatever the providers return.
    return new OtpVerifaiScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<OtpVerifaiScreenPresenter> create(Provider<Retrofit> retrofitProvider, Provider<OtpVerifaiScreen.View> mViewProvider) {  
    return new OtpVerifaiScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
