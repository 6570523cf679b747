/*
 * Supplies DialogFragmentForgotPsw with a ForgotScreenPresenter. Retrofit comes from the
 * NetComponent and the view from ForgotScreenModule, and both providers go to the presenter
 * factory. After builder() receives both inputs and build succeeds, inject fills the dialog
 * fragment. The provider chain is set up once in initialize.
 */
package com.nordaza.mart.mvp.forgot;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.dialog.DialogFragmentForgotPsw;
import com.nordaza.mart.dialog.DialogFragmentForgotPsw_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into DialogFragmentForgotPsw.
 */
public final class DaggerForgotScreenComponent implements ForgotScreenComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<ForgotScreen.View> providesMainScreenContractViewProvider;

  private Provider<ForgotScreenPresenter> forgotScreenPresenterProvider;

  private MembersInjector<DialogFragmentForgotPsw> dialogFragmentForgotPswMembersInjector;

  private DaggerForgotScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Asks the captured NetComponent for Retrofit on every get without caching; a null answer
    // throws NullPointerException with this message.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck stores the first view from the module, so presenters from this component always
    // report to that one view.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(ForgotScreenModule_ProvidesMainScreenContractViewFactory.create(builder.forgotScreenModule));

    // No DoubleCheck here, so whether presenter instances are reused is decided by the factory
    // alone.
    this.forgotScreenPresenterProvider = ForgotScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.dialogFragmentForgotPswMembersInjector = DialogFragmentForgotPsw_MembersInjector.create(forgotScreenPresenterProvider);
  }

  @Override
  public void inject(DialogFragmentForgotPsw dialogFragmentForgotPsw) {
    dialogFragmentForgotPswMembersInjector.injectMembers(dialogFragmentForgotPsw);
  }

  public static final class Builder {
    private ForgotScreenModule forgotScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    /**
     * Stops with IllegalStateException if either input is unset, checking the module first and
     * then the NetComponent.
     */
    public ForgotScreenComponent build() {
      if (forgotScreenModule == null) {
        throw new IllegalStateException(ForgotScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgotScreenComponent(this);
    }

    /**
     * checkNotNull fails on null right away; the most recent module passed is the one used.
     */
    public Builder forgotScreenModule(ForgotScreenModule forgotScreenModule) {
      this.forgotScreenModule = Preconditions.checkNotNull(forgotScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
