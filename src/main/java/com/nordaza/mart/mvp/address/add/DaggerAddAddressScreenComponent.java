/*
 * Assembles the dependencies for AddAddressFragment. The NetComponent supplies Retrofit,
 * AddAddressScreenModule supplies the view, and the presenter factory combines them. Callers go
 * through builder(), set both sources, call build, then pass the fragment to inject. Every
 * provider is wired once, in initialize, from the Builder's fields.
 */
package com.nordaza.mart.mvp.address.add;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.AddAddressFragment;
import com.nordaza.mart.fragment.AddAddressFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into AddAddressFragment.
 */
public final class DaggerAddAddressScreenComponent implements AddAddressScreenComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<AddAddressScreen.View> providesMainScreenContractViewProvider;

  private Provider<AddAddressScreenPresenter> addAddressScreenPresenterProvider;

  private MembersInjector<AddAddressFragment> addAddressFragmentMembersInjector;

  private DaggerAddAddressScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Captures the builder's NetComponent at wiring time and calls its retrofit() on each get; a
    // null result raises NullPointerException.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The module's view method runs once per component; later gets return the stored view, so all
    // presenters built here share it.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(AddAddressScreenModule_ProvidesMainScreenContractViewFactory.create(builder.addAddressScreenModule));

    // Left unscoped, so whether presenter instances are reused is up to the factory, not this
    // component.
    this.addAddressScreenPresenterProvider = AddAddressScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.addAddressFragmentMembersInjector = AddAddressFragment_MembersInjector.create(addAddressScreenPresenterProvider);
  }

  @Override
  public void inject(AddAddressFragment addAddressFragment) {
    addAddressFragmentMembersInjector.injectMembers(addAddressFragment);
  }

  public static final class Builder {
    private AddAddressScreenModule addAddressScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if either input is unset, checking the module before the
     * NetComponent.
     */
    public AddAddressScreenComponent build() {
      if (addAddressScreenModule == null) {
        throw new IllegalStateException(AddAddressScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddAddressScreenComponent(this);
    }

    /**
     * Rejects null at once via checkNotNull; if called more than once, the last value set wins.
     */
    public Builder addAddressScreenModule(AddAddressScreenModule addAddressScreenModule) {
      this.addAddressScreenModule = Preconditions.checkNotNull(addAddressScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
