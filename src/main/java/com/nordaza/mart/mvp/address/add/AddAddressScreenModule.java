/*
 * Dagger module that keeps the add-address view given to its constructor and returns that same
 * instance, under CustomScope, as the AddAddressScreen.View binding.
 */
package com.nordaza.mart.mvp.address.add;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AddAddressScreenModule {
    private final AddAddressScreen.View mView;

    public AddAddressScreenModule(AddAddressScreen.View mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    AddAddressScreen.View providesMainScreenContractView() {
        return mView;
    }
}
