/*
 * Shows a static text page in a full-screen dialog. onCreateDialog builds the window, then
 * initializeComponent fills the title and body from getTitleRes and getTextRes. A subclass changes
 * the page only by overriding those two methods. The close button and a touch outside both dismiss
 * it.
 */
package com.nordaza.mart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.nordaza.mart.R;

/**
 * Full-screen page with the terms of use and a close button. DialogFragmentAboutUs reuses it with
 * its own title and text.
 */
public class DialogFragmentTerms extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    private TextView tvClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because onCreateDialog, which runs after onCreate, builds the Dialog on this
        // activity.
        activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_terms);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        initializeComponent(dialog);
        return dialog;
    }

    /**
     * Runs from onCreateDialog after setContentView, so the lookups find the dialog_terms views.
     */
    protected void initializeComponent(Dialog dialog) {
        tvClose = dialog.findViewById(R.id.dialog_terms_tvClose);
        TextView tvTitle = dialog.findViewById(R.id.dialog_terms_tvTitle);
        TextView tvText = dialog.findViewById(R.id.dialog_terms_tvText);
        tvTitle.setText(getTitleRes());
        tvText.setText(getTextRes());
        tvClose.setOnClickListener(this);
    }

    /**
     * Both hooks return string resource ids passed straight to setText. The defaults give the
     * terms page.
     */
    protected int getTitleRes() {
        return R.string.lbl_TermsOfUse;
    }

    protected int getTextRes() {
        return R.string.scr_terms_text;
    }

    @Override
    public void onClick(View v) {
        // Only tvClose is registered with this listener, so this is the one view that can reach
        // it.
        if (v == tvClose) {
            dismiss();
        }
    }
}
