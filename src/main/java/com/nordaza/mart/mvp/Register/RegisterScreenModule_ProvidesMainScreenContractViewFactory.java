/*
 * Dagger factory that supplies RegisterScreen.View by asking RegisterScreenModule for it. get
 * wraps the module's result in a null check, so a module built with a null view throws when the
 * binding is requested. The static proxy method calls the module directly with no such check.
 */
package com.nordaza.mart.mvp.Register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterScreenModule_ProvidesMainScreenContractViewFactory implements Factory<RegisterScreen.View> {
  private final RegisterScreenModule module;

  public RegisterScreenModule_ProvidesMainScreenContractViewFactory(RegisterScreenModule module) {
    this.module = module;
  }

  @Override
  public RegisterScreen.View get() {
    return Preconditions.checkNotNull(
        module.providesMainScreenContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterScreen.View> create(RegisterScreenModule module) {
    return new RegisterScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static RegisterScreen.View proxyProvidesMainScreenContractView(RegisterScreenModule instance) {
    return instance.providesMainScreenContractView();
  }
}
