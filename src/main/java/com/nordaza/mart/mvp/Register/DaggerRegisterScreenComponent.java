/*
 * Builds the register screen's Dagger component. A Builder collects a NetComponent, and build
 * refuses to finish until that NetComponent has been supplied. The resulting component's inject
 * call performs no member injection, so the HomeActivity it receives is left exactly as it was.
 */
package com.nordaza.mart.mvp.Register;

import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.data.component.NetComponent;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerRegisterScreenComponent implements RegisterScreenComponent {
  private DaggerRegisterScreenComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject (HomeActivity activity) {
    // noOp injects nothing, so no field of the activity is set by this call.
    MembersInjectors.<HomeActivity>noOp().injectMembers(activity);
  }

  public static final class Builder {
    private NetComponent netComponent;

    private Builder() {
    }

    public RegisterScreenComponent build() {
      if (netComponent == null) {
        // Fails fast when netComponent was never passed to the builder; the message names the
        // missing type by its canonical class name.
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterScreenComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder registerScreenModule(RegisterScreenModule registerScreenModule) {
      Preconditions.checkNotNull(registerScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      // checkNotNull rejects null at once, so a null NetComponent fails here rather than slipping
      // through to build.
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
