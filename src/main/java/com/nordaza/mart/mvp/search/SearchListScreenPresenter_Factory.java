/*
 * Creates a new search presenter on every get call, reading the Retrofit instance and the view
 * from their providers each time.
 */
package com.nordaza.mart.mvp.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchListScreenPresenter_Factory implements Factory<SearchListScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SearchListPostScreen.View> mViewProvider;

  public SearchListScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<SearchListPostScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public SearchListScreenPresenter get() {
    // Whether the Retrofit instance or the view is shared depends on how the supplied providers
    // are scoped.
    return new SearchListScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * Static shortcut that does the same as the constructor with the same two providers.
   */
  public static Factory<SearchListScreenPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<SearchListPostScreen.View> mViewProvider) {
    return new SearchListScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
