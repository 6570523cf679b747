/*
 * Supplies the view handed in at construction to the Dagger graph, so the address-list presenter
 * can receive it.
 */
package com.nordaza.mart.mvp.address.list;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ListAddressScreenModule {
    /**
     * Set once by the constructor, and returned unchanged by the provider below.
     */
    private final ListAddressScreen.View mView;

    public ListAddressScreenModule(ListAddressScreen.View mView) {
        this.mView = mView;
    }


    @CustomScope
    @Provides
    ListAddressScreen.View providesMainScreenContractView() {
        return mView;
    }
}
