/*
 * Dagger component that injects both OrderListFragment and OrderDetailsFragment from one module,
 * so each fragment's presenter calls back into that module's view.
 */
package com.nordaza.mart.mvp.order;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.OrderDetailsFragment;
import com.nordaza.mart.fragment.OrderListFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = OrderScreenModule.class)
public interface OrderScreenComponent {

    void inject(OrderDetailsFragment orderDetailsFragment);
    void inject(OrderListFragment orderListFragment);
}
