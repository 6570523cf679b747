/*
 * Dagger component declaration for the register screen, scoped with CustomScope, taking bindings
 * from NetComponent and RegisterScreenModule and injecting into HomeActivity.
 */
package com.nordaza.mart.mvp.Register;

import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = RegisterScreenModule.class)
public interface RegisterScreenComponent {
    void inject(HomeActivity mHomeActivity);
}
