/*
 * Exposes ForgotScreenModule's view to Dagger through Factory.get and refuses a null view.
 */
package com.nordaza.mart.mvp.forgot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<ForgotScreen.View> {
  private final ForgotScreenModule module;

  public ForgotScreenModule_ProvidesMainScreenContractViewFactory(
      ForgotScreenModule module) {
    this.module = module;
  }

  @Override
  public ForgotScreen.View get() {
    // Throws NullPointerException with this message if the module was built with a null view, so
    // the failure appears during injection instead of at the first view callback.
    return Preconditions.checkNotNull(
        module.providesMainScreenContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForgotScreen.View> create(ForgotScreenModule module) {
    return new ForgotScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /**
   * Returns whatever the module holds, with no null check.
   */
  public static ForgotScreen.View proxyProvidesMainScreenContractView(
      ForgotScreenModule instance) {
    return instance.providesMainScreenContractView();
  }
}
