/*
 * Dagger factory that yields the view bound by NotificationScreenModule; each get delegates to the
 * module's provides method, which returns the same view every time.
 */
package com.nordaza.mart.mvp.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationScreenModule_ProvidesMainScreenContractViewFactory implements Factory<NotificationScreen.View> {
  private final NotificationScreenModule module;

  public NotificationScreenModule_ProvidesMainScreenContractViewFactory(NotificationScreenModule module) {
    this.module = module;
  }

  @Override
  public NotificationScreen.View get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module was
    // built with a null view.
    return Preconditions.checkNotNull(module.providesMainScreenContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationScreen.View> create(NotificationScreenModule module) {
    return new NotificationScreenModule_ProvidesMainScreenContractViewFactory(module);
  }


  /**
   * Static entry that calls the provides method directly, without the null check done in get.
   */
  public static NotificationScreen.View proxyProvidesMainScreenContractView(NotificationScreenModule instance) {
    return instance.providesMainScreenContractView();
  }
}
