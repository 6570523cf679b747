/*
 * Gives Dagger the view passed in at construction wherever ForgotScreen.View is needed, such as
 * the presenter's factory.
 */
package com.nordaza.mart.mvp.forgot;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ForgotScreenModule {

    private final ForgotScreen.View mView;

    public ForgotScreenModule(ForgotScreen.View mView) {
        this.mView = mView;
    }

    /**
     * Must return a non-null view, or the factory throws.
     */
    @Provides @CustomScope
    ForgotScreen.View providesMainScreenContractView() {
        return mView;
    }
}
