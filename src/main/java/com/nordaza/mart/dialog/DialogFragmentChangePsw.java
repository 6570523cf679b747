/*
 * Dialog fragment for changing the user's password that acts as the view for a change-password
 * presenter. onCreate keeps the activity and has Dagger inject the presenter using the
 * application's network component. onCreateDialog then builds a full-screen dialog and binds its
 * three fields and two buttons. Save validates the input locally, checks connectivity and asks the
 * presenter to change the password for the stored user id. The presenter answers through
 * showResponse or showError, and a status of 1 reports success to the target fragment and closes
 * the dialog.
 */
package com.nordaza.mart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.model.changePsw.ChangePswModel;
import com.nordaza.mart.mvp.changepsw.ChangePswScreen;
import com.nordaza.mart.mvp.changepsw.ChangePswScreenModule;
import com.nordaza.mart.mvp.changepsw.ChangePswScreenPresenter;
import com.nordaza.mart.mvp.changepsw.DaggerChangePswScreenComponent;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import javax.inject.Inject;

public class DialogFragmentChangePsw extends DialogFragment implements View.OnClickListener, ChangePswScreen.View {
    private Activity activity;

    /**
     * Set by setupDagger in onCreate, before any dialog view or click listener exists.
     */
    @Inject
    ChangePswScreenPresenter mainPresenter;
    private TextView tvCancel;
    private TextView tvSave;
    private EditText etCurrentPse;
    private EditText etNewPSw;
    private EditText etConfirmPsw;
    private String oldPsw;
    private String newPsw;
    private String confirmPsw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        // Injection happens in onCreate, before onCreateDialog wires the save button that calls
        // mainPresenter.
        setupDagger();

    }

    private void setupDagger() {

        DaggerChangePswScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .changePswScreenModule(new ChangePswScreenModule(DialogFragmentChangePsw.this))
                .build().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_change_psw);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        initializeComponent(dialog);
        return dialog;
    }

    protected void initializeComponent(final Dialog dialog) {


        tvCancel = dialog.findViewById(R.id.dailog_change_psw_tvCancel);
        tvSave = dialog.findViewById(R.id.dailog_change_psw_tvSubmit);
        etCurrentPse = dialog.findViewById(R.id.dailog_change_psw_etCurrentPsw);
        etNewPSw = dialog.findViewById(R.id.dailog_change_psw_etNewPsw);
        etConfirmPsw = dialog.findViewById(R.id.dailog_change_psw_etConfirmPsw);


        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            dismiss();
        } else if (v == tvSave) {
            oldPsw = etCurrentPse.getText().toString();
            newPsw = etNewPSw.getText().toString();
            confirmPsw = etConfirmPsw.getText().toString();

            // Checks run in order and stop at the first failure, each with its own toast: empty
            // old, empty new, empty confirm, then mismatch. For example, new "abc" with confirm
            // "abd" passes the three empty checks and fails on the mismatch.
            if(oldPsw.isEmpty()){
                CustomToast.show(getActivity(),getString(R.string.enter_old_password));
            }else if(newPsw.isEmpty()){
                CustomToast.show(getActivity(),getString(R.string.enter_new_password));
            }else if(confirmPsw.isEmpty()){
                CustomToast.show(getActivity(),getString(R.string.enter_confirm_password));
            }else if(!newPsw.equals(confirmPsw)){
                CustomToast.show(getActivity(),getString(R.string.password_confirm_not_match));
            }
            else {
                // isOnline is called with true as its second argument; when it returns false, a
                // connection toast is shown and no request is made.
                if (Utils.isOnline(activity, true)) {
                    SharedPreferences prefs = MyApplication.getmInstance().getSharedPreferences();
                    // The user id is read from shared preferences under the preferances_userID
                    // key; when it is missing, an empty string is sent.
                    String userId = prefs.getString(getString(R.string.preferances_userID), "");
                    mainPresenter.changePassword(oldPsw, newPsw, userId);
                } else {
                    CustomToast.show(getActivity(), getString(R.string.check_connection));
                }
            }
        }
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
    public void showResponse(ChangePswModel response) {
        // Any status other than 1 leaves the dialog open and shows no message.
        if (response.getStatus() == 1) {
            // Success goes to the target fragment with request code 999 and no data; a target
            // fragment must be set before showing, since it is called here directly.
            getTargetFragment().onActivityResult(999,Activity.RESULT_OK,null);
            dismiss();
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Presenter errors appear as a toast and leave the dialog open so the user can try again.
        CustomToast.show(getActivity(), errorMessage);
    }
}
