/*
 * Dialog fragment that shows text passed in its arguments under the key "desc", rendered as HTML
 * in a full-screen, untitled dialog with a transparent background. onCreate reads the argument and
 * keeps the activity. onCreateDialog, which the framework calls afterwards, builds the window and
 * hands it to initializeComponent, which binds the text view. The dialog is set to cancel on a
 * touch outside its content.
 */
package com.nordaza.mart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nordaza.mart.R;
import com.nordaza.mart.customecomponent.CustomTextView;

public class DialogCustom extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    Bundle bundle;
    String desc = "";

    CustomTextView dialogText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        bundle = getArguments();
        // Arguments must be set before the fragment is shown: with none, getArguments() is null
        // and this call throws.
        desc  = getArguments().getString("desc");


        System.out.println("description "+desc);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // requestFeature must run before setContentView below, because the window rejects feature
        // requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.custom_dialog);
        // The same attributes object is widened to fill the screen and written back so the window
        // applies the new size.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        initializeComponent(dialog);
        return dialog;
    }

    protected void initializeComponent(final Dialog dialog) {


        dialogText = dialog.findViewById(R.id.dialogText);

        System.out.println("description "+desc);

        // Html.fromHtml turns markup in desc, such as bold tags, into styled text before display.
        dialogText.setText(Html.fromHtml(desc));


    }

    @Override
    public void onClick(View v) {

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
