/*
 * Asks the user for a ten-character mobile number and hands it to the host activity, which must
 * implement MsisdnPromptListener. The field is focused and the keyboard is opened after a short
 * delay. The keyboard is hidden as soon as ten characters are typed, and the OK button delivers
 * the number only when its length is exactly ten. The click and text listeners are attached in
 * onStart and detached in onStop, so they act only while the fragment is started.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.abs.BaseFragmentListener;

public class MsisdnPromptFragment extends BaseFragment implements View.OnClickListener{
    EditText msisdnEdTxt;
    Button okButton;
    private MobileNumberTextWatcher mobileNumberTextWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msisdn_prompt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        msisdnEdTxt = view.findViewById(R.id.fragmentMsisdnPrompt_edTxtMsisdn);
        okButton = view.findViewById(R.id.fragmentMsisdnPrompt_btnSubmit);
        mobileNumberTextWatcher = new MobileNumberTextWatcher();
        msisdnEdTxt.requestFocus();
        // Opens the keyboard 200 ms after the view is set up and focused, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(msisdnEdTxt);
            }
        }, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        okButton.setOnClickListener(this);
        msisdnEdTxt.addTextChangedListener(mobileNumberTextWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        okButton.setOnClickListener(null);
        msisdnEdTxt.removeTextChangedListener(mobileNumberTextWatcher);
    }



    @Override
    public void onClick(View view) {
        // A number of any other length is ignored with no message, and the keyboard stays open.
        if(validateMobile()){
            hideKeyboard();
            ((MsisdnPromptListener)getActivity()).setMsisdn(msisdnEdTxt.getText().toString());
        }
    }

    /**
     * Only the length is checked, not whether the characters are digits.
     */
    private boolean validateMobile(){
        if(msisdnEdTxt.getText().length() != 10) return false;
        else return true;
    }

    private class MobileNumberTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Hides the keyboard at ten characters but does not submit, so the user still taps OK.
            if(editable.toString().length() == 10) hideKeyboard();
        }
    }

    /**
     * The host activity implements this to receive the validated number.
     */
    public interface MsisdnPromptListener extends  BaseFragmentListener{
        void setMsisdn(String msisdn);
    }
}
