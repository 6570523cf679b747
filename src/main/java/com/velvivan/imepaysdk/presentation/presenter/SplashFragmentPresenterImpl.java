/*
 * Runs the two-request validation behind the splash screen. validateApplication stores the
 * caller's inputs in session fields and asks the network interactor for a token. A positive token
 * answer makes onTokenRecieved post to the merchant with that token. Each request has its own
 * Callback class that turns HTTP statuses, connection errors and JSON bodies into a message plus a
 * status code. Both classes feed onTokenRecieved or onPostedToMerchant, which drive the view. The
 * session fields are shared by both requests, so postToMerchant only works after
 * validateApplication has filled them and a token has been stored.
 */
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

import static com.velvivan.imepaysdk.utils.Constants.GET_TOKEN_ERROR_CODE;
import static com.velvivan.imepaysdk.utils.Constants.POST_TO_MERCHANT_ERROR_CODE;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_401_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_403_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_500_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_DEFAULT_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_EMPTY_TOKEN_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_FORMAT_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_IO_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_NEGATIVE;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_POSITIVE;

/**
 * Serves both as the presenter for the view and as the interactor given to
 * SplashFragmentHTTPClient, which gets this instance in the constructor.
 */
public class SplashFragmentPresenterImpl implements SplashFragmentContract, SplashFragmentInteractor {

    /**
     * Becomes null once onFragmentDestroy runs. The result handlers check for that, but
     * validateApplication uses it directly, so validateApplication must not be called after
     * destroy.
     */
    SplashFragmentViewContract splashFragmentViewContract;
    SplashNetworKInteractor splashNetworKInteractor;


    public SplashFragmentPresenterImpl(SplashFragmentViewContract splashFragmentViewContract) {
        this.splashFragmentViewContract = splashFragmentViewContract;
        // The HTTP client is built here with this presenter, so it exists before
        // validateApplication can start a request.
        splashNetworKInteractor = new SplashFragmentHTTPClient(this);
    }

