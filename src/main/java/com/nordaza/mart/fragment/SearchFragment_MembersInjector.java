/*
 * Fills the mainPresenter field of a SearchFragment with a SearchListScreenPresenter for Dagger.
 * Each injectMembers call rejects a null fragment and then asks the held provider for a presenter,
 * so whether fragments share one depends on that provider's binding. The static
 * injectMainPresenter makes the same assignment from a provider the caller passes in, without the
 * null check.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.search.SearchListScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchListScreenPresenter> mainPresenterProvider;

  public SearchFragment_MembersInjector(
      Provider<SearchListScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SearchListScreenPresenter> mainPresenterProvider) {
    return new SearchFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      SearchFragment instance, Provider<SearchListScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
