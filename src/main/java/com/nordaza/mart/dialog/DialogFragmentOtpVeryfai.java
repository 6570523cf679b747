/*
 * Shows a full-screen dialog where the user types a one-time code sent to a phone number, sends it
 * to an injected presenter for checking, and handles the result through the presenter's View
 * callbacks. onCreate injects the presenter, reads the arguments and starts a two-minute
 * countdown. onCreateDialog then builds the window, fills the phone label from those arguments and
 * wires the Done and Resend clicks. A Resend click asks the presenter for a new code and restarts
 * the countdown. A successful check with a stored user id marks the user logged in, tells the
 * HomeActivity host to reload, pops the back stack and closes the dialog.
 */
package com.nordaza.mart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.customecomponent.CustomTextView;
import com.nordaza.mart.model.otpverifai.OtpResponseModel;
import com.nordaza.mart.mvp.otp.DaggerOtpVerifaiScreenComponent;
import com.nordaza.mart.mvp.otp.OtpVerifaiScreen;
import com.nordaza.mart.mvp.otp.OtpVerifaiScreenModule;
import com.nordaza.mart.mvp.otp.OtpVerifaiScreenPresenter;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import javax.inject.Inject;

public class DialogFragmentOtpVeryfai extends DialogFragment implements View.OnClickListener, OtpVerifaiScreen.View {

    /**
     * Cached in onCreate and used to build the dialog, for the Utils calls, and cast to
     * HomeActivity after a successful check.
     */
    private Activity activity;
    private RelativeLayout rlDone;
    private CustomTextView resendButton;
    private CustomTextView ttts;
    private TextView tvOtpVerification;
    private PinView pinView;
    private ProgressDialog progressDialog;
    /**
     * Trimmed PIN text captured on a Done click and read by otpVerifai.
     */
    private String otpNmber = "";
    /**
     * Taken from the arguments; it stays "" when none were given, and a resend reuses it.
     */
    private String phoneNumber = "";
    @Inject
    OtpVerifaiScreenPresenter mainPresenter;
    /**
     * Replaced on every setTimer call, so cancel() always reaches the timer that is currently
     * running.
     */
    CountDownTimer countDownTimer;
    private Bundle bundle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Must run before any click, because both click paths call mainPresenter.
        setupDagger();
        bundle = getArguments();
        setTimer();
    }

    /**
     * Starts SMS Retriever listening through Google Play services; success and failure are only
     * logged.
     */
    void setUpTask() {
        Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                System.out.println("message recieved");
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                System.out.println("Exception " + e.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the SMS text only for an OK result that carries data, and only prints it.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String str = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            System.out.println("mess11 " + str);
        }
    }

    private void setupDagger() {
        // Builds the component from the application's network component and a module bound to this
        // view; inject then fills mainPresenter. The application context must be a MyApplication
        // or the cast throws.
        DaggerOtpVerifaiScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .otpVerifaiScreenModule(new OtpVerifaiScreenModule(this))
                .build().inject(this);
    }

    @Override
    public void onDestroy() {
        // Stops the ticks once the fragment is destroyed; onCreate has already set the timer, so
        // it is never null here.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        // Unlike the privacy and profile dialogs, a tap outside does not close this one.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Android requires window features to be requested before setContentView, so this line
        // must stay above it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.activity_otpverify);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        initializeComponent(dialog);
        return dialog;
    }

    protected void initializeComponent(Dialog dialog) {
        pinView = dialog.findViewById(R.id.activity_otpverify_pinView);
        rlDone = dialog.findViewById(R.id.rlDone);
        tvOtpVerification = dialog.findViewById(R.id.activity_otpverify_tvPhone);
        ttts = dialog.findViewById(R.id.ttts);
        resendButton = dialog.findViewById(R.id.resendButton);
        // Without arguments the phone label keeps its layout text and phoneNumber stays "".
        if (bundle != null) {
            phoneNumber = bundle.getString(activity.getString(R.string.bdl_phone));
            tvOtpVerification.setText(phoneNumber + "");
        }
        rlDone.setOnClickListener(this);
        resendButton.setOnClickListener(this);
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
        if (v == rlDone) {
            otpNmber = pinView.getText().toString().trim();
            // Trimming makes a whitespace-only entry count as empty, so only a toast is shown.
            if (!otpNmber.isEmpty()) {
                otpVerifai();
            } else {
                CustomToast.show(getActivity(), getString(R.string.pls_endter_otp));
            }
        } else if (v == resendButton) {
            // Saves the current push token, asks the presenter to send a new code to the same
            // number, and restarts the countdown.
            String device_id = Utils.getDeviceID(activity);
            String token =  FirebaseInstanceId.getInstance().getToken();
            String type = Constans.DEVICE_TYPE;
            MyApplication.getmInstance().savePreferenceDataString(getString(R.string.preferances_token), token);
            mainPresenter.doLoginWithOtp(phoneNumber);
            // Cancelling first keeps the old timer from writing to the label alongside the new
            // one.
            countDownTimer.cancel();
            setTimer();
            ttts.setVisibility(View.VISIBLE);
        }
    }

    private void otpVerifai() {
        // When offline, only a toast is shown and no request is sent.
        if (Utils.isOnline(activity, true)) {

            // Kept in a field so that showResponse and showError can hide it.
            progressDialog = Utils.showProgressDialog(activity, getString(R.string.please_wait), false);
            String device_id = Utils.getDeviceID(activity);
            String token = FirebaseInstanceId.getInstance().getToken();
            String type = Constans.DEVICE_TYPE;
            // Falls back to "" when no user id has been stored.
            String userId = MyApplication.getmInstance()
                    .getSharedPreferences().getString(getString(R.string.preferances_userID), "");
            mainPresenter.checkOtpNew(otpNmber, device_id, token, type, userId);
        } else {
            CustomToast.show(getActivity(), getString(R.string.check_connection));
        }
    }

    @Override
    public void showResponse(OtpResponseModel mainModle) {
        // The progress dialog and keyboard are hidden on both outcomes, before the status is
        // checked.
        Utils.hideProgressDialogWhite(progressDialog);
        Utils.hideKeyboard(activity);
        // Any status other than 1 hides the progress dialog and shows the server's message.
        if (mainModle.getStatus() == 1) {
            // The login flag and host reload happen only when a user id is stored; status 1
            // without one just closes the dialog. The cast requires the host activity to be a
            // HomeActivity.
            if (!MyApplication.getmInstance()
                    .getSharedPreferences().getString(getString(R.string.preferances_userID), "").isEmpty()) {
                MyApplication.getmInstance().savePreferenceDataBoolean(activity.getString(R.string.preferances_islogin), true);
                ((HomeActivity) activity).setLoad();
                getFragmentManager().popBackStack();
            }
            dismiss();
        } else {
            CustomToast.show(getActivity(), mainModle.getMsg());
        }
    }

    @Override
    public void showError(String error) {
        Utils.hideProgressDialogWhite(progressDialog);
        CustomToast.show(getActivity(), error);
    }

    private void setTimer() {
        // Runs 120,000 ms with 1,000 ms ticks; integer division truncates, so 75,400 ms left shows
        // "OTP Valid for : 75 seconds".
        countDownTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                ttts.setText("OTP Valid for : " + millisUntilFinished / 1000 + " seconds");
            }

            public void onFinish() {
                // A resend shows the label again when it restarts the timer.
                ttts.setVisibility(View.GONE);
            }

        }.start();
    }

    private void resend(String phone, String otpId, String userId, String deviceType) {
    }

}
