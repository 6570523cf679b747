/*
 * Connects PaymentFragment to a CheckoutScreenPresenter. Retrofit flows in from the NetComponent,
 * the view from CheckoutScreenModule, and both providers are handed to the presenter factory.
 * Callers obtain a Builder, set both inputs, call build, and then call inject with the fragment.
 * Providers are fixed once in initialize.
 */
package com.nordaza.mart.mvp.checkout;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.PaymentFragment;
import com.nordaza.mart.fragment.PaymentFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into PaymentFragment.
 */
public final class DaggerCheckoutScreenComponent implements CheckoutScreenComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<CheckoutScreen.View> providesMainScreenContractViewProvider;

  private Provider<CheckoutScreenPresenter> checkoutScreenPresenterProvider;

  private MembersInjector<PaymentFragment> paymentFragmentMembersInjector;

  private DaggerCheckoutScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Fetches Retrofit from the stored NetComponent on each get, keeping nothing itself; a null
    // result throws NullPointerException.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck makes the module produce the view only once; every presenter from this component
    // is given that same instance.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(CheckoutScreenModule_ProvidesMainScreenContractViewFactory.create(builder.checkoutScreenModule));

    // Not cached here, so presenter reuse depends solely on the factory receiving these two
    // providers.
    this.checkoutScreenPresenterProvider = CheckoutScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.paymentFragmentMembersInjector = PaymentFragment_MembersInjector.create(checkoutScreenPresenterProvider);
  }

  @Override
  public void inject(PaymentFragment paymentFragment) {
    paymentFragmentMembersInjector.injectMembers(paymentFragment);
  }

  public static final class Builder {
    private CheckoutScreenModule checkoutScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException for the first missing input, module first, then NetComponent.
     */
    public CheckoutScreenComponent build() {
      if (checkoutScreenModule == null) {
        throw new IllegalStateException(CheckoutScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCheckoutScreenComponent(this);
    }

    /**
     * Null is rejected at once by checkNotNull; calling again keeps only the newest module.
     */
    public Builder checkoutScreenModule(CheckoutScreenModule checkoutScreenModule) {
      this.checkoutScreenModule = Preconditions.checkNotNull(checkoutScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
