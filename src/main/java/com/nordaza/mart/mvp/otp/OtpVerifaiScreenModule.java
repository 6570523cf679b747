/*
 * Dagger module that keeps the view passed to its constructor and provides it; CustomScope makes
 * the component cache it once per component instance.
 */
package com.nordaza.mart.mvp.otp;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class OtpVerifaiScreenModule {
    private final OtpVerifaiScreen.View mView;

    public OtpVerifaiScreenModule(OtpVerifaiScreen.View view) {
        mView = view;
    }

    @Provides
    @CustomScope
    OtpVerifaiScreen.View providesMainScreenContractView() {
        return mView;
    }
}
