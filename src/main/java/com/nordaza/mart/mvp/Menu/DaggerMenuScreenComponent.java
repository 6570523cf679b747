/*
 * Builds the object graph that gives MenuFragment its presenter. Retrofit comes from the
 * NetComponent and the view from MenuScreenModule, and both feed the presenter factory. A Builder
 * must receive both before build, after which inject fills the fragment. All providers are created
 * once, in initialize, and kept for the component's lifetime.
 */
package com.nordaza.mart.mvp.Menu;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.MenuFragment;
import com.nordaza.mart.fragment.MenuFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into MenuFragment.
 */
public final class DaggerMenuScreenComponent implements MenuScreenComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<MenuScreen.View> providesMainScreenContractViewProvider;

  private Provider<MenuScreenPresenter> menuScreenPresenterProvider;

  private MembersInjector<MenuFragment> menuFragmentMembersInjector;

  private DaggerMenuScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Asks the NetComponent on every get, with no caching in this component; a null return throws
    // NullPointerException carrying the given message.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck calls the module once and returns that same view on later gets, so every
    // presenter from this component reports to one view object.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(MenuScreenModule_ProvidesMainScreenContractViewFactory.create(builder.menuScreenModule));

    // Not wrapped in DoubleCheck, so this component adds no presenter caching; any reuse of
    // presenters is left to the factory.
    this.menuScreenPresenterProvider = MenuScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.menuFragmentMembersInjector = MenuFragment_MembersInjector.create(menuScreenPresenterProvider);
  }

  @Override
  public void inject(MenuFragment menuFragment) {
    menuFragmentMembersInjector.injectMembers(menuFragment);
  }

  public static final class Builder {
    private MenuScreenModule menuScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    /**
     * Checks the module first, then the NetComponent, and names the missing one in the
     * IllegalStateException.
     */
    public MenuScreenComponent build() {
      if (menuScreenModule == null) {
        throw new IllegalStateException(MenuScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMenuScreenComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException rather than later in build; calling it
     * again replaces the earlier value.
     */
    public Builder menuScreenModule(MenuScreenModule menuScreenModule) {
      this.menuScreenModule = Preconditions.checkNotNull(menuScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
