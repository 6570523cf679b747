/*
 * Dagger module that keeps the register view given to its constructor and returns that same
 * instance, under CustomScope, as the RegisterScreen.View binding.
 */
package com.nordaza.mart.mvp.Register;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterScreenModule {
    private final RegisterScreen.View mView;

    public RegisterScreenModule(RegisterScreen.View mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    RegisterScreen.View providesMainScreenContractView() {
        return mView;
    }
}
