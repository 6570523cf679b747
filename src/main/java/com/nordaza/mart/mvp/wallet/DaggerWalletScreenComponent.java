/*
 * Wires the wallet screen: Retrofit from a NetComponent and the view from WalletScreenModule feed
 * the presenter provider that the Wallet fragment's members injector uses. builder() takes both
 * parts, build() checks them, and inject then fills a Wallet. initialize creates the providers
 * once, and every inject shares them.
 */
package com.nordaza.mart.mvp.wallet;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.Wallet;
import com.nordaza.mart.fragment.Wallet_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into Wallet.
 */
public final class DaggerWalletScreenComponent implements WalletScreenComponent {
  /**
   * Goes to the NetComponent for Retrofit on every get() and throws NullPointerException on a null
   * result.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Memoized through DoubleCheck, so it yields one view per component.
   */
  private Provider<WalletScreen.View> providesMainScreenContractViewProvider;

  private Provider<WalletScreenPresenter> walletScreenPresenterProvider;

  private MembersInjector<Wallet> walletMembersInjector;

  private DaggerWalletScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.providesMainScreenContractViewProvider = DoubleCheck.provider(WalletScreenModule_ProvidesMainScreenContractViewFactory.create(builder.walletScreenModule));

    // Depends on both providers above, which is why it is assigned after them.
    this.walletScreenPresenterProvider = WalletScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    // Takes the presenter provider as it is at this point, so it must follow the line above.
    this.walletMembersInjector = Wallet_MembersInjector.create(walletScreenPresenterProvider);
  }

  @Override
  public void inject(Wallet wallet) {
    walletMembersInjector.injectMembers(wallet);
  }

  public static final class Builder {
    private WalletScreenModule walletScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public WalletScreenComponent build() {
      // Checks the module first, so an empty builder reports the module as missing.
      if (walletScreenModule == null) {
        throw new IllegalStateException(WalletScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWalletScreenComponent(this);
    }

    public Builder walletScreenModule(WalletScreenModule walletScreenModule) {
      this.walletScreenModule = Preconditions.checkNotNull(walletScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      // A null NetComponent fails here with NullPointerException.
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
