/*
 * Dagger component that joins NetComponent's bindings with WalletScreenModule, under CustomScope,
 * to inject a Wallet instance.
 */
package com.nordaza.mart.mvp.wallet;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.Wallet;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = WalletScreenModule.class)
public interface WalletScreenComponent {

    void inject(Wallet wallet);

}
