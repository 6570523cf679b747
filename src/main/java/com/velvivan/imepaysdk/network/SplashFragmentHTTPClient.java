/*
 * Sends the two POSTs of the splash step. getToken posts the merchant code, amount and reference
 * id to UrlConfig's base URL plus APP_VALIDATION_URL. postToMerchant sends a token id with the
 * same payment details to the merchant's own URL. Both set Authorization, Module and JSON
 * Content-Type headers, queue the request with HTTPClient, and pass the result straight to the
 * presenter's callback; the stored interactor is not used.
 */
package com.velvivan.imepaysdk.network;

import android.util.Log;

import com.nordera.httpclient.HTTPClient;
import com.velvivan.imepaysdk.UrlConfig;
import com.velvivan.imepaysdk.presentation.interactor.SplashFragmentInteractor;
import com.velvivan.imepaysdk.presentation.presenter.SplashFragmentPresenterImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.velvivan.imepaysdk.utils.Constants.APP_VALIDATION_URL;

public class SplashFragmentHTTPClient implements SplashFragmentInteractor.SplashNetworKInteractor{

    private String TAG = "SPLASHHTTP";
    private SplashFragmentInteractor splashFragmentInteractor;

    public SplashFragmentHTTPClient(SplashFragmentInteractor splashFragmentInteractor) {
        this.splashFragmentInteractor = splashFragmentInteractor;
    }

    @Override
    public void getToken(String authenticationCode, String moduleCode, String merchantCode, String amount, String referenceId, final SplashFragmentPresenterImpl.ApplicationValidationCallback mApplicationValidationCallback) {
        JSONObject postBody = new JSONObject();
        try {
            postBody.put("MerchantCode",merchantCode);
            postBody.put("Amount",amount);
            postBody.put("RefId",referenceId);
        }catch (JSONException err){
            // A JSONException is only logged; the request is still queued with the fields added
            // before it.
            Log.d(TAG, err.getMessage());
        }

        Map<String, String> map = new HashMap<>();
        map.put("Authorization",authenticationCode);
        map.put("Module",moduleCode);
        map.put("Content-Type","application/json;charset=UTF-8");

        HTTPClient.enqueue(HTTPClient.request(UrlConfig.getBaseURL()+APP_VALIDATION_URL,map, "POST", postBody.toString(), mApplicationValidationCallback));
    }

    @Override
    public void postToMerchant(String tokenId, String merchantAuthenticationCode, String module, String merchantCode, String merchantUrl, String amount, String refId, SplashFragmentPresenterImpl.PostToMerchantCallback postToMerchantCallback) {
        JSONObject postBody = new JSONObject();
        try {
            postBody.put("TokenId",tokenId);
            postBody.put("Amount",amount);
            // The merchant body names this field ReferenceId, whereas the payment API bodies call
            // it RefId.
            postBody.put("ReferenceId",refId);
            postBody.put("MerchantCode",merchantCode);
        }catch (JSONException err){
            Log.d(TAG, err.getMessage());
        }

        Map<String, String> map = new HashMap<>();
        map.put("Authorization", merchantAuthenticationCode);
        map.put("Module", module);
        map.put("Content-Type","application/json;charset=UTF-8");

        // merchantUrl is used as given, bypassing UrlConfig and its override; performPayment only
        // checked that it parses as a URL.
        HTTPClient.enqueue(HTTPClient.request(merchantUrl,map, "POST", postBody.toString(), postToMerchantCallback));
    }
}
