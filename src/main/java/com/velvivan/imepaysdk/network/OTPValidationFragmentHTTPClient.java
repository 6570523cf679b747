/*
 * Sends the three POSTs of the OTP screen. validateOTP checks a code against the mobile number,
 * performPayment submits the payment with a token id, and confirmPayment confirms by transaction
 * id. Each method builds a JSON body, sets Authorization, module and JSON Content-Type headers,
 * and queues the request with HTTPClient at UrlConfig's base URL. That way the environment chosen
 * when IMEPayment was created applies. Results go straight to the presenter callback passed in,
 * the stored interactor is unused here, and nothing in this class enforces the order of calls.
 */
package com.velvivan.imepaysdk.network;

import android.util.Log;

import com.nordera.httpclient.HTTPClient;
import com.velvivan.imepaysdk.UrlConfig;
import com.velvivan.imepaysdk.presentation.interactor.OTPValidationFragmentInteractor;
import com.velvivan.imepaysdk.presentation.presenter.OTPValidationFragmentPresenterImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.velvivan.imepaysdk.utils.Constants.CONFIRM_URL;
import static com.velvivan.imepaysdk.utils.Constants.OTP_VALIDATE;
import static com.velvivan.imepaysdk.utils.Constants.PAY_URL;

public class OTPValidationFragmentHTTPClient implements OTPValidationFragmentInteractor.OTPValidationNetworkInteractor{

    private String TAG = "PAYMENTHTTP";
    private OTPValidationFragmentInteractor sajiloPayInteractor;

    public OTPValidationFragmentHTTPClient(OTPValidationFragmentInteractor sajiloPayInteractor) {
        this.sajiloPayInteractor = sajiloPayInteractor;
    }


    @Override
    public void performPayment(String authenticationCode, String merchantCode, String moduleCode,  String amount, String referenceId, String mobileNumber, String pin, String tokenId, final OTPValidationFragmentPresenterImpl.PaymentCallback mPaymentCallback) {
        JSONObject postBody = new JSONObject();
        try {
            postBody.put("MerchantCode",merchantCode);
            postBody.put("Amount",amount);
            postBody.put("RefId",referenceId);
            postBody.put("Msisdn", mobileNumber);
            postBody.put("Pin", pin);
            postBody.put("TokenId", tokenId);
        }catch (JSONException err){
            // A JSONException is only logged; the request still goes out with whatever fields were
            // added before it.
            Log.d(TAG, err.getMessage());
        }

        Map<String, String> map = new HashMap<>();
        map.put("Authorization",authenticationCode);
        // Lowercase "module" here, while confirmPayment and validateOTP send "Module"; HTTP header
        // names are case-insensitive, so both name the same header.
        map.put("module",moduleCode);
        map.put("Content-Type","application/json;charset=UTF-8");

        HTTPClient.enqueue(HTTPClient.request(UrlConfig.getBaseURL()+PAY_URL, map, "POST", postBody.toString(), mPaymentCallback));
    }

    @Override
    public void confirmPayment(String authenticationCode, String merchantCode, String moduleCode,  String transactionId, String referenceId, String msisdn, final OTPValidationFragmentPresenterImpl.ConfirmCallback mConfirmCallback) {
        JSONObject postBody = new JSONObject();
        try {
            postBody.put("MerchantCode",merchantCode);
            // Identified by transaction id and reference id; no amount, PIN or token is sent here.
            postBody.put("TransactionId", transactionId);
            postBody.put("RefId", referenceId);
            postBody.put("Msisdn", msisdn);
        }catch (JSONException err){
            Log.d(TAG, err.getMessage());
        }

        Map<String, String> map = new HashMap<>();
        map.put("Authorization",authenticationCode);
        map.put("Module",moduleCode);
        map.put("Content-Type","application/json;charset=UTF-8");
        HTTPClient.enqueue(HTTPClient.request(UrlConfig.getBaseURL()+CONFIRM_URL, map, "POST", postBody.toString(), mConfirmCallback));
    }

    @Override
    public void validateOTP(String OTP, String mobileNumber, String authenticationCode, String moduleCode, String merchantCode, final OTPValidationFragmentPresenterImpl.OTPValidateCallback otpValidateCallback) {

        JSONObject postBody = new JSONObject();
        try {
            // The OTP goes with only the mobile number and merchant code; no PIN or token is
            // included.
            postBody.put("Otp",OTP);
            postBody.put("Msisdn",mobileNumber);
            postBody.put("MerchantCode",merchantCode);
        }catch (JSONException err){
            Log.d(TAG, err.getMessage());
        }

        Map<String, String> map = new HashMap<>();
        map.put("Authorization",authenticationCode);
        map.put("Module",moduleCode);
        map.put("Content-Type","application/json;charset=UTF-8");

        HTTPClient.enqueue(HTTPClient.request(UrlConfig.getBaseURL()+OTP_VALIDATE,map, "POST", postBody.toString(), otpValidateCallback));
    }
}
