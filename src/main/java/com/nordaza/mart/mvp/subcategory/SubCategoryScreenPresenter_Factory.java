/*
 * Dagger factory that builds a new SubCategoryScreenPresenter on every get, taking the Retrofit
 * instance and the view from their providers at that moment.
 */
package com.nordaza.mart.mvp.subcategory;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SubCategoryScreenPresenter_Factory implements Factory<SubCategoryScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SubCategoryScreen.View> mViewProvider;

  public SubCategoryScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<SubCategoryScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public SubCategoryScreenPresenter get() {
    // The providers are read here and not in the constructor, so each binding is resolved only
    // when a presenter is actually requested.
    return new SubCategoryScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<SubCategoryScreenPresenter> create(Provider<Retrofit> retrofitProvider,
      Provider<SubCategoryScreen.View> mViewProvider) {
    return new SubCategoryScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
