/*
 * Exposes LoginScreenModule's view to Dagger and refuses a null view.
 */
package com.nordaza.mart.mvp.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<LoginScreen.View> {
  private final LoginScreenModule module;

  public LoginScreenModule_ProvidesMainScreenContractViewFactory(
      LoginScreenModule module) {
    this.module = module;
  }

  @Override
  public LoginScreen.View get() {
    // Throws NullPointerException with this message if the module was built with a null view, so
    // the failure shows at injection rather than at the first presenter callback.
    return Preconditions.checkNotNull(
        module.providesMainScreenContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginScreen.View> create(LoginScreenModule module) {
    return new LoginScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /**
   * Bypasses the null check and returns whatever the module holds.
   */
  public static LoginScreen.View proxyProvidesMainScreenContractView(
      LoginScreenModule instance) {
    return instance.providesMainScreenContractView();
  }
}
