/*
 * Supplies FeedbackScreen.View to Dagger by asking FeedbackScreenModule for it, and fails fast if
 * the module yields null.
 */
package com.nordaza.mart.mvp.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<FeedbackScreen.View> {
  private final FeedbackScreenModule module;

  public FeedbackScreenModule_ProvidesMainScreenContractViewFactory(
      FeedbackScreenModule module) {
    this.module = module;
  }

  @Override
  public FeedbackScreen.View get() {
    // Throws NullPointerException with this message when the module holds a null view, so a
    // missing view shows up at injection rather than later in a presenter callback.
    return Preconditions.checkNotNull(
        module.providesMainScreenContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackScreen.View> create(FeedbackScreenModule module) {
    return new FeedbackScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /**
   * Calls the module directly, skipping the null check above.
   */
  public static FeedbackScreen.View proxyProvidesMainScreenContractView(
      FeedbackScreenModule instance) {
    return instance.providesMainScreenContractView();
  }
}
