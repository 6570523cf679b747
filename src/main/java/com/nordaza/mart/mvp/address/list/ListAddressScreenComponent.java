/*
 * Dagger component that builds the address-list dependencies from the network component and the
 * screen module, then injects them into the checkout and account fragments.
 */
package com.nordaza.mart.mvp.address.list;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.CheckOutFragmnet;
import com.nordaza.mart.fragment.MyAccountFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = {NetComponent.class}, modules = {ListAddressScreenModule.class})
public interface ListAddressScreenComponent {
    void inject(CheckOutFragmnet checkOutFragmnet);

    void inject(MyAccountFragment myAccountFragment);
}
