/*
 * Network side of the OTP request; the presenter passes credentials and module strings it has
 * already converted, and gets the outcome through an OTPRequestCallback.
 */
package com.velvivan.imepaysdk.presentation.interactor;

import com.velvivan.imepaysdk.presentation.presenter.ConfirmationFragmentPresenterImpl;

public interface ConfirmationFragmentInteractor {
    interface ConfirmationNetworKInteractor {
        void requestForOTP(String msisdn, String pin, String merchantCode, String credentials, String module, ConfirmationFragmentPresenterImpl.OTPRequestCallback callback);
    }
}
