/*
 * Adapts the module's view-providing method to Dagger's Factory interface. get() asks the module
 * each time and rejects a null result. The static proxy calls the same method directly, without
 * that check.
 */
package com.nordaza.mart.mvp.address.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListAddressScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<ListAddressScreen.View> {
  private final ListAddressScreenModule module;

  public ListAddressScreenModule_ProvidesMainScreenContractViewFactory(
      ListAddressScreenModule module) {
    this.module = module;
  }

  @Override
  public ListAddressScreen.View get() {
    // If the module holds a null view, this throws a NullPointerException with this message,
    // because the provides method is not marked nullable.
    return Preconditions.checkNotNull(
        module.providesMainScreenContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListAddressScreen.View> create(ListAddressScreenModule module) {
    return new ListAddressScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link ListAddressScreenModule#providesMainScreenContractView()}. */
  public static ListAddressScreen.View proxyProvidesMainScreenContractView(
          ListAddressScreenModule instance) {
    // Returns whatever the module gives, null included.
    return instance.providesMainScreenContractView();
  }
}
