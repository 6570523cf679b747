/*
 * Checks that the OTP screen reads its code from an SMS delivered through the SMS Retriever
 * broadcast. openOtpVerify signs the app, asks for a code for a registered number and waits for
 * the OTP screen. The tests then broadcast SMS_RETRIEVED_ACTION intents, built by sms with a
 * status and an optional message, as Play services would send them.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.AppSignatureHashHelper;

import org.junit.Test;

public class OtpFromSmsTest extends ShopTestBase {

    @Test
    public void codeInTheSmsLogsIn() {
        HomeActivity activity = openOtpVerify();
        String sms = SHOP.outbox("9800000001");
        // The shop's SMS ends with the app's signature hash, which the SMS Retriever needs to
        // route the message to this app.
        assertTrue(sms.endsWith(new AppSignatureHashHelper(activity).getAppSignatures().get(0)));
        // The whole text is sent; the screen must take the code out of it and log in.
        activity.sendBroadcast(sms(CommonStatusCodes.SUCCESS, sms));
        waitFor(() -> loggedIn(activity));
        assertEquals("1", MyApplication.getUserID());
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void smsWithoutCodeOrTimeoutIsReported() {
        HomeActivity activity = openOtpVerify();
        activity.sendBroadcast(sms(CommonStatusCodes.SUCCESS, "<#> Welcome to the shop"));
        // The broadcast is handled on the main looper, so it is idled before reading the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No code found in the SMS", lastToast());
        // A TIMEOUT status comes with no message.
        activity.sendBroadcast(sms(CommonStatusCodes.TIMEOUT, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("OTP Time out", lastToast());
        assertFalse(loggedIn(activity));
    }

    private static HomeActivity openOtpVerify() {
        signApp();
        HomeActivity activity = launch();
        activity.findViewById(R.id.login_v).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("LoginSignUpFragment") != null);
        ((EditText) activity.findViewById(R.id.fragment_login_signup_etOtpPhone)).setText("9800000001");
        activity.findViewById(R.id.fragment_login_signup_tvOtp).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("OtpVerify") != null);
        return activity;
    }

    private static Intent sms(int status, String message) {
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
    }

    private static boolean loggedIn(HomeActivity activity) {
        // Defaults to false when the login flag was never written.
        return MyApplication.getmInstance().getSharedPreferences().getBoolean(activity.getString(R.string.preferances_islogin), false);
    }
}
