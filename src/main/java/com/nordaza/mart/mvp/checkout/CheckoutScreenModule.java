/*
 * Dagger module that keeps the checkout view given at construction and provides that same instance
 * as CheckoutScreen.View within CustomScope.
 */
package com.nordaza.mart.mvp.checkout;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CheckoutScreenModule {
    private final CheckoutScreen.View mView;

    public CheckoutScreenModule(CheckoutScreen.View view) {
        mView = view;
    }

    @CustomScope
    @Provides
    CheckoutScreen.View providesMainScreenContractView() {
        return mView;
    }
}
