/*
 * Supplies CartListFragment with its presenter. Retrofit is pulled from the NetComponent and the
 * view from CartScreenModule, and the presenter factory is built over both providers. A Builder
 * collects the two inputs, build validates them, and inject hands the presenter provider's output
 * to the fragment through its members injector.
 */
package com.nordaza.mart.mvp.cart;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.CartListFragment;
import com.nordaza.mart.fragment.CartListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into CartListFragment.
 */
public final class DaggerCartScreenComponent implements CartScreenComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<CartScreen.View> providesMainScreenContractViewProvider;

  private Provider<CartScreenPresenter> cartScreenPresenterProvider;

  private MembersInjector<CartListFragment> cartListFragmentMembersInjector;

  private DaggerCartScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Delegates to the NetComponent's retrofit() on each get without storing the result; a null
    // return is turned into NullPointerException here.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck keeps the first view the module returns, so each presenter made by this
    // component talks to that one view.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(CartScreenModule_ProvidesMainScreenContractViewFactory.create(builder.cartScreenModule));

    // This provider is not wrapped in DoubleCheck, so caching of presenters, if any, comes only
    // from the factory.
    this.cartScreenPresenterProvider = CartScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.cartListFragmentMembersInjector = CartListFragment_MembersInjector.create(cartScreenPresenterProvider);
  }

  @Override
  public void inject(CartListFragment cartListFragment) {
    cartListFragmentMembersInjector.injectMembers(cartListFragment);
  }

  public static final class Builder {
    private CartScreenModule cartScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    /**
     * Both inputs are mandatory: the module is checked first, then the NetComponent, and the first
     * missing one is named in IllegalStateException.
     */
    public CartScreenComponent build() {
      if (cartScreenModule == null) {
        throw new IllegalStateException(CartScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCartScreenComponent(this);
    }

    /**
     * Null fails immediately with NullPointerException; a second call replaces the module set
     * before.
     */
    public Builder cartScreenModule(CartScreenModule cartScreenModule) {
      this.cartScreenModule = Preconditions.checkNotNull(cartScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
