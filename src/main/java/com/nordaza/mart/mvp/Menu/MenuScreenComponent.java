/*
 * A Dagger component that takes network bindings from NetComponent and the view from
 * MenuScreenModule, under CustomScope, to inject a MenuFragment.
 */
package com.nordaza.mart.mvp.Menu;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.MenuFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class,modules = MenuScreenModule.class)
public interface MenuScreenComponent {
    void inject(MenuFragment menuFragment);
}
