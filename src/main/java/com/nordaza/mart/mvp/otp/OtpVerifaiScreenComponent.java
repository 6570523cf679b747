/*
 * Dagger component that takes Retrofit from NetComponent and the view from OtpVerifaiScreenModule,
 * and injects both into the OTP verification dialog fragment.
 */
package com.nordaza.mart.mvp.otp;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.dialog.DialogFragmentOtpVeryfai;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class,modules = OtpVerifaiScreenModule.class)
public interface OtpVerifaiScreenComponent {
    void inject(DialogFragmentOtpVeryfai dialogFragmentOtpVeryfai);
}
