/*
 * Supplies the ChangePswScreen.View held by a ChangePswScreenModule. get() calls the module's
 * provider method each time and throws NullPointerException with a fixed message if it yields
 * null, so a module built with a null view fails once get() runs. create() wraps a module; the
 * static proxy calls the provider method without the null check.
 */
package com.nordaza.mart.mvp.changepsw;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePswScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<ChangePswScreen.View> {
  private final ChangePswScreenModule module;

  public ChangePswScreenModule_ProvidesMainScreenContractViewFactory(
      ChangePswScreenModule module) {
    this.module = module;
  }

  @Override
  public ChangePswScreen.View get() {
    return Preconditions.checkNotNull(
        module.providesMainScreenContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangePswScreen.View> create(ChangePswScreenModule module) {
    return new ChangePswScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link ChangePswScreenModule#providesMainScreenContractView()}. */
  public static ChangePswScreen.View proxyProvidesMainScreenContractView(
      ChangePswScreenModule instance) {
    return instance.providesMainScreenContractView();
  }
}
