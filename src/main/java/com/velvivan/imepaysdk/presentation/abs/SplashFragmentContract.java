/*
 * validateApplication sends merchant credentials, URL, module, amount and reference; the view
 * receives the resulting token and a status code.
 */
package com.velvivan.imepaysdk.presentation.abs;

public interface SplashFragmentContract {
    interface SplashFragmentViewContract extends BaseContract {
        void onApplicationValidated(String token, int code);
    }

    void validateApplication(String user, String password, String merchantCode, String merchantUrl, String module, String amount, String refId);
    void onFragmentDestroy();
}
