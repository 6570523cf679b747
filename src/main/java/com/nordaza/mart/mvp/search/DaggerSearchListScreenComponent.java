/*
 * Wires the search results screen: Retrofit from a NetComponent and the view from
 * SearchListScreenModule feed the presenter provider that SearchFragment's members injector uses.
 * Callers call builder(), set both parts, call build(), then inject the fragment. initialize
 * creates the providers once, and every inject on that component shares them.
 */
package com.nordaza.mart.mvp.search;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.SearchFragment;
import com.nordaza.mart.fragment.SearchFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into SearchFragment.
 */
public final class DaggerSearchListScreenComponent implements SearchListScreenComponent {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Memoized by DoubleCheck: the first view the module yields is returned on every later get().
   */
  private Provider<SearchListPostScreen.View> providesMainScreenContractViewProvider;

  private Provider<SearchListScreenPresenter> searchListScreenPresenterProvider;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private DaggerSearchListScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.retrofitProvider = new Factory<Retrofit>() {
      // Fixed to the builder's NetComponent at build time; the builder can be reused without
      // changing this component.
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        // Each call goes back to the NetComponent and turns a null result into a
        // NullPointerException.
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.providesMainScreenContractViewProvider = DoubleCheck.provider(SearchListScreenModule_ProvidesMainScreenContractViewFactory.create(builder.searchListScreenModule));

    this.searchListScreenPresenterProvider = SearchListScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    // Created last because it takes the presenter provider, which itself needs the two providers
    // above.
    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(searchListScreenPresenterProvider);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  public static final class Builder {
    private SearchListScreenModule searchListScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public SearchListScreenComponent build() {
      // IllegalStateException names whichever part is missing, checking the module first.
      if (searchListScreenModule == null) {
        throw new IllegalStateException(SearchListScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchListScreenComponent(this);
    }

    public Builder searchListScreenModule(SearchListScreenModule searchListScreenModule) {
      // Rejects null with NullPointerException; the builder is returned for chaining.
      this.searchListScreenModule = Preconditions.checkNotNull(searchListScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
