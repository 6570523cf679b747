/*
 * Wires the order screens: a NetComponent supplies Retrofit, OrderScreenModule supplies the view,
 * and the presenter provider made from both goes to OrderListFragment's members injector.
 * OrderDetailsFragment has an inject method but receives nothing from this component. Use
 * builder(), set both parts, call build(), then inject; initialize makes the providers once per
 * component.
 */
package com.nordaza.mart.mvp.order;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.OrderDetailsFragment;
import com.nordaza.mart.fragment.OrderListFragment;
import com.nordaza.mart.fragment.OrderListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into OrderDetailsFragment and OrderListFragment.
 */
public final class DaggerOrderScreenComponent implements OrderScreenComponent {
  /**
   * Backed by a Factory that calls the NetComponent's retrofit() on every get() and rejects null.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * DoubleCheck keeps the first view it obtains and returns it on each later get().
   */
  private Provider<OrderScreen.View> providesMainScreenContractViewProvider;

  private Provider<OrderScreenPresenter> orderScreenPresenterProvider;

  private MembersInjector<OrderListFragment> orderListFragmentMembersInjector;

  private DaggerOrderScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.retrofitProvider = new Factory<Retrofit>() {
      // Captured from the builder when the component is built; later builder changes do not affect
      // it.
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.providesMainScreenContractViewProvider = DoubleCheck.provider(OrderScreenModule_ProvidesMainScreenContractViewFactory.create(builder.orderScreenModule));

    this.orderScreenPresenterProvider = OrderScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    // Depends on the presenter provider assigned just above; reversing the two lines would pass
    // null.
    this.orderListFragmentMembersInjector = OrderListFragment_MembersInjector.create(orderScreenPresenterProvider);
  }

  @Override
  public void inject(OrderDetailsFragment orderDetailsFragment) {
    // A no-op injector: the fragment is left as it is and gets no presenter from here.
    MembersInjectors.<OrderDetailsFragment>noOp().injectMembers(orderDetailsFragment);
  }

  @Override
  public void inject(OrderListFragment orderListFragment) {
    orderListFragmentMembersInjector.injectMembers(orderListFragment);
  }

  public static final class Builder {
    private OrderScreenModule orderScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public OrderScreenComponent build() {
      // Both parts are required; the check order means an unset module is reported before an unset
      // NetComponent.
      if (orderScreenModule == null) {
        throw new IllegalStateException(OrderScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderScreenComponent(this);
    }

    public Builder orderScreenModule(OrderScreenModule orderScreenModule) {
      this.orderScreenModule = Preconditions.checkNotNull(orderScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
