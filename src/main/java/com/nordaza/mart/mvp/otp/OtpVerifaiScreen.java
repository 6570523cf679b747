/*
 * Contract between an OTP dialog and its presenter: the presenter takes OTP or phone input and
 * reports a parsed response or error text back through View.
 */
package com.nordaza.mart.mvp.otp;

import com.nordaza.mart.model.otpverifai.OtpResponseModel;

public interface OtpVerifaiScreen {
    interface View  {
        void showError(String error);
        void showResponse(OtpResponseModel response);
    }

    interface Presenter {
        void checkOtp(String enterotp);
        void doLoginWithOtp(String user_phone);
        void checkOtpNew(String enterotp, String device_id, String device_token, String device_type, String user_id);
    }
}
