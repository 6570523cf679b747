/*
 * Pairs a view that shows a ForgotResponseModel or an error message with a presenter that starts
 * the request from an email.
 */
package com.nordaza.mart.mvp.forgot;

import com.nordaza.mart.model.forgot.ForgotResponseModel;

public interface ForgotScreen {

    interface View {

        void showResponse(ForgotResponseModel model);

        void showError(String error);
    }


    interface Presenter {

        void doForgot(String email);
    }

}
