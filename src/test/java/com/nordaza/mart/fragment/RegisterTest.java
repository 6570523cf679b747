/*
 * Robolectric tests for sign-up with OTP verification. openSignUp opens the login screen from the
 * drawer and switches to the sign-up tab. signUp fills every field and submits. otpDialog waits
 * for the dialog fragment tagged with the otp_verify string. code takes the right OTP from the
 * message the shop records in its outbox for the phone, which lets the tests type a correct or
 * deliberately wrong code. Success is read from the islogin preference and from the drawer's user
 * name, phone and hidden login row.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterTest extends ShopTestBase {

    @Test
    public void signUpVerifiesTheCodeAndLogsIn() {
        HomeActivity activity = openSignUp();
        signUp(activity, "Rita", "rita@example.test", "9800000042");
        DialogFragment otp = otpDialog(activity);
        // The pin field is filled with the code read from the outbox, then Done submits it.
        type(otp.getDialog().findViewById(R.id.activity_otpverify_pinView), code("9800000042"));
        otp.getDialog().findViewById(R.id.rlDone).performClick();

        waitFor(() -> isLoggedIn(activity));
        assertNull(activity.getFragmentManager().findFragmentByTag("LoginSignUpFragment"));
        // The drawer header must show the new user's name and phone.
        assertEquals("Rita", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals("9800000042", ((TextView) activity.findViewById(R.id.user_mobile)).getText().toString());
        // The drawer's login row is hidden once the user is logged in.
        assertEquals(View.GONE, activity.findViewById(R.id.login_v).getVisibility());
    }

    @Test
    public void emptyOrWrongCodeKeepsTheUserLoggedOut() {
        HomeActivity activity = openSignUp();
        signUp(activity, "Sam", "sam@example.test", "9800000043");
        DialogFragment otp = otpDialog(activity);
        // An empty pin is rejected locally with a toast, with no wait needed.
        otp.getDialog().findViewById(R.id.rlDone).performClick();
        assertEquals(activity.getString(R.string.pls_endter_otp), lastToast());

        String right = code("9800000043");
        // A wrong code is derived from the right one by adding 1 modulo 10000 and padding to four
        // digits. For example, "0042" becomes "0043" and "9999" becomes "0000".
        type(otp.getDialog().findViewById(R.id.activity_otpverify_pinView), String.format("%04d", (Integer.parseInt(right) + 1) % 10000));
        otp.getDialog().findViewById(R.id.rlDone).performClick();
        // The latest dialog is not the OTP dialog, which is still expected to show below. Its
        // closing means the verify request finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Invalid OTP", lastToast());
        assertFalse(isLoggedIn(activity));
        assertTrue(otp.getDialog().isShowing());
    }

    @Test
    public void signUpChecksEachFieldAndTakenEmail() {
        HomeActivity activity = openSignUp();
        // With every field empty, the first name is the first field reported.
        activity.findViewById(R.id.fragment_login_signup_tvSignup).performClick();
        assertEquals(activity.getString(R.string.enter_first_name), lastToast());
        signUp(activity, "Ann", "not-an-email", "9800000044");
        assertEquals(activity.getString(R.string.scr_enter_email), lastToast());
        signUp(activity, "Ann", "ann@example.test", "9800000044");
        waitFor(() -> "This email is already registered".equals(lastToast()));
        // No OTP dialog must have been added for a rejected email.
        assertNull(activity.getFragmentManager().findFragmentByTag(activity.getString(R.string.otp_verify)));
    }

    private static HomeActivity openSignUp() {
        signApp();
        HomeActivity activity = launch();
        activity.findViewById(R.id.login_v).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("LoginSignUpFragment") != null);
        // The login screen opens on its login tab. This click switches it to sign-up.
        activity.findViewById(R.id.fragment_login_signup_tvTabSignup).performClick();
        return activity;
    }

    private static void signUp(HomeActivity activity, String name, String email, String phone) {
        type(activity.findViewById(R.id.fragment_login_signup_etFirstName), name);
        // The last name and password are fixed values that pass validation, so each test varies
        // only name, email and phone.
        type(activity.findViewById(R.id.fragment_login_signup_etLastName), "Test");
        type(activity.findViewById(R.id.fragment_login_signup_etEmail), email);
        type(activity.findViewById(R.id.fragment_login_signup_etPhone), phone);
        type(activity.findViewById(R.id.fragment_login_signup_etPsw), "pass12");
        activity.findViewById(R.id.fragment_login_signup_tvSignup).performClick();
    }

    private static DialogFragment otpDialog(HomeActivity activity) {
        String tag = activity.getString(R.string.otp_verify);
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The code from the SMS the shop sent to this phone. */
    private static String code(String phone) {
        // Takes the first run of four digits in the outbox text. The assertion fails if there is
        // none.
        Matcher m = Pattern.compile("\\d{4}").matcher(SHOP.outbox(phone));
        assertTrue(m.find());
        return m.group();
    }

    private static boolean isLoggedIn(HomeActivity activity) {
        // A missing flag counts as logged out.
        return MyApplication.getmInstance().getSharedPreferences().getBoolean(activity.getString(R.string.preferances_islogin), false);
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }
}
