/*
 * Dagger component declaration for the add-address screen, scoped with CustomScope, combining
 * NetComponent with AddAddressScreenModule to inject into AddAddressFragment.
 */
package com.nordaza.mart.mvp.address.add;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.AddAddressFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = AddAddressScreenModule.class)
public interface AddAddressScreenComponent {
    void inject(AddAddressFragment addAddressFragment);
}
