/*
 * Supplies the CategoryScreen.View stored in a CategoryScreenModule. get() asks the module on
 * every call and throws NullPointerException with a fixed message when the module returns null, so
 * a module built with a null view fails only once get() runs. create() wraps a module, and the
 * static proxy returns the module's value without that check.
 */
package com.nordaza.mart.mvp.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<CategoryScreen.View> {
  private final CategoryScreenModule module;

  public CategoryScreenModule_ProvidesMainScreenContractViewFactory(
      CategoryScreenModule module) {
    this.module = module;
  }

  @Override
  public CategoryScreen.View get() {
    return Preconditions.checkNotNull(
        module.providesMainScreenContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryScreen.View> create(CategoryScreenModule module) {
    return new CategoryScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link CategoryScreenModule#providesMainScreenContractView()}. */
  public static CategoryScreen.View proxyProvidesMainScreenContractView(
      CategoryScreenModule instance) {
    return instance.providesMainScreenContractView();
  }
}
