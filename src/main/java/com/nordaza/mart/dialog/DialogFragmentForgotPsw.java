/*
 * Full-screen password-reset dialog. It collects an e-mail, checks its format and asks
 * ForgotScreenPresenter to send the request, with this fragment as the view that gets the outcome.
 * Dagger injects the presenter in onCreate, before onCreateDialog builds the window and wires the
 * two buttons. A progress dialog stays up from submit until showResponse or showError closes it,
 * and each shows its text as a toast.
 */
package com.nordaza.mart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.model.forgot.ForgotResponseModel;
import com.nordaza.mart.mvp.forgot.DaggerForgotScreenComponent;
import com.nordaza.mart.mvp.forgot.ForgotScreen;
import com.nordaza.mart.mvp.forgot.ForgotScreenModule;
import com.nordaza.mart.mvp.forgot.ForgotScreenPresenter;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import javax.inject.Inject;

/**
 * Full-screen dialog asking for the account e-mail; the presenter sends the reset request and the
 * dialog closes when the server accepts it.
 */
public class DialogFragmentForgotPsw extends DialogFragment implements View.OnClickListener, ForgotScreen.View {
    private Activity activity;

    /**
     * Injected by setupDagger in onCreate; null until then.
     */
    @Inject
    ForgotScreenPresenter mainPresenter;
    private TextView tvCancel;
    private TextView tvSubmit;
    private EditText etEmail;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        setupDagger();
    }

    /**
     * Takes the app-wide NetComponent from MyApplication and gives the module this fragment as the
     * view the presenter reports to.
     */
    private void setupDagger() {
        DaggerForgotScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .forgotScreenModule(new ForgotScreenModule(DialogFragmentForgotPsw.this))
                .build().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // requestFeature must run before setContentView, so the title is removed before the layout
        // is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_forgot_password);
        // Width and height are set to MATCH_PARENT after the content is added, which makes the
        // dialog fill the screen.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        initializeComponent(dialog);
        return dialog;
    }

    protected void initializeComponent(Dialog dialog) {
        tvCancel = dialog.findViewById(R.id.dialog_forgot_psw_tvCancel);
        tvSubmit = dialog.findViewById(R.id.dialog_forgot_psw_tvSubmit);
        etEmail = dialog.findViewById(R.id.dialog_forgot_psw_etEmail);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            dismiss();
        } else if (v == tvSubmit) {
            // Trimmed so spaces around the address do not fail the pattern check.
            String email = etEmail.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                CustomToast.show(getActivity(), getString(R.string.scr_enter_email));
            } else if (Utils.isOnline(activity, true)) {
                progressDialog = Utils.showProgressDialog(activity, getString(R.string.please_wait), false);
                mainPresenter.doForgot(email);
            }
        }
    }

    @Override
    public void showResponse(ForgotResponseModel response) {
        Utils.hideProgressDialogWhite(progressDialog);
        CustomToast.show(activity, response.getMsg());
        // Status 1 closes the dialog. Any other status leaves it open with the server message
        // shown, so the user can correct the address and submit again.
        if (response.getStatus() == 1) {
            dismiss();
        }
    }

    @Override
    public void showError(String error) {
        // Closes the same progress dialog as showResponse but leaves the form open as typed.
        Utils.hideProgressDialogWhite(progressDialog);
        CustomToast.show(activity, error);
    }
}
