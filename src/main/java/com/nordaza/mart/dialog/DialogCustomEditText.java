/*
 * Dialog fragment that asks for an amount and returns it to its target fragment. onCreateDialog
 * sets up a full-screen dialog with the amount layout and wires the send button. A tap with empty
 * input shows a toast; otherwise sendResult delivers the text through the target's
 * onActivityResult under Wallet.EXTRA_AMOUNT and closes the dialog. The caller must set a target
 * fragment; without one nothing is sent and the dialog stays open.
 */
package com.nordaza.mart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.nordaza.mart.R;
import com.nordaza.mart.fragment.Wallet;
import com.nordaza.mart.util.CustomToast;

public class DialogCustomEditText extends DialogFragment{

    private Activity activity;

    EditText amountValue;
    Button sendId;
    /**
     * Kept as a field so that sendResult can dismiss the dialog built in onCreateDialog.
     */
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.cust_amount_picket);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        initializeComponent(dialog);
        return dialog;
    }

    protected void initializeComponent(final Dialog dialog) {

        amountValue = dialog.findViewById(R.id.amountValue);
        sendId = dialog.findViewById(R.id.sendId);
        // The hint joins the pricesymoble string resource with the prompt text.
        amountValue.setHint(getString(R.string.pricesymoble)+" Enter Amount");


        sendId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v==sendId){
                    // Only emptiness is checked here; the text is passed on as a string without
                    // any parsing.
                    if(amountValue.getText().toString().isEmpty()){
                        CustomToast.show(getActivity(),"Enter amount !");
                    }else {
                        sendResult(amountValue.getText().toString());
                    }

                }
            }
        });

    }

    private void sendResult(String msg) {
        // Without a target fragment the method returns before dismissing, so the dialog stays
        // open.
        if (getTargetFragment() == null) {
            return;
        }

        Intent i = new Intent();
        i.putExtra(Wallet.EXTRA_AMOUNT, msg);

        // The result goes straight to the target, with the request code given to setTargetFragment
        // and RESULT_OK.
        getTargetFragment()
                .onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
        dialog.dismiss();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
