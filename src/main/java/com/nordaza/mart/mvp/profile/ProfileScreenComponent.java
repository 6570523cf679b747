/*
 * Wires the profile dialog fragment with dependencies from the network component and the view
 * bound by the profile module, all under one custom scope.
 */
package com.nordaza.mart.mvp.profile;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.dialog.DialogFragmentProfile;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = ProfileScreenModule.class)
public interface ProfileScreenComponent {
    void inject(DialogFragmentProfile dialogFragmentProfile);
}
