/*
 * Dagger component that injects LoginSignUpFragment, combining NetComponent's bindings with the
 * view from LoginScreenModule under CustomScope.
 */
package com.nordaza.mart.mvp.login;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.LoginSignUpFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = LoginScreenModule.class)
public interface LoginScreenComponent {

    void inject(LoginSignUpFragment loginSignUpFragment);

}
