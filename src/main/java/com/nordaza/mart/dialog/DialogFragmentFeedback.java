/*
 * Presents a full-screen feedback dialog that checks the text and the chosen type, then hands them
 * with the stored user id to an injected presenter. onCreate captures the activity and injects the
 * presenter before onCreateDialog builds the window and initializeComponent wires the cancel and
 * submit views. A submit tap runs the checks, maps the checked radio button to a type code and
 * calls the presenter, and showResponse closes the dialog when the reported status is 1.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.model.feedback.FeedbackModel;
import com.nordaza.mart.mvp.feedback.DaggerFeedbackScreenComponent;
import com.nordaza.mart.mvp.feedback.FeedbackScreen;
import com.nordaza.mart.mvp.feedback.FeedbackScreenModule;
import com.nordaza.mart.mvp.feedback.FeedbackScreenPresenter;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import javax.inject.Inject;

public class DialogFragmentFeedback extends DialogFragment implements View.OnClickListener, FeedbackScreen.View {

    private TextView tvCancel, tvSend;
    private Activity activity;
    private EditText etFeedback;
    /**
     * Kept so onClick can look up the checked RadioButton by id inside this dialog's layout.
     */
    private Dialog dialog;
    private RadioGroup radioGroup;
    @Inject
    FeedbackScreenPresenter mainPresenter;


    public DialogFragmentFeedback() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Injection happens in onCreate so mainPresenter is set before any click can reach
        // onClick.
        setupDagger();
    }

    private void setupDagger() {
        // The component draws on the network component held by the application object, which must
        // be a MyApplication for the cast to succeed, and the module receives this fragment as the
        // view the presenter reports to.
        DaggerFeedbackScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .feedbackScreenModule(new FeedbackScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must precede setContentView, since window features cannot be requested once content has
        // been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_feedback);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        initializeComponent(dialog);
        return dialog;
    }

    protected void initializeComponent(Dialog dialog) {

        this.dialog = dialog;
        tvCancel = dialog.findViewById(R.id.dailog_send_feedback_tvCancel);
        tvSend = dialog.findViewById(R.id.dailog_send_feedback_tvSubmit);
        etFeedback = dialog.findViewById(R.id.dailog_send_feedback_etDes);
        radioGroup = dialog.findViewById(R.id.rgType);

        tvCancel.setOnClickListener(this);
        tvSend.setOnClickListener(this);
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
    public void onClick(View view) {
        if (view == tvCancel) {
            dismiss();
        } else if (view == tvSend) {
            // Checks run in order: empty text first, then no type chosen; only when both pass do
            // the connectivity check and the send happen.
            if (etFeedback.getText().toString().isEmpty()) {
                CustomToast.show(getActivity(), getString(R.string.enter_description));
            } else if (radioGroup.getCheckedRadioButtonId() == -1) {
                CustomToast.show(getActivity(), "Please select any feedback .");
            } else {
                if (Utils.isOnline(activity, true)) {
                    // Falls back to an empty string when no user id has been stored.
                    String strID = MyApplication.getmInstance()
                            .getSharedPreferences()
                            .getString(getString(R.string.preferances_userID), "");
                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    RadioButton checkedTypeButton = this.dialog.findViewById(selectedId);
                    String type = "0";
                    // The button label is compared, ignoring case, with the feedback string
                    // resource: a match sends type "0", any other checked button sends "1".
                    if (checkedTypeButton.getText().toString().equalsIgnoreCase(activity.getString(R.string.feedback))) {
                        type = "0";
                    } else {
                        type = "1";
                    }
                    // Sends the type code, the raw feedback text and the user id; this method
                    // itself does not close the dialog.
                    mainPresenter.feedBack(type, etFeedback.getText().toString(), strID);
                } else {
                    CustomToast.show(getActivity(), getString(R.string.check_connection));
                }
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResponse(FeedbackModel feedbackModel) {
        // Any status other than 1 leaves the dialog open with the entered text intact.
        if (feedbackModel.getStatus() == 1)
            dismiss();
    }
}
