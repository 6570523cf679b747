package com.velvivan.imepaysdk.presentation.presenter;

import android.util.Log;

import com.nordera.httpclient.Callback;
import com.nordera.httpclient.HTTPResponse;
import com.velvivan.imepaysdk.network.SplashFragmentHTTPClient;
import com.velvivan.imepaysdk.presentation.abs.SplashFragmentContract;
import com.velvivan.imepaysdk.presentation.interactor.SplashFragmentInteractor;
import com.velvivan.imepaysdk.utils.GeneralUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the splash step. It fetches a token, then posts to the merchant API, and reports a
 * single outcome to the view. Internally, 1 means success and -1 means failure.
 */
public class SplashFragmentPresenterImpl implements SplashFragmentContract, SplashFragmentInteractor {

    SplashFragmentViewContract splashFragmentViewContract;
    SplashNetworKInteractor splashNetworKInteractor;


    public SplashFragmentPresenterImpl(SplashFragmentViewContract splashFragmentViewContract) {
        this.splashFragmentViewContract = splashFragmentViewContract;
        splashNetworKInteractor = new SplashFragmentHTTPClient(this);
    }

    private String sessionToken;
    private String sessionAmount;
    private String sessionMerchantCode;
    private String sessionMerchantUrl;
    private String sessionAuth;
    private String sessionModule;
    private String sessionRefId;


    /***********************************************************************************************
     * Callbacks
     **********************************************************************************************/

    private void onTokenRecieved(String message, int code) {
        // A destroyed fragment's answers are dropped: its session is cleared and its view is gone.
        if (splashFragmentViewContract == null) return;
        // The code here is the internal flag, not the server's ResponseCode, because the callbacks
        // turn the server's 0 into 1. Success chains straight into the merchant post, so the view
        // hears back only once, after both calls succeed or the first one fails.
        if (code == 1) {
            sessionToken = message;
            postToMerchant();
        } else {
            // The loading dialog is hidden here because on this path onPostedToMerchant never runs
            // to hide it.
            splashFragmentViewContract.showLoadingDialog(false, message);
            splashFragmentViewContract.onApplicationValidated(message, -1);
        }
    }


    /**
     * On success the view gets the stored token, not the merchant's message. sessionToken must
     * therefore already be set when the post starts.
     */
    private void onPostedToMerchant(String message, int code) {
        if (splashFragmentViewContract == null) return;
        splashFragmentViewContract.showLoadingDialog(false, message);
        if (code == 1) {
            splashFragmentViewContract.onApplicationValidated(sessionToken, code);
        } else {
            splashFragmentViewContract.onApplicationValidated(message, code);
        }
    }


    /***********************************************************************************************
     *  Implementation of SplashFragmentContract
     **********************************************************************************************/

    @Override
    public void validateApplication(String user, String password, String merchantCode, String merchantUrl, String module, String amount, String refId) {
        splashFragmentViewContract.showLoadingDialog(true, "");
        // Authorization header value: user and password go through GeneralUtils, then "Basic " is
        // put in front. Module is encoded on its own.
        sessionAuth = "Basic " + GeneralUtils.getConvertedStringBase64(user, password);
        sessionModule = GeneralUtils.getConvertedStringBase64(module);
        sessionMerchantCode = merchantCode;
        sessionMerchantUrl = merchantUrl;
        sessionAmount = amount;
        sessionRefId = refId;
        // The session fields are stored before the request because postToMerchant reads them from
        // the fields rather than taking parameters.
        splashNetworKInteractor.getToken(sessionAuth, sessionModule, sessionMerchantCode, sessionAmount, sessionRefId, new ApplicationValidationCallback());
    }

    private void postToMerchant() {
        splashNetworKInteractor.postToMerchant(sessionToken, sessionAuth, sessionModule, sessionMerchantCode, sessionMerchantUrl, sessionAmount, sessionRefId, new PostToMerchantCallback());
    }

