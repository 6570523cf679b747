/*
 * Covers two steps on one screen: validateOTP checks the code and answers through onOTPValidation,
 * while validatePaymentParams pays, then confirms, and answers through onPaymentResultRecieved.
 */
package com.velvivan.imepaysdk.presentation.abs;

public interface OTPValidationFragmentContract {
    interface OTPValidationFragmentViewContract extends BaseContract {
        void onOTPValidation(boolean success, String message);
        void onPaymentResultRecieved(String transactionId, String message, int code);
    }

    void validateOTP(String otp, String msisdn, String module, String merchantCode, String username, String password);
    void validatePaymentParams(String uname, String password, String merchantCode, String module, String amount, String refId, String msisdn, String pin, String token);
}
