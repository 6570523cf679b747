/*
 * Fills the mainPresenter field of a DialogFragmentFeedback from a Provider, through Dagger's
 * MembersInjector interface. The field is written directly, so it must stay non-private and
 * visible within this package.
 */
package com.nordaza.mart.dialog;

import com.nordaza.mart.mvp.feedback.FeedbackScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogFragmentFeedback_MembersInjector implements MembersInjector<DialogFragmentFeedback> {
  private final Provider<FeedbackScreenPresenter> mainPresenterProvider;

  public DialogFragmentFeedback_MembersInjector(
      Provider<FeedbackScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<DialogFragmentFeedback> create(
      Provider<FeedbackScreenPresenter> mainPresenterProvider) {
    return new DialogFragmentFeedback_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(DialogFragmentFeedback instance) {
    // A null instance is rejected with a named NullPointerException before the provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  /**
   * Takes the provider per call and has no explicit null check, so a null instance fails on the
   * field write instead.
   */
  public static void injectMainPresenter(
      DialogFragmentFeedback instance, Provider<FeedbackScreenPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
