/*
 * Dagger member injector that sets ProductDetailsFragment's mainPresenter field from a
 * ProductScreenPresenter provider. create builds an injector around that provider, and
 * injectMembers throws on a null fragment before assigning. The static injectMainPresenter assigns
 * directly, with no null check. The presenter is fetched from the provider on every call, so
 * whether instances are shared depends on how that provider is bound.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.product.ProductScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsFragment_MembersInjector implements MembersInjector<ProductDetailsFragment> {
  private final Provider<ProductScreenPresenter> mainPresenterProvider;

  public ProductDetailsFragment_MembersInjector(Provider<ProductScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ProductDetailsFragment> create(
      Provider<ProductScreenPresenter> mainPresenterProvider) {
    return new ProductDetailsFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(ProductDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      ProductDetailsFragment instance, Provider<ProductScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