    @Override
    public void onFragmentDestroy() {
        // Fields are reset to empty strings, not null. The view is let go, so answers that arrive
        // later are dropped.
        splashFragmentViewContract = null;
        sessionToken = "";
        sessionAmount = "";
        sessionMerchantCode = "";
        sessionMerchantUrl = "";
        sessionAuth = "";
        sessionModule = "";
        sessionRefId = "";
    }


    /***********************************************************************************************
     *
     *  Network callbacks
     *
     **********************************************************************************************/

    /**
     * 'Callback' for get Token
     */
    public class ApplicationValidationCallback implements Callback {

        @Override
        public void onSuccess(HTTPResponse httpResponse) {
            // -1 marks "could not parse". Invalid JSON and a missing ResponseCode or TokenId key
            // both end up here through JSONException.
            int responseCode = -1;
            String tokenId = "";
            try {
                JSONObject response = new JSONObject(httpResponse.getResponseBody());
                responseCode = response.getInt("ResponseCode");
                tokenId = response.getString("TokenId");
            } catch (JSONException e) {
                e.printStackTrace();
                tokenId = "";
                responseCode = -1;
            }

            // The server's ResponseCode is inverted: 0 means success and becomes 1, while 1 (or any
            // other code) means failure and becomes -1. The error suffix x101 marks the token stage
            // and x102 the merchant stage.
            switch (responseCode) {
                case -1:
                    onTokenRecieved("Response could not be parsed. (ErrorCode: x101).", responseCode);
                    break;
                case 0:
                    onTokenRecieved(tokenId, 1);
                    break;
                case 1:
                default:
                    onTokenRecieved("Token is not generated. (ErrorCode: x101).", -1);
                    break;
            }
        }

        @Override
        public void onFailed(int responseCode) {
            // Only 401, 403 and 500 get their own text. Any other HTTP status gets the generic
            // support message.
            switch (responseCode) {
                case 401:
                    onTokenRecieved("Unauthorized. (ErrorCode: x101).", -1);
                    break;
                case 403:
                    onTokenRecieved("Connection Forbidden. (ErrorCode: x101).", -1);
                    break;
                case 500:
                    onTokenRecieved("Internal Server Error. (ErrorCode: x101).", -1);
                    break;
                default:
                    onTokenRecieved("Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x101).", -1);
                    break;
            }
        }

        @Override
        public void onConnectionNotEstablished(String message) {
            onTokenRecieved("Connection could not be established. (ErrorCode: x101).", -1);
        }
    }


    /**
     * 'Callback' for posting to merchant api
     */
    public class PostToMerchantCallback implements Callback {

        @Override
        public void onSuccess(HTTPResponse httpResponse) {

            int responseCode = -1;
            String responseMessage = "";
            try {
                Log.d("Response Pay", "Response ==" + httpResponse.getResponseBody());
                JSONObject response = new JSONObject(httpResponse.getResponseBody());
                responseCode = response.getInt("ResponseCode");
                responseMessage = response.getString("ResponseDescription");
            } catch (JSONException e) {
                e.printStackTrace();
                responseMessage = "";
                responseCode = -1;
            }

            switch (responseCode) {
                case -1:
                    onPostedToMerchant("Response could not be parsed. (ErrorCode: x102).", responseCode);
                    break;
                case 0:
                    onPostedToMerchant(responseMessage, 1);
                    break;
                case 1:
                default:
                    // On a server-side failure, the merchant's own description is shown with the
                    // stage code added after it.
                    onPostedToMerchant(responseMessage + " (ErrorCode: x102).", -1);
                    break;
            }
        }

        @Override
        public void onFailed(int responseCode) {
            switch (responseCode) {
                case 401:
                    onPostedToMerchant("Unauthorized. (ErrorCode: x102).", -1);
                    break;
                case 403:
                    onPostedToMerchant("Connection Forbidden. (ErrorCode: x102).", -1);
                    break;
                case 500:
                    onPostedToMerchant("Internal Server Error. (ErrorCode: x102).", -1);
                    break;
                default:
                    onPostedToMerchant("Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x102).", -1);
                    break;
            }
        }

        @Override
        public void onConnectionNotEstablished(String message) {
            onPostedToMerchant("Connection could not be established. (ErrorCode: x102).", -1);
        }
    }

}
