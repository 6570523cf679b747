/*
 * Lets Dagger hand the view passed in at construction to anything that needs LoginScreen.View,
 * such as LoginScreenPresenter.
 */
package com.nordaza.mart.mvp.login;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginScreenModule {

    private final LoginScreen.View mView;

    public LoginScreenModule(LoginScreen.View mView) {
        this.mView = mView;
    }

    /**
     * The view given here must not be null, because the factory rejects null.
     */
    @Provides @CustomScope
    LoginScreen.View providesMainScreenContractView() {
        return mView;
    }
}
