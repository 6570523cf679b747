/*
 * Robolectric tests for the refer-and-earn screen, opened from the drawer of HomeActivity. One
 * test writes the login preferences itself, then checks the code, the message and the share
 * chooser. One checks that the shop's get_referral_code answer, parsed into Referal with Gson,
 * survives Java serialization. One checks that a logged-out user gets the login screen instead.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.model.Referal.Referal;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ReferEarnTest extends ShopTestBase {

    private static HomeActivity openReferral() {
        HomeActivity activity = launch();
        activity.findViewById(R.id.activity_home_ivMenu).performClick();
        activity.findViewById(R.id.referal_v).performClick();
        // Clicks only queue work on the main looper. Idling runs the fragment transaction before
        // callers look for its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void referralShowsTheCodeAndSharesTheMessage() {
        MyApplication app = MyApplication.getmInstance();
        // Writes the user id and logged-in flag directly, in place of going through the login
        // screen.
        app.savePreferenceDataString(app.getString(R.string.preferances_userID), "1");
        app.savePreferenceDataBoolean(app.getString(R.string.preferances_islogin), true);
        HomeActivity activity = openReferral();
        TextView code = activity.findViewById(R.id.code);
        waitFor(() -> code.isShown() && code.getText().length() > 0);
        // The code comes from the shop asynchronously, so the assertion follows a wait for
        // non-empty, visible text.
        assertEquals("ANN1", code.getText().toString());
        String message = ((TextView) activity.findViewById(R.id.text)).getText().toString();
        assertEquals("Sign up on Nordaza Mart with my referral code ANN1 and get 50 in your wallet.", message);

        activity.findViewById(R.id.share).performClick();
        // Share starts a chooser. The actual send intent is the chooser's EXTRA_INTENT, and it
        // carries the shown message as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(message, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referralAnswerReadsBackFromJavaSerialization() throws Exception {
        Referal answer = new Gson().fromJson(post("get_referral_code", "user_id", "1").toString(), Referal.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(answer);
        // readObject reads back the whole Referal graph. Any class in it that is not Serializable
        // makes writeObject throw, and the test fails.
        Referal read = (Referal) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("ANN1", read.getDetails().get(0).getReferral_code());
    }

    @Test
    public void referralWithoutLoginOpensTheLoginScreen() {
        HomeActivity activity = openReferral();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("LoginSignUpFragment"));
        // Only the login fragment is added. The referral screen's tag must be absent.
        assertNull(activity.getFragmentManager().findFragmentByTag("ReferEarn"));
    }
}
