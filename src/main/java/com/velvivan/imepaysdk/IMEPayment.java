/*
 * Starts a payment. The constructor picks live or test endpoints in UrlConfig. performPayment
 * validates the merchant and payment fields and then launches IMEPayActivity with them as extras.
 * The caller's callback is stored statically, while the activity gets a serializable MainCallback
 * that forwards the first success and then drops it. Because UrlConfig and the callback are
 * static, creating another IMEPayment with a different environment changes the endpoints for every
 * later request.
 */
package com.velvivan.imepaysdk;

import android.content.Context;
import android.content.Intent;

import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

import java.net.MalformedURLException;
import java.net.URL;

public final class IMEPayment {

    /**
     * Static, so a later performPayment replaces the callback of any payment still in progress. It
     * is cleared once a result has been delivered to it.
     */
    private static IMEPaymentCallback paymentCallback;
    private Context context = null;

    static class MainCallback extends IMEPaymentCallbackProxy{
        @Override
        public void onSuccess(int status, String message, String transactionId, String msisdn, String amount, String refId) {
            if (paymentCallback == null) {
                // Reached when the static callback was cleared, for example after the process was
                // recreated: there is no one left to tell.
                return;
            }
            IMEPaymentCallback callback = paymentCallback;
            paymentCallback = null;
            callback.onSuccess(status, message, transactionId, msisdn, amount, refId);
        }
    }

    /**
     * Any environment other than LIVE, including null, selects the test endpoints.
     */
    public IMEPayment(Context context, ENVIRONMENT environment){
        this.context = context;
        if (environment == ENVIRONMENT.LIVE) {
            UrlConfig.setPlatformLive(true);
        }else{
            UrlConfig.setPlatformLive(false);
        }
    }

    /**
     * Checks run in order, and the first failure throws IllegalArgumentException before the
     * callback is stored or any activity is started.
     */
    public void performPayment(String merchantCode, String merchantName, String merchantUrl, String amount, String refId, String module, String user, String password ,IMEPaymentCallback callback) {
        try {
            new URL(merchantUrl);
        }catch (MalformedURLException err){
            throw new IllegalArgumentException("The merchant Url is not valid");
        }

        // An empty merchant code passes; only null or more than nine characters is rejected.
        if (merchantCode == null || merchantCode.length() > 9) {
            throw new IllegalArgumentException("Invalid Merchant Code.");
        }
        if (merchantName == null || merchantName.length() < 1) {
            throw new IllegalArgumentException("Invalid Merchant Name.");
        }
        if (!validateCurrency(amount)){
            throw new IllegalArgumentException("Invalid Amount: "+amount+". Please enter proper amount");
        }
        // An empty reference id is accepted; only null is rejected.
        if (refId == null){
            throw new IllegalArgumentException("Invalid Reference Id.");
        }
        if (module == null || module.length() < 1){
            throw new IllegalArgumentException("Invalid Module.");
        }
        if (user == null || user.length() < 1){
            throw new IllegalArgumentException("Invalid User.");
        }
        if (password == null || password.length() < 1){
            throw new IllegalArgumentException("Invalid password.");
        }

        Intent intent = new Intent(context, IMEPayActivity.class);
        intent.putExtra("merchantCode", merchantCode);
        intent.putExtra("merchantName", merchantName);
        intent.putExtra("merchantUrl", merchantUrl);
        intent.putExtra("amount", amount);
        intent.putExtra("refId", refId);
        intent.putExtra("module", module);
        intent.putExtra("user", user);
        intent.putExtra("password", password);
        // Stored only after every check passes, so a rejected call leaves any earlier callback in
        // place.
        paymentCallback = callback;
        intent.putExtra("Listener", new MainCallback());
        // NEW_TASK allows starting from a context that is not an Activity; REORDER_TO_FRONT brings
        // an existing instance forward instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Accepts only digits with at most one dot followed by a digit: "100", "10.5" and ".5" pass,
     * while "10.", "1.2.3", "-5" and "1,000" fail.
     */
    private boolean validateCurrency(String amount){
        if (amount == null || amount.length() < 1){
            return false;
        }
        if (amount.contains(".")){
            if (amount.matches("[\\d]*\\.[\\d]+")){
                return true;
            }else{
                return false;
            }
        }else{
            if (amount.matches("[\\d]+")){
                return  true;
            }else{
                return false;
            }
        }
    }
}
