/*
 * Creates a new CategoryScreenPresenter on each get(), taking a Retrofit and a CategoryScreen.View
 * from its two providers at that moment, so any reuse of those values depends on how the providers
 * are scoped. create() is a static shortcut for the constructor that takes the same two providers.
 */
package com.nordaza.mart.mvp.category;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CategoryScreenPresenter_Factory
    implements Factory<CategoryScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CategoryScreen.View> mViewProvider;

  public CategoryScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<CategoryScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CategoryScreenPresenter get() {
    return new CategoryScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<CategoryScreenPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<CategoryScreen.View> mViewProvider) {
    return new CategoryScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
