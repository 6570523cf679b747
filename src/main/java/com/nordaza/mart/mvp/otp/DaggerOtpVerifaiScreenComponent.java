/*
 * Wires the OTP verification dialog: Retrofit from a NetComponent and the view from
 * OtpVerifaiScreenModule feed a presenter provider, which DialogFragmentOtpVeryfai's members
 * injector uses when inject is called. A component comes from builder() with both parts set, then
 * build(). initialize creates the provider chain once, and each inject reuses it.
 */
package com.nordaza.mart.mvp.otp;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.dialog.DialogFragmentOtpVeryfai;
import com.nordaza.mart.dialog.DialogFragmentOtpVeryfai_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into DialogFragmentOtpVeryfai.
 */
public final class DaggerOtpVerifaiScreenComponent implements OtpVerifaiScreenComponent {
  /**
   * Fetches Retrofit from the NetComponent on each request instead of holding one.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Holds the first view produced by the module and returns it again on every later get().
   */
  private Provider<OtpVerifaiScreen.View> providesMainScreenContractViewProvider;

  private Provider<OtpVerifaiScreenPresenter> otpVerifaiScreenPresenterProvider;

  private MembersInjector<DialogFragmentOtpVeryfai> dialogFragmentOtpVeryfaiMembersInjector;

  private DaggerOtpVerifaiScreenComponent(Builder builder) {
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
        // Throws NullPointerException with this message when retrofit() returns null, so this
        // provider never hands out a null Retrofit.
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.providesMainScreenContractViewProvider = DoubleCheck.provider(OtpVerifaiScreenModule_ProvidesMainScreenContractViewFactory.create(builder.otpVerifaiScreenModule));

    // Created after both providers are assigned, because it is handed their current values.
    this.otpVerifaiScreenPresenterProvider = OtpVerifaiScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.dialogFragmentOtpVeryfaiMembersInjector = DialogFragmentOtpVeryfai_MembersInjector.create(otpVerifaiScreenPresenterProvider);
  }

  @Override
  public void inject(DialogFragmentOtpVeryfai dialogFragmentOtpVeryfai) {
    dialogFragmentOtpVeryfaiMembersInjector.injectMembers(dialogFragmentOtpVeryfai);
  }

  public static final class Builder {
    private OtpVerifaiScreenModule otpVerifaiScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public OtpVerifaiScreenComponent build() {
      // Throws IllegalStateException naming the missing class; the module is checked first.
      if (otpVerifaiScreenModule == null) {
        throw new IllegalStateException(OtpVerifaiScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOtpVerifaiScreenComponent(this);
    }

    public Builder otpVerifaiScreenModule(OtpVerifaiScreenModule otpVerifaiScreenModule) {
      this.otpVerifaiScreenModule = Preconditions.checkNotNull(otpVerifaiScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      // Null fails immediately with NullPointerException, so build() only ever sees a set value or
      // an unset one.
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
