/*
 * Drives the OTP check and then the payment with its confirmation, reporting results to the view.
 * validateOTP and validatePaymentParams copy the caller's credentials and payment fields into
 * presenter fields, because the confirmation step is started later from a callback and reads them
 * back. A payment response with code 0 saves its transaction id, waits five seconds on the main
 * thread and sends a confirmation; a failed first confirmation is retried once after another five
 * seconds before the result is reported as pending. Each callback path that reports to the view
 * hides the loading dialog first.
 */
package com.velvivan.imepaysdk.presentation.presenter;

import android.os.Handler;
import android.os.Looper;

import com.nordera.httpclient.Callback;
import com.nordera.httpclient.HTTPResponse;
import com.velvivan.imepaysdk.network.OTPValidationFragmentHTTPClient;
import com.velvivan.imepaysdk.presentation.abs.OTPValidationFragmentContract;
import com.velvivan.imepaysdk.presentation.interactor.OTPValidationFragmentInteractor;
import com.velvivan.imepaysdk.utils.GeneralUtils;

import org.json.JSONException;
import org.json.JSONObject;

import static com.velvivan.imepaysdk.utils.Constants.PAYMENT_TRANSACTION_COMPLETE;
import static com.velvivan.imepaysdk.utils.Constants.PAYMENT_TRANSACTION_COMPLETE_CONFIRMATION_PENDING;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_401_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_403_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_500_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_DEFAULT_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_EMPTY_TOKEN_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_FORMAT_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_IO_ERROR;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_NEGATIVE;

/**
 * The interactor interface contributes only the nested OTPValidationNetworkInteractor type used by
 * the field above.
 */
public class OTPValidationFragmentPresenterImpl implements OTPValidationFragmentContract, OTPValidationFragmentInteractor {
    private OTPValidationFragmentViewContract otpValidationFragmentViewContract;
    private OTPValidationNetworkInteractor otpValidationNetworkInteractor;
    private String TAG = "PAYMENTHTTP";

    public OTPValidationFragmentPresenterImpl(OTPValidationFragmentViewContract otpValidationFragmentViewContract) {
        this.otpValidationFragmentViewContract = otpValidationFragmentViewContract;
        // One client per presenter; the OTP check, the payment and both confirmation attempts all
        // go through it.
        this.otpValidationNetworkInteractor = new OTPValidationFragmentHTTPClient(this);
    }

    /**
     * These fields carry state from the request to the delayed confirmation; validatePaymentParams
     * sets all but _transactionId and confirmPayment reads them, so a confirmation is meaningful
     * only after a payment request.
     */
    private String _uname = "";
    private String _password = "";
    private String _merchantCode = "";
    private String _refId = "";
    private String _msisdn = "";
    private String _module = "";
    /**
     * Set only from a payment response with code 0, and read by the delayed confirmations and the
     * final result, so the view gets the id of the payment being confirmed.
     */
    private String _transactionId = "";

    @Override
    public void validateOTP(String otp, String msisdn, String module, String merchantCode, String username, String password) {
        // validateOTP sets only these three fields; _module, _refId and _msisdn keep their earlier
        // values.
        _uname = username;
        _password = password;
        _merchantCode = merchantCode;
        String credentials = "Basic " + GeneralUtils.getConvertedStringBase64(username, password);
        // Unlike validatePaymentParams, the module is converted straight from the argument and is
        // not saved to _module.
        String encodedModule = GeneralUtils.getConvertedStringBase64(module);
        otpValidationNetworkInteractor.validateOTP(otp, msisdn, credentials, encodedModule, _merchantCode, new OTPValidateCallback());
    }

    @Override
    public void validatePaymentParams(String uname, String password, String merchantCode, String module, String amount, String refId, String msisdn, String pin, String token) {
        _uname = uname;
        _password = password;
        _merchantCode = merchantCode;
        _refId = refId;
        _msisdn = msisdn;
        _module = module;
        // Shown before the token check so both branches share it; the empty-token branch hides it
        // at once.
        otpValidationFragmentViewContract.showLoadingDialog(true, "Processing Payment Request...");
        // An empty token fails locally without a network call; a null token throws
        // NullPointerException here instead.
        if (token.length() == 0) {
            otpValidationFragmentViewContract.showLoadingDialog(false, "");
            otpValidationFragmentViewContract.onPaymentResultRecieved("", RESPONSE_EMPTY_TOKEN_ERROR, RESPONSE_STATUS_NEGATIVE);
        } else {
            String credentials = "Basic " + GeneralUtils.getConvertedStringBase64(uname, password);
            // Reads the field just assigned, so the module sent here matches the one
            // confirmPayment converts later.
            String encodedModule = GeneralUtils.getConvertedStringBase64(this._module);
            // merchantCode, amount, refId, msisdn, pin and token go to the client as given; only
            // credentials and module are converted.
            otpValidationNetworkInteractor.performPayment(credentials, merchantCode, encodedModule, amount, refId, msisdn, pin, token, new PaymentCallback());
        }
    }

