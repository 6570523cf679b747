/*
 * Dagger component that injects DialogFragmentForgotPsw, using NetComponent's bindings plus the
 * view from ForgotScreenModule under CustomScope.
 */
package com.nordaza.mart.mvp.forgot;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.dialog.DialogFragmentForgotPsw;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = ForgotScreenModule.class)
public interface ForgotScreenComponent {

    void inject(DialogFragmentForgotPsw forgotPassDialogFragment);
}
