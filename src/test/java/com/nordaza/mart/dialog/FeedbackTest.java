/*
 * Tests of the feedback dialog that a logged-in user opens from the drawer. A complaint with a
 * description is sent to the shop, and the dialog closes once it is answered. A missing
 * description or a missing feedback type is refused with a toast, and the dialog stays open.
 */
package com.nordaza.mart.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;

public class FeedbackTest extends ShopTestBase {

    private HomeActivity activity;

    /**
     * Seeds a logged-in user, launches, opens the drawer, clicks the feedback row, and returns the
     * dialog fragment found by its label tag.
     */
    private DialogFragmentFeedback openFeedback() {
        MyApplication app = MyApplication.getmInstance();
        app.savePreferenceDataString(app.getString(R.string.preferances_userID), "1");
        app.savePreferenceDataBoolean(app.getString(R.string.preferances_islogin), true);
        activity = launch();
        activity.findViewById(R.id.activity_home_ivMenu).performClick();
        activity.findViewById(R.id.feedback_v).performClick();
        // The fragment transaction from the click runs only when the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragmentFeedback) activity.getFragmentManager().findFragmentByTag(activity.getString(R.string.lbl_feedback));
    }


    @Test
    public void complaintFromTheDrawerIsSentAndClosesTheDialog() {
        DialogFragmentFeedback feedback = openFeedback();
        Dialog d = feedback.getDialog();
        d.findViewById(R.id.rbComplaint).performClick();
        ((EditText) d.findViewById(R.id.dailog_send_feedback_etDes)).setText("The bananas came late");
        d.findViewById(R.id.dailog_send_feedback_tvSubmit).performClick();
        // The dialog is dismissed only after the shop answers, so the test polls instead of
        // checking at once.
        waitFor(() -> !feedback.isAdded());
    }

    @Test
    public void feedbackNeedsTextAndAType() {
        DialogFragmentFeedback feedback = openFeedback();
        Dialog d = feedback.getDialog();
        d.findViewById(R.id.dailog_send_feedback_tvSubmit).performClick();
        // The description is checked before the type, so this first refusal names the description.
        assertEquals(activity.getString(R.string.enter_description), lastToast());
        ((EditText) d.findViewById(R.id.dailog_send_feedback_etDes)).setText("Nice shop");
        d.findViewById(R.id.dailog_send_feedback_tvSubmit).performClick();
        assertEquals("Please select any feedback .", lastToast());
        // Idling lets any pending dismiss run before the test confirms the dialog is still added.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isAdded());
    }
}
