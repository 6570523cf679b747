/*
 * Dagger component that combines the network component with the cart module to inject the cart
 * list fragment.
 */
package com.nordaza.mart.mvp.cart;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.CartListFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = {NetComponent.class}, modules = {CartScreenModule.class})
public interface CartScreenComponent {
    void inject(CartListFragment cartListFragment);
}
