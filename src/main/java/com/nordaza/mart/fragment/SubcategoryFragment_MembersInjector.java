/*
 * Supplies SubcategoryFragment with its presenter. injectMembers takes one presenter from the
 * provider and writes it into the fragment's package-visible mainPresenter field, and it rejects a
 * null fragment with NullPointerException. The constructor and create only store the provider, and
 * injectMainPresenter does the same assignment without the null check.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.subcategory.SubCategoryScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubcategoryFragment_MembersInjector implements MembersInjector<SubcategoryFragment> {
  private final Provider<SubCategoryScreenPresenter> mainPresenterProvider;

  public SubcategoryFragment_MembersInjector(
      Provider<SubCategoryScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<SubcategoryFragment> create(
      Provider<SubCategoryScreenPresenter> mainPresenterProvider) {
    return new SubcategoryFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(SubcategoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(SubcategoryFragment instance,
      Provider<SubCategoryScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