    /**
     * Session state shared by both requests. validateApplication fills it, onTokenRecieved adds
     * the token, and postToMerchant reads all of it.
     */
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
        // On success the message is the token itself. It is kept for the merchant post and later
        // given to the view as the result. The loading dialog stays up between the two requests.
        if (code == RESPONSE_STATUS_POSITIVE) {
            sessionToken = message;
            postToMerchant();
        } else {
            // A token failure ends the flow here. The dialog is hidden, the view gets the error
            // text with a negative status, and no merchant post is made.
            splashFragmentViewContract.showLoadingDialog(false, message);
            splashFragmentViewContract.onApplicationValidated(message, RESPONSE_STATUS_NEGATIVE);
        }
    }


    private void onPostedToMerchant(String message, int code) {
        if (splashFragmentViewContract == null) return;
        // This is the last step, so the dialog closes whatever the outcome.
        splashFragmentViewContract.showLoadingDialog(false, message);
        if (code == RESPONSE_STATUS_POSITIVE) {
            // On success the view gets the token kept from the first request, not the merchant's
            // description.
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
        // The user and password are encoded together into one value and prefixed with the HTTP
        // Basic scheme word. The module name is encoded on its own.
        sessionAuth = "Basic " + GeneralUtils.getConvertedStringBase64(user, password);
        sessionModule = GeneralUtils.getConvertedStringBase64(module);
        sessionMerchantCode = merchantCode;
        sessionMerchantUrl = merchantUrl;
        sessionAmount = amount;
        sessionRefId = refId;
        // Starts the chain. The answer arrives in ApplicationValidationCallback, which leads
        // either to postToMerchant or to an error on the view.
        splashNetworKInteractor.getToken(sessionAuth, sessionModule, sessionMerchantCode, sessionAmount, sessionRefId, new ApplicationValidationCallback());
    }

    private void postToMerchant() {
        // Sends every session field plus the token, so it relies on validateApplication having run
        // and a positive token answer having set sessionToken.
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
            // The -1 defaults and the catch send any body that is not JSON, or that lacks
            // ResponseCode or TokenId, to the format-error branch. Example: {"ResponseCode":0}
            // with no TokenId throws on getString and is reported as a format error, not a
            // success.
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
                    onTokenRecieved(RESPONSE_FORMAT_ERROR + GET_TOKEN_ERROR_CODE, responseCode);
                    break;
                case 0:
                    onTokenRecieved(tokenId, RESPONSE_STATUS_POSITIVE);
                    break;
                // The parsed TokenId is dropped on this path. Example: code 1 with a TokenId
                // present still gives the empty-token message.
                case 1:
                default:
                    onTokenRecieved(RESPONSE_EMPTY_TOKEN_ERROR + GET_TOKEN_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
                    break;
            }
        }

        @Override
        public void onFailed(int responseCode) {
            // Only 401, 403 and 500 get their own text. Every other HTTP status uses the default
            // message. Each message ends with the token-stage suffix.
            switch (responseCode) {
                case 401:
                    onTokenRecieved(RESPONSE_401_ERROR + GET_TOKEN_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
                    break;
                case 403:
                    onTokenRecieved(RESPONSE_403_ERROR + GET_TOKEN_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
                    break;
                case 500:
                    onTokenRecieved(RESPONSE_500_ERROR + GET_TOKEN_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
                    break;
                default:
                    onTokenRecieved(RESPONSE_DEFAULT_ERROR + GET_TOKEN_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
                    break;
            }
        }

        @Override
        public void onConnectionNotEstablished(String message) {
            // The connection message from the client is not shown. The fixed IO error text is sent
            // instead.
            onTokenRecieved(RESPONSE_IO_ERROR + GET_TOKEN_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
        }
    }


    /**
     * 'Callback' for posting to merchant api
     */
    public class PostToMerchantCallback implements Callback {

        @Override
        public void onSuccess(HTTPResponse httpResponse) {

            // Parses the same way as the token callback, but reads ResponseDescription. A missing
            // description throws and also becomes a format error.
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
                    onPostedToMerchant(RESPONSE_FORMAT_ERROR + POST_TO_MERCHANT_ERROR_CODE, responseCode);
                    break;
                case 0:
                    // The description is passed on, but onPostedToMerchant shows the stored token
                    // on success, not this text.
                    onPostedToMerchant(responseMessage, RESPONSE_STATUS_POSITIVE);
                    break;
                case 1:
                default:
                    // On failure the view shows the server's own description with the
                    // merchant-stage suffix. Example: description "Declined" with code 1 becomes
                    // "Declined" followed by POST_TO_MERCHANT_ERROR_CODE.
                    onPostedToMerchant(responseMessage + POST_TO_MERCHANT_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
                    break;
            }
        }

        @Override
        public void onFailed(int responseCode) {
            // Maps HTTP statuses the same way as the token callback, but uses the merchant-stage
            // suffix.
            switch (responseCode) {
                case 401:
                    onPostedToMerchant(RESPONSE_401_ERROR + POST_TO_MERCHANT_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
                    break;
                case 403:
                    onPostedToMerchant(RESPONSE_403_ERROR + POST_TO_MERCHANT_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
                    break;
                case 500:
                    onPostedToMerchant(RESPONSE_500_ERROR + POST_TO_MERCHANT_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
                    break;
                default:
                    onPostedToMerchant(RESPONSE_DEFAULT_ERROR + POST_TO_MERCHANT_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
                    break;
            }
        }

        @Override
        public void onConnectionNotEstablished(String message) {
            // As in the token stage, the client's message is replaced by the fixed IO error text.
            onPostedToMerchant(RESPONSE_IO_ERROR + POST_TO_MERCHANT_ERROR_CODE, RESPONSE_STATUS_NEGATIVE);
        }
    }

}
