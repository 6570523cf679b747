/*
 * Wires the notification list screen: a NetComponent supplies Retrofit, NotificationScreenModule
 * supplies the view, and the presenter provider built from both is handed to
 * NotificationListFragment's members injector. A component is made through builder() with both
 * parts set, then build(). inject may then be called any number of times, each time using the
 * providers initialize created once.
 */
package com.nordaza.mart.mvp.notification;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.NotificationListFragment;
import com.nordaza.mart.fragment.NotificationListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into NotificationListFragment.
 */
public final class DaggerNotificationScreenComponent implements NotificationScreenComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<NotificationScreen.View> providesMainScreenContractViewProvider;

  private Provider<NotificationScreenPresenter> notificationScreenPresenterProvider;

  private MembersInjector<NotificationListFragment> notificationListFragmentMembersInjector;

  private DaggerNotificationScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get() asks the NetComponent afresh and fails with NullPointerException if it returns
    // null; nothing is cached here.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck memoizes the module's view, so all later get() calls return the first instance.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(NotificationScreenModule_ProvidesMainScreenContractViewFactory.create(builder.notificationScreenModule));

    // Not wrapped in DoubleCheck here, so this component adds no caching of presenters.
    this.notificationScreenPresenterProvider = NotificationScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    // Must come after the presenter provider is assigned, since the injector is created with that
    // field's current value.
    this.notificationListFragmentMembersInjector = NotificationListFragment_MembersInjector.create(notificationScreenPresenterProvider);
  }

  @Override
  public void inject(NotificationListFragment notificationListFragment) {
    notificationListFragmentMembersInjector.injectMembers(notificationListFragment);
  }

  public static final class Builder {
    private NotificationScreenModule notificationScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public NotificationScreenComponent build() {
      // Build fails fast with IllegalStateException naming the first unset part, the module first,
      // then the NetComponent.
      if (notificationScreenModule == null) {
        throw new IllegalStateException(NotificationScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationScreenComponent(this);
    }

    public Builder notificationScreenModule(NotificationScreenModule notificationScreenModule) {
      // A null module is rejected at once with NullPointerException.
      this.notificationScreenModule = Preconditions.checkNotNull(notificationScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
