/*
 * Shows a full-screen privacy layout in a dialog that closes from its close icon or from a tap
 * outside. onCreate caches the activity, onCreateDialog builds the window from it, and
 * initializeComponent wires the close icon and passes the policy asset's file name to
 * displayFromAsset.
 */
package com.nordaza.mart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.nordaza.mart.R;

public class DialogFragmentPrivacy extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    private ImageView ivClose;
    private Integer pageNumber = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        // Unlike the OTP dialog, a tap outside closes this one.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must come before setContentView, because Android rejects feature requests once content
        // has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_privacy);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        initializeComponent(dialog);
        return dialog;
    }

    protected void initializeComponent(Dialog dialog) {
        ivClose = dialog.findViewById(R.id.dialog_privacy_ivClose);
        ivClose.setOnClickListener(this);
        displayFromAsset("dotcarrotprivacypolicy.pdf");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view registered with this listener.
        if (v == ivClose) {
            dismiss();
        }
    }

    private void displayFromAsset(String assetFileName) {
    }

}
