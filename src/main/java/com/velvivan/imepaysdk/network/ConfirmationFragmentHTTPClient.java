/*
 * Builds the OTP request for the confirmation step. The JSON body carries the mobile number, PIN
 * and merchant code, with Authorization, module and JSON Content-Type headers. The POST is queued
 * with HTTPClient at UrlConfig's base URL plus OTP_REQUEST. The result goes straight to the
 * presenter's OTPRequestCallback; this method does not use the stored interactor.
 */
package com.velvivan.imepaysdk.network;

import android.util.Log;

import com.nordera.httpclient.HTTPClient;
import com.velvivan.imepaysdk.UrlConfig;
import com.velvivan.imepaysdk.presentation.interactor.ConfirmationFragmentInteractor;
import com.velvivan.imepaysdk.presentation.presenter.ConfirmationFragmentPresenterImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.velvivan.imepaysdk.utils.Constants.OTP_REQUEST;

public class ConfirmationFragmentHTTPClient implements ConfirmationFragmentInteractor.ConfirmationNetworKInteractor{

    private String TAG = "PAYMENTHTTP";
    private ConfirmationFragmentInteractor sajiloPayInteractor;

    public ConfirmationFragmentHTTPClient(ConfirmationFragmentInteractor sajiloPayInteractor) {
        this.sajiloPayInteractor = sajiloPayInteractor;
    }

    @Override
    public void requestForOTP(String mobileNumber, String pin, String merchantCode, String authenticationCode, String moduleCode, final ConfirmationFragmentPresenterImpl.OTPRequestCallback otpRequestCallback) {

        JSONObject postBody = new JSONObject();
        try {
            postBody.put("Msisdn",mobileNumber);
            postBody.put("Pin",pin);
            postBody.put("MerchantCode",merchantCode);
        } catch(JSONException jsonException){
            // A JSONException is only logged, so the request is still sent with the fields added
            // before it.
            Log.d("IMESDKTEST",jsonException.getMessage());
        }

         Map<String, String> map = new HashMap<>();
        map.put("Authorization",authenticationCode);
        // This header is lowercase "module", unlike the "Module" sent by most other requests; HTTP
        // treats header names as case-insensitive.
        map.put("module",moduleCode);
        map.put("Content-Type","application/json;charset=UTF-8");

        HTTPClient.enqueue(HTTPClient.request(UrlConfig.getBaseURL()+OTP_REQUEST,map,"POST", postBody.toString(), otpRequestCallback));
    }
}
