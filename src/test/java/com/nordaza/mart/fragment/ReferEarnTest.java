package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;

public class ReferEarnTest extends ShopTestBase {

    private static HomeActivity openReferral() {
        HomeActivity activity = launch();
        activity.findViewById(R.id.activity_home_ivMenu).performClick();
        activity.findViewById(R.id.referal_v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void referralShowsTheCodeAndSharesTheMessage() {
        MyApplication app = MyApplication.getmInstance();
        app.savePreferenceDataString(app.getString(R.string.preferances_userID), "1");
        app.savePreferenceDataBoolean(app.getString(R.string.preferances_islogin), true);
        HomeActivity activity = openReferral();
        TextView code = activity.findViewById(R.id.code);
        waitFor(() -> code.isShown() && code.getText().length() > 0);
        assertEquals("ANN1", code.getText().toString());
        String message = ((TextView) activity.findViewById(R.id.text)).getText().toString();
        assertEquals("Sign up on Nordaza Mart with my referral code ANN1 and get 50 in your wallet.", message);

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(message, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referralWithoutLoginOpensTheLoginScreen() {
        HomeActivity activity = openReferral();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("LoginSignUpFragment"));
        assertNull(activity.getFragmentManager().findFragmentByTag("ReferEarn"));
    }
}
