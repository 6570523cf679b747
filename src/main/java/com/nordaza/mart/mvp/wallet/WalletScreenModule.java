/*
 * Dagger module that keeps the view given to its constructor and offers it as the
 * WalletScreen.View binding that the presenter needs.
 */
package com.nordaza.mart.mvp.wallet;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class WalletScreenModule {
    private final WalletScreen.View mView;

    public WalletScreenModule(WalletScreen.View mView) {

        this.mView = mView;
    }

    @CustomScope
    @Provides
    WalletScreen.View providesMainScreenContractView() {
        return mView;
    }


}
