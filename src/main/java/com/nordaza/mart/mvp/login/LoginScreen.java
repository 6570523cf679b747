/*
 * Pairs a view that shows login or registration replies, or an error message, with a presenter
 * offering four entry points: email and password, registration, phone with a message key, and
 * social account.
 */
package com.nordaza.mart.mvp.login;

import com.nordaza.mart.model.Register.RegisterResponsMainModel;
import com.nordaza.mart.model.login.LoginResponseModel;

public interface LoginScreen {

    interface View {

        void showError(String message);

        void showResponse(LoginResponseModel model);

        /**
         * Registration replies arrive as RegisterResponsMainModel rather than LoginResponseModel,
         * so they need their own callback.
         */
        void showResponseRegister(RegisterResponsMainModel model);

    }


    interface Presenter {

        void doLogin(String deviceId, String deviceToken, String deviceType, String email, String psw);

        void doRegister(String fName, String psw, String deviceToken, String email, String number, String deviceType, String deviceId, String lName, String refCode, String msg_key);

        void doLoginWithOtp(String deviceId, String deviceToken, String deviceType, String number, String msg_key);

        void doSocialLogin(String name, String deviceToken, String email, String deviceType, String deviceId, String socialId);
    }
}
