/*
 * Dagger factory that supplies AddAddressScreen.View by asking AddAddressScreenModule for it. get
 * rejects a null result with an exception naming the non-Nullable Provides rule. The static proxy
 * method returns whatever the module gives, including null, without a check.
 */
package com.nordaza.mart.mvp.address.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAddressScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<AddAddressScreen.View> {
  private final AddAddressScreenModule module;

  public AddAddressScreenModule_ProvidesMainScreenContractViewFactory(
      AddAddressScreenModule module) {
    this.module = module;
  }

  @Override
  public AddAddressScreen.View get() {
    return Preconditions.checkNotNull(
        module.providesMainScreenContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddAddressScreen.View> create(AddAddressScreenModule module) {
    return new AddAddressScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static AddAddressScreen.View proxyProvidesMainScreenContractView(
      AddAddressScreenModule instance) {
    return instance.providesMainScreenContractView();
  }
}
