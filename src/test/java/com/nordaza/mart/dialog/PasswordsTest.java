/*
 * Tests of the forgotten-password and change-password dialogs against the shop server. The first
 * test asks for a new password, reads it from the shop's outbox and logs in with it, then changes
 * it to "secret1". The second test gives each dialog bad input and checks every refusal. SHOP is
 * started once for the class, so accounts and passwords it holds carry over between these tests.
 */
package com.nordaza.mart.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.widget.EditText;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PasswordsTest extends ShopTestBase {

    @Test
    public void forgottenPasswordLogsInAndIsChangedBack() {
        HomeActivity activity = launch();
        activity.findViewById(R.id.login_v).performClick();
        // The login screen is added by a fragment transaction, so the test waits for its tag.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("LoginSignUpFragment") != null);
        activity.findViewById(R.id.fragment_login_signup_tvForgot).performClick();
        // Dialogs are found by a tag equal to their title string.
        Dialog forgot = dialog(activity, R.string.scr_reset_password);
        type(forgot, R.id.dialog_forgot_psw_etEmail, "ann@example.test");
        forgot.findViewById(R.id.dialog_forgot_psw_tvSubmit).performClick();
        // The forgot dialog closes only on a successful answer from the shop.
        waitFor(() -> !forgot.isShowing());
        assertEquals("A new password has been sent to ann@example.test", lastToast());

        // SHOP.outbox gives the mail text sent to that address; removing the fixed lead-in leaves
        // the new password.
        String mailed = SHOP.outbox("ann@example.test").replace("Your new password is ", "");
        ((EditText) activity.findViewById(R.id.fragment_login_signup_etLoginEmail)).setText("ann@example.test");
        ((EditText) activity.findViewById(R.id.fragment_login_signup_etLoginPsw)).setText(mailed);
        activity.findViewById(R.id.fragment_login_signup_tvLogin).performClick();
        // Login has succeeded once the stored user id becomes "1", the account the shop holds for
        // that address.
        waitFor(() -> MyApplication.getUserID().equals("1"));

        activity.findViewById(R.id.profile_v).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("MyAccountFragment") != null);
        activity.findViewById(R.id.fragment_myaccount_rlChangePsw).performClick();
        Dialog change = dialog(activity, R.string.lbl_changepassword);
        // The mailed password serves as the old one, and the new one matches its confirmation, so
        // the shop accepts and the dialog closes.
        fillChange(change, mailed, "secret1", "secret1");
        waitFor(() -> !change.isShowing());
    }

    @Test
    public void wrongInputIsRefused() {
        HomeActivity activity = launch();
        activity.findViewById(R.id.login_v).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("LoginSignUpFragment") != null);
        activity.findViewById(R.id.fragment_login_signup_tvForgot).performClick();
        Dialog forgot = dialog(activity, R.string.scr_reset_password);
        forgot.findViewById(R.id.dialog_forgot_psw_tvSubmit).performClick();
        // An empty email is refused before any request, so the toast is already there.
        assertEquals(activity.getString(R.string.scr_enter_email), lastToast());
        type(forgot, R.id.dialog_forgot_psw_etEmail, "nobody@example.test");
        forgot.findViewById(R.id.dialog_forgot_psw_tvSubmit).performClick();
        // An unknown email is refused by the shop, so the toast arrives only after the answer and
        // the dialog stays open.
        waitFor(() -> "No account found with this email".equals(lastToast()));
        assertTrue(forgot.isShowing());
        forgot.findViewById(R.id.dialog_forgot_psw_tvCancel).performClick();

        // Login is set straight in preferences here rather than through the form.
        MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_userID), "1");
        MyApplication.getmInstance().savePreferenceDataBoolean(activity.getString(R.string.preferances_islogin), true);
        activity.findViewById(R.id.profile_v).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("MyAccountFragment") != null);
        // The change dialog is opened through tvChange here and through rlChangePsw in the first
        // test; both open the same dialog.
        activity.findViewById(R.id.fragment_myaccount_tvChange).performClick();
        Dialog change = dialog(activity, R.string.lbl_changepassword);
        fillChange(change, "", "new123", "new123");
        // A missing old password and a mismatched confirmation are caught in the dialog itself, so
        // these toasts show at once.
        assertEquals(activity.getString(R.string.enter_old_password), lastToast());
        fillChange(change, "secret1", "new123", "new124");
        assertEquals(activity.getString(R.string.password_confirm_not_match), lastToast());
        fillChange(change, "wrong1", "new123", "new123");
        // With no toast and no close to poll for, waitFor runs the full 2 s, idling the looper so
        // the shop's refusal is handled.
        long answered = System.currentTimeMillis() + 2000; // the dialog shows nothing on a refusal
        waitFor(() -> System.currentTimeMillis() > answered);
        assertTrue(change.isShowing());
    }

    /**
     * Waits for the dialog fragment with that title tag, then returns its Dialog.
     */
    private static Dialog dialog(HomeActivity activity, int tag) {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(activity.getString(tag)) != null);
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(activity.getString(tag))).getDialog();
    }

    /**
     * Fills all three fields and submits in one step, as each check in the change dialog needs.
     */
    private static void fillChange(Dialog change, String old, String fresh, String confirm) {
        type(change, R.id.dailog_change_psw_etCurrentPsw, old);
        type(change, R.id.dailog_change_psw_etNewPsw, fresh);
        type(change, R.id.dailog_change_psw_etConfirmPsw, confirm);
        change.findViewById(R.id.dailog_change_psw_tvSubmit).performClick();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }
}
