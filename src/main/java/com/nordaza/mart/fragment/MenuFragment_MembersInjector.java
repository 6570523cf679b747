/*
 * Assigns a MenuScreenPresenter from a Provider to a MenuFragment, following Dagger's
 * MembersInjector contract. create and the constructor only store the provider. injectMembers and
 * the static injectMenuScreenPresenter both write the field, and only injectMembers rejects a null
 * target first. Whether fragments share a presenter depends on the provider's get().
 */
package com.nordaza.mart.fragment;

import com.nordaza.mart.mvp.Menu.MenuScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into MenuFragment.menuScreenPresenter; each injection takes a fresh get() from the provider.
 */
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  /**
   * Kept for the injector's lifetime and asked again on every injection.
   */
  private final Provider<MenuScreenPresenter> menuScreenPresenterProvider;

  public MenuFragment_MembersInjector(Provider<MenuScreenPresenter> menuScreenPresenterProvider) {
    this.menuScreenPresenterProvider = menuScreenPresenterProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<MenuScreenPresenter> menuScreenPresenterProvider) {
    return new MenuFragment_MembersInjector(menuScreenPresenterProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    if (instance == null) {
      // A null target fails here with a clear message, not later at the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.menuScreenPresenter = menuScreenPresenterProvider.get();
  }

  public static void injectMenuScreenPresenter(
      MenuFragment instance, Provider<MenuScreenPresenter> menuScreenPresenterProvider) {
    // No null check: a null instance throws at this assignment.
    instance.menuScreenPresenter = menuScreenPresenterProvider.get();
  }
}
