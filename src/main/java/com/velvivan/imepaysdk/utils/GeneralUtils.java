package com.velvivan.imepaysdk.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;

/**
 * IME Pay Utils.
 */
public class GeneralUtils {

    /**
     * Only one dialog is tracked; it holds the Context it was created with until it is replaced.
     */
    private static ProgressDialog barProgressDialog;

    /**
     * Convert String to Base64
     *
     * @param clientID
     * @param clientSecret
     * @return
     */
    public static String getConvertedStringBase64(String clientID, String clientSecret) {
        // Joins ID and secret with a colon, e.g. "a" and "b" gives "a:b", which encodes to "YTpi".
        // NO_WRAP keeps the output on one line.
        String yourString = clientID + ":" + clientSecret; // String that you want to encode using base64
        byte[] encodedBytes = Base64.encode(yourString.getBytes(), Base64.NO_WRAP);
        return new String(encodedBytes);
    }

    /**
     * Convert String to Base64
     *
     * @param value
     * @return
     */
    public static String getConvertedStringBase64(String value) {
        byte[] encodedBytes = Base64.encode(value.getBytes(), Base64.NO_WRAP);
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return new String(encodedBytes);
    }

    /**
     * Method to show Progress Dialog
     *
     * @param message
     * @param context
     */
    public static void showProgressDialog(String message, Context context) {
        // The tracked dialog is dismissed before a new one replaces it, since hideProgressDialog
        // can only dismiss the latest.
        if (barProgressDialog != null)
            barProgressDialog.dismiss();
        barProgressDialog = new ProgressDialog(context);
        barProgressDialog.setMessage(message);
        // The user cannot close this by pressing back; only hideProgressDialog closes it.
        barProgressDialog.setCancelable(false);
        barProgressDialog.setIndeterminate(true);
        barProgressDialog.show();
    }

    /**
     * Method to close Progress Dialog
     */
    public static void hideProgressDialog() {
        // The reference is kept after dismissal, so repeated calls act on the same dialog.
        if (barProgressDialog != null) barProgressDialog.dismiss();
    }

    /**
     * Display Simple Dialog
     *
     * @param context
     * @param message
     */
    public static void showSimpleDialog(Context context, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // Unlike the progress dialog, this one can be closed by pressing back as well as by the
        // Close button.
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }


}
