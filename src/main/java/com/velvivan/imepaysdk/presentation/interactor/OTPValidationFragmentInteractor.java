/*
 * Network calls behind OTP validation and payment, each answering through a callback class nested
 * in OTPValidationFragmentPresenterImpl. The presenter passes credentials and module already
 * converted, and calls performPayment before confirmPayment, which takes the transaction id that
 * the payment response returned.
 */
package com.velvivan.imepaysdk.presentation.interactor;

import com.velvivan.imepaysdk.presentation.presenter.OTPValidationFragmentPresenterImpl;

public interface OTPValidationFragmentInteractor {
    interface OTPValidationNetworkInteractor {
        void validateOTP(String otp, String msisdn, String credentials, String module, String merchantCode, OTPValidationFragmentPresenterImpl.OTPValidateCallback callback);
        void performPayment(String credentials, String merchantCode, String module, String amount, String refId, String msisdn, String pin, String token, OTPValidationFragmentPresenterImpl.PaymentCallback callback);
        void confirmPayment(String credentials, String merchantCode, String module, String transactionId, String refId, String msisdn, OTPValidationFragmentPresenterImpl.ConfirmCallback callback);
    }
}
