/*
 * Pairs a view that shows a feedback reply or an error with a presenter that submits feedback for
 * a user.
 */
package com.nordaza.mart.mvp.feedback;

import com.nordaza.mart.model.feedback.FeedbackModel;

public interface FeedbackScreen {

    interface View {

        void showResponse(FeedbackModel model);

        void showError(String error);
    }


    interface Presenter {

        void feedBack(String feedbackType, String msg, String userId);
    }

}
