/*
 * Gives DialogFragmentChangePsw its presenter through a small provider chain. The NetComponent
 * supplies Retrofit, ChangePswScreenModule supplies the view, and ChangePswScreenPresenter_Factory
 * receives both providers. The Builder must have both inputs before build succeeds, and inject
 * then fills the dialog fragment's members. Wiring happens once, when the component is
 * constructed.
 */
package com.nordaza.mart.mvp.changepsw;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.dialog.DialogFragmentChangePsw;
import com.nordaza.mart.dialog.DialogFragmentChangePsw_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into DialogFragmentChangePsw.
 */
public final class DaggerChangePswScreenComponent implements ChangePswScreenComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<ChangePswScreen.View> providesMainScreenContractViewProvider;

  private Provider<ChangePswScreenPresenter> changePswScreenPresenterProvider;

  private MembersInjector<DialogFragmentChangePsw> dialogFragmentChangePswMembersInjector;

  private DaggerChangePswScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Holds the NetComponent taken from the builder and asks it for Retrofit on every get; a null
    // is reported as NullPointerException with this message.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Through DoubleCheck, the module's view is created once and reused, so every presenter here
    // sends results to the same view.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(ChangePswScreenModule_ProvidesMainScreenContractViewFactory.create(builder.changePswScreenModule));

    // No scoping is added here; whether each get yields a new presenter depends on the factory.
    this.changePswScreenPresenterProvider = ChangePswScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.dialogFragmentChangePswMembersInjector = DialogFragmentChangePsw_MembersInjector.create(changePswScreenPresenterProvider);
  }

  @Override
  public void inject(DialogFragmentChangePsw dialogFragmentChangePsw) {
    dialogFragmentChangePswMembersInjector.injectMembers(dialogFragmentChangePsw);
  }

  public static final class Builder {
    private ChangePswScreenModule changePswScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    /**
     * Refuses to build with IllegalStateException when an input is missing, checking the module
     * before the NetComponent.
     */
    public ChangePswScreenComponent build() {
      if (changePswScreenModule == null) {
        throw new IllegalStateException(ChangePswScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePswScreenComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException for null right away; setting it again overwrites
     * the previous module.
     */
    public Builder changePswScreenModule(ChangePswScreenModule changePswScreenModule) {
      this.changePswScreenModule = Preconditions.checkNotNull(changePswScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
