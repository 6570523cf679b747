/*
 * Assembles the login and sign-up screen's dependencies: Retrofit comes from a NetComponent, the
 * view from LoginScreenModule, and both feed the presenter provider that LoginSignUpFragment's
 * members injector uses. Callers get builder(), set both parts, call build(), then inject the
 * fragment. initialize makes the providers once, and every inject call reuses them.
 */
package com.nordaza.mart.mvp.login;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.LoginSignUpFragment;
import com.nordaza.mart.fragment.LoginSignUpFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into LoginSignUpFragment.
 */
public final class DaggerLoginScreenComponent implements LoginScreenComponent {
  /**
   * Calls the NetComponent's retrofit() on every get(); no value is kept at this level.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Wrapped in DoubleCheck, so each get() after the first returns the view the module produced
   * first.
   */
  private Provider<LoginScreen.View> providesMainScreenContractViewProvider;

  private Provider<LoginScreenPresenter> loginScreenPresenterProvider;

  private MembersInjector<LoginSignUpFragment> loginSignUpFragmentMembersInjector;

  private DaggerLoginScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.retrofitProvider = new Factory<Retrofit>() {
      // Read from the builder once here, so setting a different NetComponent on the builder later
      // does not reach this component.
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        // A null Retrofit from the NetComponent becomes a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.providesMainScreenContractViewProvider = DoubleCheck.provider(LoginScreenModule_ProvidesMainScreenContractViewFactory.create(builder.loginScreenModule));

    // Uses both providers above, so they must be assigned before this line; moved earlier, it
    // would receive null fields.
    this.loginScreenPresenterProvider = LoginScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.loginSignUpFragmentMembersInjector = LoginSignUpFragment_MembersInjector.create(loginScreenPresenterProvider);
  }

  @Override
  public void inject(LoginSignUpFragment loginSignUpFragment) {
    loginSignUpFragmentMembersInjector.injectMembers(loginSignUpFragment);
  }

  public static final class Builder {
    private LoginScreenModule loginScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public LoginScreenComponent build() {
      if (loginScreenModule == null) {
        throw new IllegalStateException(LoginScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginScreenComponent(this);
    }

    public Builder loginScreenModule(LoginScreenModule loginScreenModule) {
      this.loginScreenModule = Preconditions.checkNotNull(loginScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
