/*
 * Dagger module that stores the change-password view given at construction and provides that same
 * instance as ChangePswScreen.View within CustomScope.
 */
package com.nordaza.mart.mvp.changepsw;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangePswScreenModule {
    private final ChangePswScreen.View mView;

    public ChangePswScreenModule(ChangePswScreen.View view) {
        mView = view;
    }

    @CustomScope
    @Provides
    ChangePswScreen.View providesMainScreenContractView() {
        return mView;
    }
}
