/*
 * Wires one presenter provider into both CheckOutFragmnet and MyAccountFragment. Retrofit from the
 * NetComponent and the view from ListAddressScreenModule feed the presenter factory, whose
 * provider backs two members injectors. A Builder needs both inputs before build, and either
 * fragment can then be passed to its own inject overload.
 */
package com.nordaza.mart.mvp.address.list;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.CheckOutFragmnet;
import com.nordaza.mart.fragment.CheckOutFragmnet_MembersInjector;
import com.nordaza.mart.fragment.MyAccountFragment;
import com.nordaza.mart.fragment.MyAccountFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into CheckOutFragmnet and MyAccountFragment.
 */
public final class DaggerListAddressScreenComponent implements ListAddressScreenComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<ListAddressScreen.View> providesMainScreenContractViewProvider;

  private Provider<ListAddressScreenPresenter> listAddressScreenPresenterProvider;

  private MembersInjector<CheckOutFragmnet> checkOutFragmnetMembersInjector;

  private MembersInjector<MyAccountFragment> myAccountFragmentMembersInjector;

  private DaggerListAddressScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Calls the NetComponent's retrofit() every time a presenter needs one; a null there throws
    // NullPointerException with the message shown.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Cached with DoubleCheck, so the module is asked once and the presenters of both fragments
    // report to that same view object.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(ListAddressScreenModule_ProvidesMainScreenContractViewFactory.create(builder.listAddressScreenModule));

    // Not scoped here; this single factory serves both injectors, and any reuse of presenter
    // instances is left to it.
    this.listAddressScreenPresenterProvider = ListAddressScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    // Both injectors are created from the same presenter provider, so the two fragments receive
    // presenters wired identically.
    this.checkOutFragmnetMembersInjector = CheckOutFragmnet_MembersInjector.create(listAddressScreenPresenterProvider);

    this.myAccountFragmentMembersInjector = MyAccountFragment_MembersInjector.create(listAddressScreenPresenterProvider);
  }

  /**
   * The overload is chosen at compile time from the argument's static type; each routes to its own
   * members injector.
   */
  @Override
  public void inject(CheckOutFragmnet checkOutFragmnet) {
    checkOutFragmnetMembersInjector.injectMembers(checkOutFragmnet);
  }

  @Override
  public void inject(MyAccountFragment myAccountFragment) {
    myAccountFragmentMembersInjector.injectMembers(myAccountFragment);
  }

  public static final class Builder {
    private ListAddressScreenModule listAddressScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException naming the first unset input, the module before the
     * NetComponent.
     */
    public ListAddressScreenComponent build() {
      if (listAddressScreenModule == null) {
        throw new IllegalStateException(ListAddressScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListAddressScreenComponent(this);
    }

    /**
     * Null is refused on the spot with NullPointerException; repeating the call overwrites the
     * stored module.
     */
    public Builder listAddressScreenModule(ListAddressScreenModule listAddressScreenModule) {
      this.listAddressScreenModule = Preconditions.checkNotNull(listAddressScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
