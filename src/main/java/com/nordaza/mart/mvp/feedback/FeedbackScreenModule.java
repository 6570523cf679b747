/*
 * Lets Dagger hand the view passed in at construction to anything that needs FeedbackScreen.View,
 * such as FeedbackScreenPresenter.
 */
package com.nordaza.mart.mvp.feedback;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedbackScreenModule {

    private final FeedbackScreen.View mView;

    public FeedbackScreenModule(FeedbackScreen.View mView) {
        this.mView = mView;
    }

    /**
     * The view must not be null, because the factory rejects null.
     */
    @Provides @CustomScope
    FeedbackScreen.View providesMainScreenContractView() {
        return mView;
    }
}
