/*
 * Pairs the OTP request call with its view; ConfirmationFragmentPresenterImpl reports each outcome
 * through onOTPRecieved with an empty transaction id.
 */
package com.velvivan.imepaysdk.presentation.abs;

public interface ConfirmationFragmentContract {
    interface ConfirmationFragmentViewContract extends BaseContract {
        void onOTPRecieved(String transactionId, String message, int code);
        void showPaymentLoadingDialog(boolean show, String message);
    }

    void proceedToRequestOTP(String msisdn, String pin, String merchantCode, String module, String username, String password);
}
