/*
 * Adapts the cart module's provides method to Dagger's Factory interface. get() adds a null check
 * that the static proxy skips.
 */
package com.nordaza.mart.mvp.cart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<CartScreen.View> {
  private final CartScreenModule module;

  public CartScreenModule_ProvidesMainScreenContractViewFactory(CartScreenModule module) {
    this.module = module;
  }

  @Override
  public CartScreen.View get() {
    // A null view from the module fails here with a NullPointerException that carries this
    // message.
    return Preconditions.checkNotNull(
        module.providesMainScreenContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CartScreen.View> create(CartScreenModule module) {
    return new CartScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link CartScreenModule#providesMainScreenContractView()}. */
  public static CartScreen.View proxyProvidesMainScreenContractView(CartScreenModule instance) {
    return instance.providesMainScreenContractView();
  }
}
