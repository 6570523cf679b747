/*
 * Dagger members injector that assigns NotificationListFragment's mainPresenter from the provider
 * given at construction. injectMembers throws a NullPointerException with a message when handed a
 * null fragment. The static injectMainPresenter takes its own provider and does the same
 * assignment without that null check.
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.notification.NotificationScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListFragment_MembersInjector implements MembersInjector<NotificationListFragment> {
  private final Provider<NotificationScreenPresenter> mainPresenterProvider;

  public NotificationListFragment_MembersInjector(
      Provider<NotificationScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<NotificationListFragment> create(
      Provider<NotificationScreenPresenter> mainPresenterProvider) {
    return new NotificationListFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so the provider's scope decides whether the presenter is
    // shared or new.
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(NotificationListFragment instance,
      Provider<NotificationScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
