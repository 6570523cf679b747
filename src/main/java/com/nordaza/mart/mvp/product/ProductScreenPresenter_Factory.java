/*
 * Builds ProductScreenPresenter instances for the dependency graph from two providers, one for the
 * Retrofit client and one for the view.
 */
package com.nordaza.mart.mvp.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductScreenPresenter_Factory implements Factory<ProductScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ProductScreen.View> mViewProvider;

  public ProductScreenPresenter_Factory(Provider<Retrofit> retrofitProvider, Provider<ProductScreen.View> mViewProvider) {  
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ProductScreenPresenter get() {    
    // Each call asks both providers again and returns a new presenter.
    return new ProductScreenPresenter(retrofitProvider.get(), mViewProvider.get());  
  }

  public static Factory<ProductScreenPresenter> create(Provider<Retrofit> retrofitProvider, Provider<ProductScreen.View> mViewProvider) {    
    return new ProductScreenPresenter_Factory(retrofitProvider, mViewProvider);  
  }
}
