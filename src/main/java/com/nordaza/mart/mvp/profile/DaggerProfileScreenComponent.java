/*
 * Wires the profile dialog: a NetComponent supplies Retrofit, ProfileScreenModule supplies the
 * view, and the presenter provider built on both is handed to DialogFragmentProfile's members
 * injector. Set both parts on builder(), call build(), then call inject with the dialog.
 * initialize sets up the providers once, and every inject call shares them.
 */
package com.nordaza.mart.mvp.profile;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.dialog.DialogFragmentProfile;
import com.nordaza.mart.dialog.DialogFragmentProfile_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into DialogFragmentProfile.
 */
public final class DaggerProfileScreenComponent implements ProfileScreenComponent {
  /**
   * Calls retrofit() on the NetComponent at every get(); the result is not stored here.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<ProfileScreen.View> providesMainScreenContractViewProvider;

  private Provider<ProfileScreenPresenter> profileScreenPresenterProvider;

  /**
   * Built from the presenter provider; inject delegates to it.
   */
  private MembersInjector<DialogFragmentProfile> dialogFragmentProfileMembersInjector;

  private DaggerProfileScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.retrofitProvider = new Factory<Retrofit>() {
      // The NetComponent is copied out of the builder at build time.
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck makes the module's view a single instance per component.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(ProfileScreenModule_ProvidesMainScreenContractViewFactory.create(builder.profileScreenModule));

    // Order matters: both providers must already be assigned, or null would be passed in.
    this.profileScreenPresenterProvider = ProfileScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.dialogFragmentProfileMembersInjector = DialogFragmentProfile_MembersInjector.create(profileScreenPresenterProvider);
  }

  @Override
  public void inject(DialogFragmentProfile dialogFragmentProfile) {
    dialogFragmentProfileMembersInjector.injectMembers(dialogFragmentProfile);
  }

  public static final class Builder {
    private ProfileScreenModule profileScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public ProfileScreenComponent build() {
      // With neither part set, the exception names the module, since it is checked first.
      if (profileScreenModule == null) {
        throw new IllegalStateException(ProfileScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileScreenComponent(this);
    }

    public Builder profileScreenModule(ProfileScreenModule profileScreenModule) {
      this.profileScreenModule = Preconditions.checkNotNull(profileScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      // Null is refused here with NullPointerException instead of failing later in build().
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