    /**
     * True until the first failed confirmation in this presenter instance; nothing in the class
     * sets it back, so a later payment through the same presenter gets no retry.
     */
    private boolean firstTimeConfirm = true;

    /**
     * Handles the payment response; code 0 does not report to the view but starts the confirmation
     * step.
     */
    public class PaymentCallback implements Callback {
        @Override
        public void onSuccess(HTTPResponse response) {
            int code = -1;
            String message = "";
            String transactionId = "";
            try {
                // TransactionId is read in the same try, so a body with ResponseCode 0 but no
                // TransactionId is reported as a format error rather than confirmed.
                JSONObject jsonObject = new JSONObject(response.getResponseBody());
                code = jsonObject.getInt("ResponseCode");
                message = jsonObject.getString("ResponseDescription");
                transactionId = jsonObject.getString("TransactionId");
            } catch (JSONException e) {
                e.printStackTrace();
                code = -1;
            }
            // Codes other than -1 and 0 are reported to the view as a failed payment, as 1 is.
            switch (code) {
                case -1:
                    otpValidationFragmentViewContract.showLoadingDialog(false, "");
                    otpValidationFragmentViewContract.onPaymentResultRecieved("", RESPONSE_FORMAT_ERROR, RESPONSE_STATUS_NEGATIVE);
                    break;
                case 0:
                    _transactionId = transactionId;
                    // Hiding and then reshowing swaps the dialog text while keeping it visible
                    // through the wait.
                    otpValidationFragmentViewContract.showLoadingDialog(false, "");
                    otpValidationFragmentViewContract.showLoadingDialog(true, "Confirming Payment Request...");
                    // Posted to the main looper, so confirmPayment runs on the main thread after
                    // 5000 ms; if the retry below is needed too, the view hears about 10 seconds
                    // plus two network round trips after this response.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            confirmPayment(_transactionId);
                        }
                    }, 5000);
                    break;
                case 1:
                default:
                    otpValidationFragmentViewContract.showLoadingDialog(false, "");
                    // The server's description is passed through, with the transaction id left
                    // empty.
                    otpValidationFragmentViewContract.onPaymentResultRecieved("", message, RESPONSE_STATUS_NEGATIVE);
                    break;
            }
        }

        @Override
        public void onFailed(int responseCode) {
            // Status mapping matches the other callbacks: 401, 403 and 500 have their own texts,
            // anything else the default.
            otpValidationFragmentViewContract.showLoadingDialog(false, "");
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
            otpValidationFragmentViewContract.onPaymentResultRecieved("", errorMessage, RESPONSE_STATUS_NEGATIVE);
        }

        @Override
        public void onConnectionNotEstablished(String message) {
            otpValidationFragmentViewContract.showLoadingDialog(false, "");
            // The connection message is dropped in favour of RESPONSE_IO_ERROR.
            otpValidationFragmentViewContract.onPaymentResultRecieved("", RESPONSE_IO_ERROR, RESPONSE_STATUS_NEGATIVE);
        }
    }

    /**
     * Handles a confirmation response; confirmPayment creates a new instance for each call, so the
     * retry gets a fresh callback.
     */
    public class ConfirmCallback implements Callback {

        @Override
        public void onSuccess(HTTPResponse response) {
            int code = -1;
            String message = "";
            try {
                JSONObject jsonObject = new JSONObject(response.getResponseBody());
                code = jsonObject.getInt("ResponseCode");
                // As in the payment callback, a missing description turns the whole response into
                // a format error.
                message = jsonObject.getString("ResponseDescription");
            } catch (JSONException e) {
                e.printStackTrace();
                code = -1;
            }

            // An unrecognised confirm code is handled as 1: not confirmed.
            if (code != -1) {
                switch (code) {
                    case 0:
                        otpValidationFragmentViewContract.showLoadingDialog(false, "");
                        // Only this path and the pending path give the view the stored transaction
                        // id; failure paths pass an empty one.
                        otpValidationFragmentViewContract.onPaymentResultRecieved(_transactionId, message, PAYMENT_TRANSACTION_COMPLETE);
                        break;
                    case 1:
                    default:
                        // The first failed confirmation is retried once after a delay
                        if (firstTimeConfirm) {
                            // Cleared before posting, so a retried confirmation that fails again
                            // takes the else branch: the first failure retries, the second reports
                            // pending.
                            firstTimeConfirm = false;
                            // The dialog stays on screen through this wait, still showing the
                            // confirming text that PaymentCallback set.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    confirmPayment(_transactionId);
                                }
                            }, 5000);
                        } else {
                            otpValidationFragmentViewContract.showLoadingDialog(false, "");
                            // Reported with the server's last description and the pending status
                            // rather than as a failure, since the payment response itself returned
                            // code 0.
                            otpValidationFragmentViewContract.onPaymentResultRecieved(_transactionId, message, PAYMENT_TRANSACTION_COMPLETE_CONFIRMATION_PENDING);
                        }
                        break;
                }
            } else {
                otpValidationFragmentViewContract.showLoadingDialog(false, "");
                otpValidationFragmentViewContract.onPaymentResultRecieved("", RESPONSE_FORMAT_ERROR, RESPONSE_STATUS_NEGATIVE);
            }
        }

        @Override
        public void onFailed(int responseCode) {
            // An HTTP failure on either confirmation attempt ends the flow; only a code from a
            // parsed body leads to the retry.
            otpValidationFragmentViewContract.showLoadingDialog(false, "");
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
            otpValidationFragmentViewContract.onPaymentResultRecieved("", errorMessage, RESPONSE_STATUS_NEGATIVE);
        }

        @Override
        public void onConnectionNotEstablished(String message) {
            otpValidationFragmentViewContract.showLoadingDialog(false, "");
            otpValidationFragmentViewContract.onPaymentResultRecieved("", RESPONSE_IO_ERROR, RESPONSE_STATUS_NEGATIVE);
        }
    }

    /**
     * Rebuilds credentials and module from the stored fields because it runs from a delayed task
     * with no caller arguments; before any validatePaymentParams call those fields hold empty
     * strings or values left by validateOTP.
     */
    private void confirmPayment(String transactionId) {
        String credentials = "Basic " + GeneralUtils.getConvertedStringBase64(_uname, _password);
        String encodedModule = GeneralUtils.getConvertedStringBase64(this._module);
        // The retry state lives in firstTimeConfirm, not in the callback, so it survives across
        // the two attempts.
        otpValidationNetworkInteractor.confirmPayment(credentials, _merchantCode, encodedModule, transactionId, _refId, _msisdn, new ConfirmCallback());
    }

    /**
     * Handles the OTP check; on success the view gets true with a null message, so a view should
     * read the message only when the flag is false.
     */
    public class OTPValidateCallback implements Callback {
        @Override
        public void onSuccess(HTTPResponse response) {
            int code = -1;
            String message = "";
            try {
                JSONObject jsonObject = new JSONObject(response.getResponseBody());
                code = jsonObject.getInt("ResponseCode");
                message = jsonObject.getString("ResponseDescription");
            } catch (JSONException e) {
                e.printStackTrace();
                code = -1;
            }
            // -1 from a parse failure is reported as such; codes other than 0 fail as 1 does.
            switch (code) {
                case -1:
                    otpValidationFragmentViewContract.showLoadingDialog(false, "");
                    // This also covers a body that has ResponseCode but no ResponseDescription.
                    otpValidationFragmentViewContract.onOTPValidation(false, RESPONSE_FORMAT_ERROR);
                    break;
                case 0:
                    otpValidationFragmentViewContract.showLoadingDialog(false, "");
                    otpValidationFragmentViewContract.onOTPValidation(true, null);
                    break;
                case 1:
                default:
                    otpValidationFragmentViewContract.showLoadingDialog(false, "");
                    otpValidationFragmentViewContract.onOTPValidation(false, message);
                    break;
            }
        }

        @Override
        public void onFailed(int responseCode) {
            otpValidationFragmentViewContract.showLoadingDialog(false, "");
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
            // HTTP failures reach the view in the same form as a rejected code: false with the
            // mapped text.
            otpValidationFragmentViewContract.onOTPValidation(false, errorMessage);
        }

        @Override
        public void onConnectionNotEstablished(String message) {
            otpValidationFragmentViewContract.showLoadingDialog(false, "");
            otpValidationFragmentViewContract.onOTPValidation(false, RESPONSE_IO_ERROR);
        }
    }
}
