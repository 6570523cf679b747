/*
 * Shows the payment amount, merchant name and mobile number, takes a wallet PIN and asks the
 * presenter to request an OTP for it. The host activity supplies the payment arguments when the
 * fragment attaches, and onCreateView already reads them for the cashback banner, so attachment
 * must come before the view is built. On submit the PIN length is checked, then the arguments and
 * PIN go to proceedToRequestOTP. The answer comes back through onOTPRecieved, which passes the
 * outcome and the entered PIN to the activity as an OTPRequestListener. Cancel asks the host to
 * show its exit dialog.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.abs.BaseFragmentListener;
import com.velvivan.imepaysdk.presentation.abs.ConfirmationFragmentContract;
import com.velvivan.imepaysdk.presentation.abs.IMEPayActivityContract;
import com.velvivan.imepaysdk.presentation.presenter.ConfirmationFragmentPresenterImpl;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_POSITIVE;

public final class ConfirmationFragment extends BaseFragment implements ConfirmationFragmentContract
        .ConfirmationFragmentViewContract, View.OnClickListener {

    /**
     * The host activity implements this to learn whether the OTP request succeeded, with the
     * server message and the PIN the user typed, so the next step can reuse that PIN.
     */
    public interface OTPRequestListener extends BaseFragmentListener{
        void onOTPRequestCompletion(boolean isSuccess, String message, String pin);
    }

    TextView txtAmount;
    TextView txtMerchantName;
    TextView txtMobile;
    EditText edTxtWalletPin;
    Button btnSubmit;
    TextView btnCancel;

    Context context;
    /**
     * Taken from the host in onAttach and read by onCreateView, onViewCreated and the submit
     * handler.
     */
    IMEPayActivity.ArgsModel params;
    OtpValidationFragment.PaymentTransactionListener caller;
    ConfirmationFragmentContract confirmationFragmentContract;
    private String uname;
    private String password;
    private String msisdn;
    private String pin;
    private String module;
    private String merchantCode;

    /**
     * Attached in onStart and removed in onStop, so the keyboard-hiding callback runs only while
     * the fragment is started.
     */
    private PinTextWatcher pinTextWatcher;

    private RelativeLayout cashbackLayout;
    TextView cashbackValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirmation, container, false);
        txtAmount = view.findViewById(R.id.fragmentConfirmation_txtAmount);
        txtMerchantName = view.findViewById(R.id.fragmentConfirmation_txtMerchantName);
        txtMobile = view.findViewById(R.id.fragmentConfirmation_txtMobile);
        edTxtWalletPin = view.findViewById(R.id.fragmentConfirmation_edTxtWalletPin);
        btnSubmit = view.findViewById(R.id.fragmentConfirmation_btnSubmit);
        btnCancel = view.findViewById(R.id.fragmentConfirmation_btnCancel);
        cashbackLayout = view.findViewById(R.id.rlCashbackLayout);
        cashbackValue = view.findViewById(R.id.tv_cashback);
        // Hidden by default, and setCashBack shows it only when the amount earns a cashback above
        // zero.
        cashbackLayout.setVisibility(View.GONE);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Reads params, so it relies on onAttach having filled them, and an amount string that is
        // not a number makes parseDouble throw NumberFormatException here.
        setCashBack();
        // The presenter receives this fragment as its view.
        confirmationFragmentContract = new ConfirmationFragmentPresenterImpl(this);
        pinTextWatcher = new PinTextWatcher();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The amount string is shown as given, with a "Rs. " prefix and no formatting.
        txtAmount.setText("Rs. "+params.getAmount());
        txtMerchantName.setText(params.getMerchantName());
        txtMobile.setText(params.getMsisdn());
        edTxtWalletPin.requestFocus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(this.context);
        this.context = context;
        getDataFromActivity(context);

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
        getDataFromActivity(context);
    }

    /**
     * Casts the host to PaymentTransactionListener and asks it for the payment arguments, and a
     * ClassCastException is only logged under an empty tag.
     */
    private void getDataFromActivity(Context context) {
        try {
            caller = (OtpValidationFragment.PaymentTransactionListener) context;
            params = caller.getArguments();
        } catch (ClassCastException e) {
            Log.d("", context.getClass().getSimpleName() + "didn't implement PaymentTransactionListener listener");
        }
        params = caller.getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        edTxtWalletPin.addTextChangedListener(pinTextWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        edTxtWalletPin.removeTextChangedListener(pinTextWatcher);
    }


    @Override
    public void showMessage(String message) {
        ((IMEPayActivityContract)getActivity()).showToast(message);
    }

    @Override
    public void showLoadingDialog(boolean visible, String message) {
        ((IMEPayActivityContract)getActivity()).showProgressBar(visible, message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fragmentConfirmation_btnSubmit) {
            // Every field is reset first so values from an earlier submit are never reused, and if
            // params is null they stay empty strings.
            uname = "";
            password = "";
            msisdn = "";
            pin = "";
            module = "";
            merchantCode = "";

            if(params != null){
                uname = params.getUser();
                password = params.getPassword();
                msisdn = params.getMsisdn();
                module = params.getModule();
                merchantCode = params.getMerchantCode();
            }

            pin = edTxtWalletPin.getText().toString();

            // Only the length is checked, so any four characters pass, while "123" shows a toast
            // and sends no request.
            if(pin.length() !=4){
                showMessage("Pin must be of four digit length.");
                return;
            }

            hideKeyboard();

            confirmationFragmentContract.proceedToRequestOTP(msisdn, pin, merchantCode, module, uname,
                    password);
        } else if (view.getId() == R.id.fragmentConfirmation_btnCancel) {
            caller.showExitDialog();
        }
    }

    @Override
    public void showPaymentLoadingDialog(boolean visible, String message) {
        ((IMEPayActivityContract)getActivity()).showProgressBar(visible, message);
    }

    @Override
    public void onOTPRecieved(String transactionId, String message, int status) {
        // Any status other than RESPONSE_STATUS_POSITIVE is reported as a failure, and the PIN is
        // forwarded in both cases.
        if(status == RESPONSE_STATUS_POSITIVE) ((OTPRequestListener)getActivity()).onOTPRequestCompletion(true, message, pin);
        else ((OTPRequestListener)getActivity()).onOTPRequestCompletion(false, message, pin);
    }

    private class PinTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            // Hides the keyboard once the fourth character is typed but does not submit.
            if(s.toString().length() == 4) hideKeyboard();
        }
    }

    /**
     * Maps an amount to a cashback in rupees using bands that are open below and closed above. For
     * example 50 and 124 give 10, 124.5 and 249 give 40, 249.5 and 250 give 100, and 49 or 251
     * give 0.
     */
    private int getCashBackValue(double amount){
        int CB_10 = 10; //cashback value on amounts above 49 up to 124
        int CB_40 = 40; //cashback value on amounts above 124 up to 249
        int CB_100 = 100; //cashback value on amounts above 249 up to 250

        if(amount>49 && amount<=124) return CB_10;
        if(amount>124 && amount<=249) return CB_40;
        if(amount>249 && amount<=250) return CB_100;

        return 0;
    }

    private void setCashBack(){
        double amount = Double.parseDouble(params.getAmount());
        int cashback = getCashBackValue(amount);
        if(cashback > 0){
            cashbackLayout.setVisibility(View.VISIBLE);
            // For example, an amount of "150" gives a cashback of 40, shown as "Rs. 40".
            cashbackValue.setText("Rs. "+cashback);
        }
    }
}
