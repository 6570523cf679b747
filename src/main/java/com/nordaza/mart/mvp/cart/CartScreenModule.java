/*
 * Exposes the cart view passed in at construction, so Dagger can hand it to the cart presenter.
 */
package com.nordaza.mart.mvp.cart;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CartScreenModule {
    private final CartScreen.View mView;

    public CartScreenModule(CartScreen.View mView) {
        this.mView = mView;
    }


    @CustomScope
    @Provides
    CartScreen.View providesMainScreenContractView() {
        return mView;
    }
}
