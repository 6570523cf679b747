/*
 * Static helpers with two pieces of shared state: curFragment, which showProgressDialogWhite reads
 * to find an activity, and progressDialogWhite, the single app-wide progress dialog. Both add
 * methods go through showOver for the actual transaction. The cart helper keeps a count in shared
 * preferences and refreshes HomeActivity's badge.
 */
package com.nordaza.mart.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;

import java.util.Locale;

/**
 * Screen helpers shared by the fragments: navigation inside HomeActivity's R.id.flcontainer,
 * progress dialogs, keyboard, language, connectivity and the cart badge count.
 */
public class Utils {

    /** The fragment shown last; each fragment sets it in initToolbar. */
    public static Fragment curFragment;

    /**
     * Only the no-argument show and hide methods use this; it is null whenever no such dialog is
     * tracked.
     */
    private static ProgressDialog progressDialogWhite;

    public static boolean isOnline(Context context, boolean showMessage) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        // The toast appears only when offline and when asked for; the result is returned either
        // way.
        if (!online && showMessage) {
            Toast.makeText(context, R.string.check_connection, Toast.LENGTH_SHORT).show();
        }
        return online;
    }

    public static void hideKeyboard(Activity activity) {
        // Does nothing without a focused view, since the keyboard is hidden from that view's
        // window token.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /** lang is "en" or "ar"; call before setContentView. */
    public static void setLanguage(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        updateLocale(context.getResources(), locale);
        // Both resource sets are updated so that text loaded through either the activity or the
        // application context uses the new locale.
        updateLocale(context.getApplicationContext().getResources(), locale);
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Adds target over shooter (hidden, not removed) in R.id.flcontainer, on the back stack under
     * the target's simple class name. Screens react through onHiddenChanged. No animation
     * (isDownToUp is not used).
     */
    public static void addNextFragment(Activity activity, Fragment target, Fragment shooter, boolean isDownToUp) {
        showOver(activity.getFragmentManager().beginTransaction(), target, shooter);
    }

    public static void addNextFragmentFadeAnim(Activity activity, Fragment target, Fragment shooter) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        // Fades apply to entering and leaving, and again when the back stack is popped.
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
        showOver(transaction, target, shooter);
    }

    private static void showOver(FragmentTransaction transaction, Fragment target, Fragment shooter) {
        String tag = target.getClass().getSimpleName();
        transaction.add(R.id.flcontainer, target, tag);
        // A null or not-yet-added shooter is left alone; target is still added and stacked.
        if (shooter != null && shooter.isAdded()) {
            transaction.hide(shooter);
        }
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    public static void addToCartCount(boolean add, Activity activity) {
        String key = activity.getString(R.string.preferances_cartcount);
        SharedPreferences preferences = MyApplication.getmInstance().getSharedPreferences();
        // Clamped at zero: a count of 0 with add false gives -1, which is stored as 0.
        int count = Math.max(0, preferences.getInt(key, 0) + (add ? 1 : -1));
        MyApplication.getmInstance().savePreferenceDataInt(key, count);
        // The preference is saved for any activity, but only HomeActivity refreshes its badge.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).updateCartCount();
        }
    }

    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static ProgressDialog showProgressDialog(Activity activity, String message, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        // The owner is recorded so the no-argument show and hide can compare or check it later.
        progressDialog.setOwnerActivity(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        return progressDialog;
    }

    public static void hideProgressDialogWhite(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** App-wide progress over the current fragment's activity; repeated calls show one dialog. */
    public static void showProgressDialogWhite() {
        Activity activity = curFragment == null ? null : curFragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The owner is compared by identity: a dialog still showing for this activity is reused,
        // while one belonging to another activity leads to a new dialog.
        if (progressDialogWhite != null && progressDialogWhite.isShowing() && progressDialogWhite.getOwnerActivity() == activity) {
            return;
        }
        progressDialogWhite = showProgressDialog(activity, activity.getString(R.string.please_wait), false);
    }

    public static void hideProgressDialogWhite() {
        // Skips dismiss once the owning activity is destroyed, yet clears the field in every case
        // so the next show starts fresh.
        if (progressDialogWhite != null && !progressDialogWhite.getOwnerActivity().isDestroyed()) {
            hideProgressDialogWhite(progressDialogWhite);
        }
        progressDialogWhite = null;
    }

    public static void snackbar(View anchor, String message, boolean isSnackbar, Context context) {
        // Both forms stay up for the long duration; anchor is used only for Snackbar, and context
        // only for Toast.
        if (isSnackbar) {
            Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
