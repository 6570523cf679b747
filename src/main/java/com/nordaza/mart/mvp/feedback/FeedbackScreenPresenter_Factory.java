/*
 * Builds FeedbackScreenPresenter instances for Dagger from a Retrofit provider and a view
 * provider.
 */
package com.nordaza.mart.mvp.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FeedbackScreenPresenter_Factory
    implements Factory<FeedbackScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FeedbackScreen.View> mViewProvider;

  public FeedbackScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<FeedbackScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public FeedbackScreenPresenter get() {
    // Nothing is cached here: each call asks both providers and returns a new presenter, so any
    // sharing depends on how the providers are scoped.
    return new FeedbackScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * Static creator that wraps the two providers in a new factory.
   */
  public static Factory<FeedbackScreenPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<FeedbackScreen.View> mViewProvider) {
    return new FeedbackScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
