/*
 * Dagger factory for the wallet view binding: each get asks the module's provider method for the
 * view it was built with.
 */
package com.nordaza.mart.mvp.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletScreenModule_ProvidesMainScreenContractViewFactory implements Factory<WalletScreen.View> {
  private final WalletScreenModule module;

  public WalletScreenModule_ProvidesMainScreenContractViewFactory(WalletScreenModule module) {
    this.module = module;
  }

  @Override
  public WalletScreen.View get() {
    // A null view in the module makes this throw a NullPointerException with this message, so the
    // presenter never receives null.
    return Preconditions.checkNotNull(module.providesMainScreenContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletScreen.View> create(WalletScreenModule module) {
    return new WalletScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link WalletScreenModule#providesMainScreenContractView()}. */
  public static WalletScreen.View proxyProvidesMainScreenContractView(WalletScreenModule instance) {
    // This static route skips the null check that get applies.
    return instance.providesMainScreenContractView();
  }
}
