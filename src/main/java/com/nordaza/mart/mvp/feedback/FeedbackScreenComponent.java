/*
 * Dagger component that injects DialogFragmentFeedback, combining bindings from NetComponent with
 * the view from FeedbackScreenModule under CustomScope.
 */
package com.nordaza.mart.mvp.feedback;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.dialog.DialogFragmentFeedback;
import com.nordaza.mart.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = FeedbackScreenModule.class)
public interface FeedbackScreenComponent {

    void inject(DialogFragmentFeedback dialogFragmentFeedback);
}
