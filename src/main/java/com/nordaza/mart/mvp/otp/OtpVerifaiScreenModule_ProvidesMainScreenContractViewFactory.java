/*
 * Dagger factory that hands out the view held by OtpVerifaiScreenModule on each get(), refusing a
 * null value.
 */
package com.nordaza.mart.mvp.otp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtpVerifaiScreenModule_ProvidesMainScreenContractViewFactory implements Factory<OtpVerifaiScreen.View> {
  private final OtpVerifaiScreenModule module;

  public OtpVerifaiScreenModule_ProvidesMainScreenContractViewFactory(OtpVerifaiScreenModule module) {
    this.module = module;
  }

  @Override 
  public OtpVerifaiScreen.View get() {  
    // A module built with a null view fails here with a NullPointerException carrying this
    // message, so null is never injected.
    return Preconditions.checkNotNull(module.providesMainScreenContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OtpVerifaiScreen.View> create(OtpVerifaiScreenModule module) {  
    return new OtpVerifaiScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link OtpVerifaiScreenModule#providesMainScreenContractView()}. */
  public static OtpVerifaiScreen.View proxyProvidesMainScreenContractView(OtpVerifaiScreenModule instance) {
    // Unlike get(), this proxy returns the module's value directly, without the null check.
    return instance.providesMainScreenContractView();
  }
}
