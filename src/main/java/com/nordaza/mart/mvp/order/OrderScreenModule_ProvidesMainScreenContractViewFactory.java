/*
 * Dagger factory that yields the view bound by OrderScreenModule, delegating each get to the
 * module's provides method.
 */
package com.nordaza.mart.mvp.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderScreenModule_ProvidesMainScreenContractViewFactory implements Factory<OrderScreen.View> {
  private final OrderScreenModule module;

  public OrderScreenModule_ProvidesMainScreenContractViewFactory(OrderScreenModule module) {
    this.module = module;
  }

  @Override
  public OrderScreen.View get() {
    // Throws a NullPointerException with this message when the module holds a null view, so a null
    // view fails here.
    return Preconditions.checkNotNull(module.providesMainScreenContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderScreen.View> create(OrderScreenModule module) {
    return new OrderScreenModule_ProvidesMainScreenContractViewFactory(module);
  }


  /**
   * Static entry that calls the provides method directly and skips the null check done in get.
   */
  public static OrderScreen.View proxyProvidesMainScreenContractView(OrderScreenModule instance) {
    return instance.providesMainScreenContractView();
  }
}
