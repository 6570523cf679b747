/*
 * Shows a modal dialog that cannot be cancelled, with an indeterminate spinner and one line of
 * text, inside an AlertDialog built from a layout. The caller must call setMessage before the
 * dialog is created, because onCreateDialog copies the stored text into the view. onDestroyView
 * clears the text back to empty, so the next showing starts blank unless setMessage is called
 * again.
 */
package com.velvivan.imepaysdk.presentation.view.component;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvivan.imepaysdk.R;

public class IMEProgressDialog extends DialogFragment{

    private ProgressBar progressBar;
    TextView progressBarTxt;
    /**
     * Starts empty, so a dialog shown without setMessage displays no text.
     */
    private String message = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_imeprogressbar, null);
        progressBarTxt = view.findViewById(R.id.imeProgressDialogTextView);
        progressBar = view.findViewById(R.id.imePayProgressDialog);
        progressBarTxt.setText(message);
        setProgressBarRed();
        builder.setView(view);
        setCancelable(false); //Disable back key press and screen touch
        return builder.create();
    }

    /**
     * Tints the spinner's indeterminate drawable with ime_paycolorPrimary, and SRC_IN keeps the
     * drawable's shape while replacing its colour. Below API 23 the one-argument getColor is used,
     * because the overload that takes a theme (passed null here) exists only from Marshmallow on.
     */
    private void setProgressBarRed(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            progressBar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.ime_paycolorPrimary),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.ime_paycolorPrimary, null),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBarTxt.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        message = "";
    }
}
