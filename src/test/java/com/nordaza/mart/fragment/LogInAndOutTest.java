/*
 * Drives the login screen against the test shop: email and password, a phone number with an SMS
 * code after a resend, and refused inputs. Each test opens the login fragment with openLogin,
 * types into its fields, clicks, and polls with waitFor until the login flag in the app's shared
 * preferences turns true. code reads the shop's outbox for a number and takes the first four-digit
 * run as the code. Tests that go through the phone code call signApp first.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogInAndOutTest extends ShopTestBase {

    @Test
    public void logInWithPasswordThenLogOut() {
        HomeActivity activity = openLogin();
        type(activity, R.id.fragment_login_signup_etLoginEmail, "ann@example.test");
        type(activity, R.id.fragment_login_signup_etLoginPsw, "secret1");
        activity.findViewById(R.id.fragment_login_signup_tvLogin).performClick();

        waitFor(() -> loggedIn(activity));
        // User id "1" is the shop's account for this email; an empty back stack shows the login
        // screen was popped.
        assertEquals("1", MyApplication.getUserID());
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logout_v).getVisibility());

        activity.findViewById(R.id.logout_v).performClick();
        // Logging out clears the flag and the user id with no wait, and starts HomeActivity again;
        // a new launch shows the login entry.
        assertFalse(loggedIn(activity));
        assertEquals("", MyApplication.getUserID());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, launch().findViewById(R.id.login_v).getVisibility());
    }

    @Test
    public void logInWithPhoneCodeAfterAResend() {
        signApp();
        HomeActivity activity = openLogin();
        type(activity, R.id.fragment_login_signup_etOtpPhone, "9800000001");
        activity.findViewById(R.id.fragment_login_signup_tvOtp).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("OtpVerify") != null);
        View otpScreen = activity.getFragmentManager().findFragmentByTag("OtpVerify").getView();
        assertEquals("9800000001", ((TextView) otpScreen.findViewById(R.id.mobile)).getText().toString());
        View resend = otpScreen.findViewById(R.id.resendButton);
        // The resend button starts disabled while its countdown runs.
        assertFalse(resend.isEnabled());

        // Moves the main looper's clock 121 seconds, which is enough to enable resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(resend.isEnabled());
        resend.performClick();
        // After a resend the button is disabled again for a new countdown.
        waitFor(() -> !resend.isEnabled());

        ((EditText) otpScreen.findViewById(R.id.pinView)).setText(code("9800000001"));
        otpScreen.findViewById(R.id.done).performClick();
        waitFor(() -> loggedIn(activity));
        assertEquals("1", MyApplication.getUserID());
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        assertEquals("9800000001", ((TextView) activity.findViewById(R.id.user_mobile)).getText().toString());
    }

    @Test
    public void wrongDetailsAreRefused() {
        signApp();
        HomeActivity activity = openLogin();
        type(activity, R.id.fragment_login_signup_etLoginEmail, "ann@example.test");
        activity.findViewById(R.id.fragment_login_signup_tvLogin).performClick();
        // With no password the check fails before any request, so the toast is there without
        // waiting.
        assertEquals(activity.getString(R.string.scr_enter_password), lastToast());
        type(activity, R.id.fragment_login_signup_etLoginPsw, "wrong");
        activity.findViewById(R.id.fragment_login_signup_tvLogin).performClick();
        // A wrong password reaches the shop, so its message arrives later and is polled for.
        waitFor(() -> "Invalid email or password".equals(lastToast()));

        activity.findViewById(R.id.fragment_login_signup_tvOtp).performClick();
        // An empty phone field is refused locally, at once.
        assertEquals(activity.getString(R.string.enter_your_phone), lastToast());
        type(activity, R.id.fragment_login_signup_etOtpPhone, "9800000999");
        activity.findViewById(R.id.fragment_login_signup_tvOtp).performClick();
        // An unknown number is refused by the shop.
        waitFor(() -> "This mobile number is not registered".equals(lastToast()));

        type(activity, R.id.fragment_login_signup_etOtpPhone, "9800000001");
        activity.findViewById(R.id.fragment_login_signup_tvOtp).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("OtpVerify") != null);
        View otpScreen = activity.getFragmentManager().findFragmentByTag("OtpVerify").getView();
        // Shifts the right code by one, wrapping at 10000, so it always differs: 1234 becomes
        // 1235, and 9999 becomes 0, padded by %04d to 0000.
        int wrong = (Integer.parseInt(code("9800000001")) + 1) % 10000;
        ((EditText) otpScreen.findViewById(R.id.pinView)).setText(String.format("%04d", wrong));
        otpScreen.findViewById(R.id.done).performClick();
        waitFor(() -> "Invalid OTP".equals(lastToast()));
        assertFalse(loggedIn(activity));
    }

    private static HomeActivity openLogin() {
        HomeActivity activity = launch();
        activity.findViewById(R.id.login_v).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("LoginSignUpFragment") != null);
        return activity;
    }

    private static String code(String phone) {
        // The assertion fails the test when the outbox text holds no four digits in a row.
        Matcher m = Pattern.compile("\\d{4}").matcher(SHOP.outbox(phone));
        assertTrue(m.find());
        return m.group();
    }

    private static boolean loggedIn(HomeActivity activity) {
        // Defaults to false when the flag was never written.
        return MyApplication.getmInstance().getSharedPreferences().getBoolean(activity.getString(R.string.preferances_islogin), false);
    }

    private static void type(HomeActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
