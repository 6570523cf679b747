/*
 * Dagger component that injects NotificationListFragment, combining bindings from NetComponent
 * with the view from NotificationScreenModule under CustomScope.
 */
package com.nordaza.mart.mvp.notification;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.NotificationListFragment;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = NotificationScreenModule.class)
public interface NotificationScreenComponent {

    void inject(NotificationListFragment notificationListFragment);

}
