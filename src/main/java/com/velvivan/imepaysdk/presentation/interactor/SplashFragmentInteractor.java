package com.velvivan.imepaysdk.presentation.interactor;

import com.velvivan.imepaysdk.presentation.presenter.SplashFragmentPresenterImpl;

public interface SplashFragmentInteractor {
    /**
     * getToken yields the token the payment call needs; postToMerchant reports a final status and
     * transaction id.
     */
    interface SplashNetworKInteractor {
        void getToken(String refId, String merchantCode, String username, String password, String module, SplashFragmentPresenterImpl.ApplicationValidationCallback callback);
        void postToMerchant(String refId, String merchantCode, String username, String password, String module, String status, String transactionId, SplashFragmentPresenterImpl.PostToMerchantCallback callback);
    }
}
