/*
 * Requests an OTP for a payer and turns every outcome into a single view call. proceedToRequestOTP
 * shows the payment loading dialog, builds the credentials and module strings, and hands them to
 * the HTTP client with a fresh OTPRequestCallback. Each of the callback's three exits hides that
 * dialog first and then calls onOTPRecieved with an empty transaction id, a message and a positive
 * or negative status.
 */
package com.velvivan.imepaysdk.presentation.presenter;

import com.nordera.httpclient.Callback;
import com.nordera.httpclient.HTTPResponse;
import com.velvivan.imepaysdk.network.ConfirmationFragmentHTTPClient;
import com.velvivan.imepaysdk.presentation.abs.ConfirmationFragmentContract;
import com.velvivan.imepaysdk.presentation.interactor.ConfirmationFragmentInteractor;
import com.velvivan.imepaysdk.utils.GeneralUtils;

import org.json.JSONException;
import org.json.JSONObject;

import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_401_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_403_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_500_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_DEFAULT_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_FORMAT_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_IO_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_NEGATIVE;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_POSITIVE;

/**
 * The interactor interface is implemented only for its nested ConfirmationNetworKInteractor type;
 * at the outer level it declares no methods.
 */
public class ConfirmationFragmentPresenterImpl implements ConfirmationFragmentContract, ConfirmationFragmentInteractor {

    private ConfirmationFragmentViewContract confirmationFragmentViewContract;
    private ConfirmationNetworKInteractor confirmationNetworKInteractor;
    private String TAG = "PAYMENTHTTP";

    public ConfirmationFragmentPresenterImpl(ConfirmationFragmentViewContract confirmationFragmentViewContract) {
        this.confirmationFragmentViewContract = confirmationFragmentViewContract;
        // Created once per presenter, so every OTP request from this presenter goes through the
        // same client instance.
        this.confirmationNetworKInteractor = new ConfirmationFragmentHTTPClient(this);
    }

    @Override
    public void proceedToRequestOTP(String msisdn, String pin, String merchantCode, String module, String username, String password) {
        // Shown before the request; every exit of OTPRequestCallback hides it before reporting.
        confirmationFragmentViewContract.showPaymentLoadingDialog(true, "Requesting for OTP Code...");
        // Credentials are rebuilt on each call from the username and password with a "Basic "
        // prefix; nothing is kept between calls.
        String credentials = "Basic " + GeneralUtils.getConvertedStringBase64(username, password);
        // The module goes through the same helper before sending, as in the OTP validation
        // presenter.
        String encodedModule = GeneralUtils.getConvertedStringBase64(module);
        confirmationNetworKInteractor.requestForOTP(msisdn, pin, merchantCode, credentials, encodedModule, new OTPRequestCallback());
    }

    /**
     * Public and non-static, so each instance is bound to this presenter and reaches its view
     * field; the interactor's requestForOTP signature names this type.
     */
    public class OTPRequestCallback implements Callback {
        @Override
        public void onSuccess(HTTPResponse response) {
            confirmationFragmentViewContract.showPaymentLoadingDialog(false, "");
            int code = -1;
            String message = "";
            try {
                // A body that is not a JSON object, or one missing ResponseCode or
                // ResponseDescription, throws JSONException and lands in the catch.
                JSONObject jsonObject = new JSONObject(response.getResponseBody());
                code = jsonObject.getInt("ResponseCode");
                message = jsonObject.getString("ResponseDescription");
            } catch (JSONException e) {
                e.printStackTrace();
                // Resets to -1 even when ResponseCode parsed before ResponseDescription failed, so
                // a half-read body counts as malformed; for example {"ResponseCode":100} alone
                // ends as a format error.
                code = -1;
            }

            // A parse failure leaves code at -1, which the else branch reports; any code other
            // than 100 is reported as a failure with the server's description.
            if (code != -1) {
                switch (code) {
                    // Only 100 counts as success (view code 1); 101, 102, 115 and any other code
                    // are reported as failures with the server's description.
                    case 100:
                        confirmationFragmentViewContract.onOTPRecieved("", message, RESPONSE_STATUS_POSITIVE);
                        break;
                    case 101:
                        confirmationFragmentViewContract.onOTPRecieved("", message, RESPONSE_STATUS_NEGATIVE);
                        break;
                    case 102:
                        confirmationFragmentViewContract.onOTPRecieved("", message, RESPONSE_STATUS_NEGATIVE);
                        break;
                    case 115:
                    default:
                        confirmationFragmentViewContract.onOTPRecieved("", message, RESPONSE_STATUS_NEGATIVE);
                        break;
                }
            } else {
                // The server text is not available here, so the fixed format error text is shown.
                confirmationFragmentViewContract.onOTPRecieved("", RESPONSE_FORMAT_ERROR, RESPONSE_STATUS_NEGATIVE);
            }
        }

        @Override
        public void onFailed(int responseCode) {
            // onFailed carries an HTTP status rather than a body; 401, 403 and 500 get their own
            // texts, and any other status, say 404, gets RESPONSE_DEFAULT_ERROR.
            confirmationFragmentViewContract.showPaymentLoadingDialog(false, "");
            String errorMessage;
            switch (responseCode) {
                case 401:
                    errorMessage = RESPONSE_401_ERROR;
                    break;
                case 403:
                    errorMessage = RESPONSE_403_ERROR;
                    break;
                case 500:
                    errorMessage = RESPONSE_500_ERROR;
                    break;
                default:
                    errorMessage = RESPONSE_DEFAULT_ERROR;
                    break;
            }
            confirmationFragmentViewContract.onOTPRecieved("", errorMessage, RESPONSE_STATUS_NEGATIVE);
        }

        @Override
        public void onConnectionNotEstablished(String message) {
            confirmationFragmentViewContract.showPaymentLoadingDialog(false, "");
            // The library's message argument is ignored; the view always sees RESPONSE_IO_ERROR.
            confirmationFragmentViewContract.onOTPRecieved("", RESPONSE_IO_ERROR, RESPONSE_STATUS_NEGATIVE);
        }
    }
}
