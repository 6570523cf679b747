/*
 * Dagger factory for the view binding: each get calls the module's provider method and hands back
 * whatever view the module was built with.
 */
package com.nordaza.mart.mvp.subcategory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubCategoryScreenModule_ProvidesMainScreenContractViewFactory implements Factory<SubCategoryScreen.View> {
  private final SubCategoryScreenModule module;

  public SubCategoryScreenModule_ProvidesMainScreenContractViewFactory(SubCategoryScreenModule module) {
    this.module = module;
  }

  @Override
  public SubCategoryScreen.View get() {
    // If the module was built with a null view, this throws a NullPointerException with this
    // message, so the null never reaches the presenter.
    return Preconditions.checkNotNull(module.providesMainScreenContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubCategoryScreen.View> create(SubCategoryScreenModule module) {
    return new SubCategoryScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link SubCategoryScreenModule#providesMainScreenContractView()}. */
  public static SubCategoryScreen.View proxyProvidesMainScreenContractView(SubCategoryScreenModule instance) {
    // Unlike get, this static path returns the module's value with no null check.
    return instance.providesMainScreenContractView();
  }
}
