/*
 * Feeds DialogFragmentFeedback its presenter. The NetComponent provides Retrofit,
 * FeedbackScreenModule provides the view, and the presenter factory is created over both
 * providers. A Builder gathers the two inputs, build refuses to continue without either, and
 * inject fills the dialog fragment from the resulting presenter provider.
 */
package com.nordaza.mart.mvp.feedback;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.dialog.DialogFragmentFeedback;
import com.nordaza.mart.dialog.DialogFragmentFeedback_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger's generated code (no annotation processor runs).
 * Wires the presenter into DialogFragmentFeedback.
 */
public final class DaggerFeedbackScreenComponent implements FeedbackScreenComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<FeedbackScreen.View> providesMainScreenContractViewProvider;

  private Provider<FeedbackScreenPresenter> feedbackScreenPresenterProvider;

  private MembersInjector<DialogFragmentFeedback> dialogFragmentFeedbackMembersInjector;

  private DaggerFeedbackScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Reads the NetComponent from the builder when wiring and calls retrofit() on every get; null
    // from it is reported as NullPointerException.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            netComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The DoubleCheck wrapper means the module creates the view once, and all presenters built by
    // this component share it.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(FeedbackScreenModule_ProvidesMainScreenContractViewFactory.create(builder.feedbackScreenModule));

    // Left without DoubleCheck, so this component itself does not keep presenter instances; any
    // reuse is the factory's.
    this.feedbackScreenPresenterProvider = FeedbackScreenPresenter_Factory.create(retrofitProvider, providesMainScreenContractViewProvider);

    this.dialogFragmentFeedbackMembersInjector = DialogFragmentFeedback_MembersInjector.create(feedbackScreenPresenterProvider);
  }

  @Override
  public void inject(DialogFragmentFeedback dialogFragmentFeedback) {
    dialogFragmentFeedbackMembersInjector.injectMembers(dialogFragmentFeedback);
  }

  public static final class Builder {
    private FeedbackScreenModule feedbackScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    /**
     * A missing input stops build with IllegalStateException; the module is checked before the
     * NetComponent.
     */
    public FeedbackScreenComponent build() {
      if (feedbackScreenModule == null) {
        throw new IllegalStateException(FeedbackScreenModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedbackScreenComponent(this);
    }

    /**
     * Throws NullPointerException immediately for null; a repeated call overwrites the module
     * stored earlier.
     */
    public Builder feedbackScreenModule(FeedbackScreenModule feedbackScreenModule) {
      this.feedbackScreenModule = Preconditions.checkNotNull(feedbackScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
