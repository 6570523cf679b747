/*
 * Supplies the CheckoutScreen.View held by a CheckoutScreenModule. get() asks the module on every
 * call and throws NullPointerException with a fixed message when it returns null, so a module
 * built with a null view fails once get() runs. create() wraps a module; the static proxy returns
 * the module's value without that check.
 */
package com.nordaza.mart.mvp.checkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<CheckoutScreen.View> {
  private final CheckoutScreenModule module;

  public CheckoutScreenModule_ProvidesMainScreenContractViewFactory(
      CheckoutScreenModule module) {
    this.module = module;
  }

  @Override
  public CheckoutScreen.View get() {
    return Preconditions.checkNotNull(
        module.providesMainScreenContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckoutScreen.View> create(CheckoutScreenModule module) {
    return new CheckoutScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link CheckoutScreenModule#providesMainScreenContractView()}. */
  public static CheckoutScreen.View proxyProvidesMainScreenContractView(
      CheckoutScreenModule instance) {
    return instance.providesMainScreenContractView();
  }
}
