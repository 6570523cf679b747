/*
 * Fills the mainPresenter field of a ProductListFragment with a ProductScreenPresenter for Dagger.
 * The provider is kept from construction, and each injectMembers call asks it for a presenter, so
 * whether fragments share one depends on that provider's binding. The static injectMainPresenter
 * makes the same assignment from a provider the caller passes in, without the null check.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.product.ProductScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListFragment_MembersInjector implements MembersInjector<ProductListFragment> {
  private final Provider<ProductScreenPresenter> mainPresenterProvider;

  public ProductListFragment_MembersInjector(Provider<ProductScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ProductListFragment> create(
      Provider<ProductScreenPresenter> mainPresenterProvider) {
    return new ProductListFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(ProductListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      ProductListFragment instance, Provider<ProductScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
