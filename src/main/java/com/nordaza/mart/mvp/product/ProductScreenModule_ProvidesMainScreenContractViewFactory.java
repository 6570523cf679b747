/*
 * Dagger factory that returns the view held by ProductScreenModule on each get(), refusing a null
 * value.
 */
package com.nordaza.mart.mvp.product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductScreenModule_ProvidesMainScreenContractViewFactory implements Factory<ProductScreen.View> {
  private final ProductScreenModule module;

  public ProductScreenModule_ProvidesMainScreenContractViewFactory(ProductScreenModule module) {
    this.module = module;
  }

  @Override 
  public ProductScreen.View get() {  
    // A module constructed with a null view fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.providesMainScreenContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductScreen.View> create(ProductScreenModule module) {  
    return new ProductScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link ProductScreenModule#providesMainScreenContractView()}. */
  public static ProductScreen.View proxyProvidesMainScreenContractView(ProductScreenModule instance) {
    // Unlike get(), this proxy returns the module's value as is, with no null check.
    return instance.providesMainScreenContractView();
  }
}
