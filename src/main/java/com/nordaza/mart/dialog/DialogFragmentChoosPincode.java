/*
 * Shows a full-screen, untitled pincode entry dialog with a transparent background and centred
 * content, and closes it from its cancel, close or save controls. onCreate captures the host
 * activity, onCreateDialog builds and styles the Dialog with it and then wires the views through
 * initializeComponent, and onClick handles every tap on the three wired views. Save closes the
 * dialog only once the pincode field holds some text.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordaza.mart.R;
import com.nordaza.mart.util.CustomToast;

public class DialogFragmentChoosPincode extends DialogFragment implements View.OnClickListener {

    private TextView tvCancel, tvSave;
    private Activity activity;

    private RelativeLayout rlCurrentLocation;

    private EditText etPinCode;
    private ImageView ivClose;

    public DialogFragmentChoosPincode() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateDialog runs after onCreate in the DialogFragment lifecycle
        // and builds the Dialog from this reference.
        activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of the layout being set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_add_location);
        // Reading the attributes back after setContentView and writing MATCH_PARENT for both sides
        // makes the window fill the screen instead of wrapping its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        initializeComponent(dialog);
        return dialog;
    }

    protected void initializeComponent(Dialog dialog) {

        rlCurrentLocation = dialog.findViewById(R.id.dailog_add_pincode_rlCurrentLocation);
        tvCancel = dialog.findViewById(R.id.dailog_add_pincode_tvCancel);
        tvSave = dialog.findViewById(R.id.dailog_add_pincode_tvSave);
        etPinCode = dialog.findViewById(R.id.dailog_add_pincode_etPincode);

        ivClose = dialog.findViewById(R.id.dailog_add_pincode_ivClose);

        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivClose.setOnClickListener(this);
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
        } else if (view == ivClose) {
            dismiss();
        } else if (view == tvSave) {
            // Only an empty string is refused: text made of spaces alone counts as non-empty and
            // closes the dialog.
            if (etPinCode.getText().toString().isEmpty()) {
                CustomToast.show(getActivity(), getString(R.string.enter_pincode));
            } else {
                dismiss();
            }
        }
    }
}
