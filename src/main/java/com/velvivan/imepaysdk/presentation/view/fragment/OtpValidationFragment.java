/*
 * Collects the OTP the user received and carries out the last two steps of the payment through its
 * presenter. Submit calls validateOTP with the OTP and the payment arguments. On success,
 * onOTPValidation calls validatePaymentParams with the arguments, the session token and the stored
 * PIN, and the payment result arrives in onPaymentResultRecieved. Each outcome goes to the host
 * activity as a PaymentTransactionListener, and the host also supplies the arguments when the
 * fragment attaches. The listeners act only between onStart and onStop.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.abs.BaseFragmentListener;
import com.velvivan.imepaysdk.presentation.abs.IMEPayActivityContract;
import com.velvivan.imepaysdk.presentation.abs.OTPValidationFragmentContract;
import com.velvivan.imepaysdk.presentation.presenter.OTPValidationFragmentPresenterImpl;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

import static com.velvivan.imepaysdk.utils.Constants.PAYMENT_TRANSACTION_COMPLETE;
import static com.velvivan.imepaysdk.utils.Constants.PAYMENT_TRANSACTION_COMPLETE_CONFIRMATION_PENDING;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_NEGATIVE;

public class OtpValidationFragment extends BaseFragment implements View.OnClickListener, OTPValidationFragmentContract
        .OTPValidationFragmentViewContract {

    /**
     * The host implements this to receive the final outcome: a success flag, a status code, the
     * message and the transaction reference, which is empty on failure.
     */
    public interface PaymentTransactionListener extends BaseFragmentListener{
        void onPaymentProcessCompletion(boolean isSuccess, int result_code, String message,
                                        String transactionRef);
    }

    Button submitBtn;
    EditText otpEditTxt;
    private OTPValidationFragmentContract presenter;
    private OTPNumberTextWatcher otpNumberTextWatcher;
    /**
     * Filled in onAttach from the host, and both the click handler and the OTP success path read
     * it, so a host that does not implement the listener leaves it null.
     */
    private IMEPayActivity.ArgsModel params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otp_validation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        otpEditTxt = view.findViewById(R.id.fragmentOTP_edTxtOtp);
        submitBtn = view.findViewById(R.id.fragmentOTP_submitBtn);
        init();
    }

    private void init(){
        presenter = new OTPValidationFragmentPresenterImpl(this);
        otpEditTxt.requestFocus();
        // Opens the keyboard 200 ms after the field takes focus, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(otpEditTxt);
            }
        }, 200);
        otpNumberTextWatcher = new OTPNumberTextWatcher();
    }

    @Override
    public void onStart() {
        super.onStart();
        submitBtn.setOnClickListener(this);
        otpEditTxt.addTextChangedListener(otpNumberTextWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        submitBtn.setOnClickListener(null);
        otpEditTxt.removeTextChangedListener(otpNumberTextWatcher);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getDataFromActivity(context);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        getDataFromActivity(context);
    }

    /**
     * A ClassCastException is only logged under an empty tag, and params keeps its previous value.
     */
    private void getDataFromActivity(Context context){
        try {
            params = ((PaymentTransactionListener)context).getArguments();
        } catch (ClassCastException e) {
            Log.d("", context.getClass().getSimpleName() + "didn't implement PaymentTransactionListener listener");
        }
    }

    @Override
    public void onClick(View view) {
        // The OTP is not checked here, so even an empty field is sent to validateOTP.
        String msisdn = params.getMsisdn();
        String uname = params.getUser();
        String password = params.getPassword();
        String module = params.getModule();
        String merchantCode = params.getMerchantCode();
        presenter.validateOTP(otpEditTxt.getText().toString(), msisdn, module, merchantCode, uname, password);
    }

    @Override
    public void showMessage(String message) {
        ((IMEPayActivityContract)getActivity()).showToast(message);
    }

    @Override
    public void onPaymentResultRecieved(String transactionId, String message, int status) {
        hideKeyboard();
        // Only -1, 100 and 101 are forwarded; 100 and 101 both count as success with the
        // transaction id, and any other status reaches no one.
        switch (status){
            case RESPONSE_STATUS_NEGATIVE:
                ((PaymentTransactionListener)getActivity()).onPaymentProcessCompletion(false, status,
                        message, "");
                break;
            case PAYMENT_TRANSACTION_COMPLETE_CONFIRMATION_PENDING:
                ((PaymentTransactionListener)getActivity()).onPaymentProcessCompletion(true, status,
                        message, transactionId);
                break;
            case PAYMENT_TRANSACTION_COMPLETE:
                ((PaymentTransactionListener)getActivity()).onPaymentProcessCompletion(true, status,
                        message, transactionId);
                break;

        }

    }

    /**
     * On success this starts the payment itself. On failure no payment is tried, and the host is
     * told at once with RESPONSE_STATUS_NEGATIVE and the server message.
     */
    @Override
    public void onOTPValidation(boolean isSuccess, String message) {
        if(isSuccess){
            String sessionToken = params.getToken();
            String uname = params.getUser();
            String password = params.getPassword();
            String merchantCode = params.getMerchantCode();
            String amount = params.getAmount();
            String refId = params.getRefId();
            String msisdn = params.getMsisdn();
            String module = params.getModule();
            // The PIN comes from the arguments, not from this screen.
            String pin = params.takePin();

            presenter.validatePaymentParams(uname, password, merchantCode, module, amount, refId, msisdn,
                    pin, sessionToken);
        } else{
            ((PaymentTransactionListener)getActivity()).onPaymentProcessCompletion(false, RESPONSE_STATUS_NEGATIVE, message, "");
        }
    }

    @Override
    public void showLoadingDialog(boolean visible, String message) {
        ((IMEPayActivityContract)getActivity()).showProgressBar(visible, message);
    }

    private class OTPNumberTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            // Hides the keyboard at four characters but does not submit, so the user still taps
            // the button.
            if(s.toString().length() == 4) hideKeyboard();
        }
    }
}
