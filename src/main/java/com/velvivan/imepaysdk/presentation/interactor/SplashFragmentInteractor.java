/*
 * Network calls for application validation, each reporting through a callback nested in
 * SplashFragmentPresenterImpl. getToken sends an authentication code with merchant, amount and
 * reference; postToMerchant takes a token id plus the merchant URL and the same fields.
 */
package com.velvivan.imepaysdk.presentation.interactor;

import com.velvivan.imepaysdk.presentation.presenter.SplashFragmentPresenterImpl;

public interface SplashFragmentInteractor {
    interface SplashNetworKInteractor {
        void getToken(String authenticationCode, String moduleCode, String merchantCode, String amount, String referenceId, SplashFragmentPresenterImpl.ApplicationValidationCallback callback);
        void postToMerchant(String tokenId, String authenticationCode, String module, String merchantCode, String merchantUrl, String amount, String refId, SplashFragmentPresenterImpl.PostToMerchantCallback callback);
    }
}
