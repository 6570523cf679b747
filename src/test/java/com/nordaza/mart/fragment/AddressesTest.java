/*
 * Drives HomeActivity's address screens under Robolectric against the shop API that the base
 * class's post also reaches: adding, editing and deleting an address, a refused location request,
 * a saved address choice that no longer exists, and the form's field checks. Each test starts with
 * openNewAddress, which clears user 1's addresses, writes signed-in preferences, opens the profile
 * from the drawer and then the new-address form, and waits until the city, society and zip
 * defaults load. The type, text and pick helpers act on the activity field, so openNewAddress must
 * run first. The main looper is advanced by hand because the app posts delayed steps.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;

public class AddressesTest extends ShopTestBase {

    /**
     * Set by openNewAddress and replaced on relaunch; every helper below looks its views up here.
     */
    private HomeActivity activity;

    /** Logged in as Ann, with no address kept from other tests: drawer profile, then "+ Add new address"; waits for the city and society lists. */
    private void openNewAddress() {
        // Clearing first means the list later holds only what the test adds; the preferences must
        // be written before launch so the activity starts signed in as user 1.
        deleteAddresses();
        MyApplication app = MyApplication.getmInstance();
        app.savePreferenceDataString(app.getString(R.string.preferances_userID), "1");
        app.savePreferenceDataBoolean(app.getString(R.string.preferances_islogin), true);
        app.savePreferenceDataString(app.getString(R.string.preferances_firstName), "Ann");
        app.savePreferenceDataString(app.getString(R.string.preferances_userPhone), "9800000001");
        activity = launch();
        activity.findViewById(R.id.activity_home_ivMenu).performClick();
        activity.findViewById(R.id.profile_v).performClick();
        // Runs the tasks already due so the profile screen is attached before its add button is
        // looked up.
        idle(0);
        activity.findViewById(R.id.cvAddAddress).performClick();
        // The zip fills only once the city and society lists have arrived, so waiting on it lets
        // the two asserts below read settled values.
        waitFor(() -> text(R.id.fragment_add_address_etZip).equals("44600"));
        assertEquals("Kathmandu", text(R.id.et_city));
        assertEquals("Baneshwor", text(R.id.et_society));
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within millis of simulated time; 0 runs only those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sets the text directly, so the field's text watchers fire but no key events are sent.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the start of a name into a list field, then taps the one row its drop-down offers. */
    private void pick(int id, String start, String name) {
        AutoCompleteTextView field = activity.findViewById(id);
        field.setText(start);
        // Waits until filtering leaves exactly one suggestion so that row 0 below is the wanted
        // name; a start that matches none or several never ends this wait.
        waitFor(() -> field.getAdapter().getCount() == 1);
        // A tap made of down and up events, so the drop-down popup is showing before the latest
        // popup list is read.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Clicks row 0 of the most recent popup, which puts that suggestion in the field and runs
        // the app's item listener.
        ShadowListPopupWindow.getLatestListPopupWindow().getListView().performItemClick(null, 0, 0);
        assertEquals(name, field.getText().toString());
    }

    /** Taps the edit button of the first address card (it opens the form 200 ms later); waits for the society list too. */
    private void editFirstAddress(RecyclerView list) {
        // findViewById on the list returns the first match in its tree, which is the top card's
        // edit button.
        list.findViewById(R.id.row_address_tvEdit).performClick();
        // Moves the clock past the 200 ms delay before the form opens.
        idle(200);
        AutoCompleteTextView society = activity.findViewById(R.id.et_society);
        // A zip and a society adapter show the form has loaded the saved address and its lists.
        waitFor(() -> text(R.id.fragment_add_address_etZip).length() > 0 && society.getAdapter() != null);
    }

    @Test
    public void addressIsAddedEditedAndDeleted() {
        openNewAddress();
        // The form asks for location; granted, the fix is asked of Google Play services (absent here, so none comes).
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        String[] wanted = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The permissions are granted in the shadow application before the result arrives, so any
        // check made on receipt sees them held; the result array holds two granted entries.
        shadowOf(activity.getApplication()).grantPermissions(wanted);
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", wanted)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, 0}));
        idle(500);

        // Name and phone come from the preferences written in openNewAddress.
        assertEquals("Ann", text(R.id.fragment_add_address_etFullName));
        assertEquals("9800000001", text(R.id.fragment_add_address_etPhone));
        // Choosing Lalitpur reloads the society list and the zip; the zip turning to 44700 marks
        // the change as done.
        pick(R.id.et_city, "Lal", "Lalitpur");
        waitFor(() -> text(R.id.fragment_add_address_etZip).equals("44700"));
        assertEquals("Jawalakhel", text(R.id.et_society));
        type(R.id.street_address, "Pulchowk Road");
        type(R.id.fragment_add_address_etFlatNumber, "12B");
        type(R.id.fragment_add_address_etLocality, "Near the zoo");
        activity.findViewById(R.id.fragment_add_address_tvAdd).performClick();

        RecyclerView list = activity.findViewById(R.id.fragment_myaccount_rvAddress);
        // The card line joins flat, street, locality, society, city and zip with commas, in that
        // order.
        waitFor(() -> list.isShown() && HomeScreenTest.hasText(list, "12B, Pulchowk Road, Near the zoo, Jawalakhel, Lalitpur, 44700"));

        editFirstAddress(list);
        assertEquals("Jawalakhel", text(R.id.et_society));
        assertEquals("12B", text(R.id.fragment_add_address_etFlatNumber));
        type(R.id.fragment_add_address_etFlatNumber, "14C");
        activity.findViewById(R.id.fragment_add_address_tvAdd).performClick();
        waitFor(() -> list.isShown() && HomeScreenTest.hasText(list, "14C, Pulchowk Road"));
        // The edit updated the address in place: there is still only one card.
        assertEquals(1, list.getAdapter().getItemCount());

        editFirstAddress(list);
        // With the edit form open, the toolbar cart icon brings up a confirmation dialog;
        // confirming removes the only address, so the empty view replaces the list.
        activity.getIvCart().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !list.isShown() && activity.findViewById(R.id.address_rlEmpty).isShown());
    }

    @Test
    public void aDismissedLocationRequestAndAStaleChoiceAreHandled() throws Exception {
        openNewAddress();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        // Cancelled with no result data, the request makes the app show a toast saying permission
        // was not granted.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        idle(500);
        assertTrue(lastToast().contains("You have not granted"));

        // The form still saves with the city, society and zip defaults loaded by openNewAddress.
        type(R.id.street_address, "Pulchowk Road");
        type(R.id.fragment_add_address_etFlatNumber, "12B");
        type(R.id.fragment_add_address_etLocality, "Near the zoo");
        activity.findViewById(R.id.fragment_add_address_tvAdd).performClick();
        RecyclerView list = activity.findViewById(R.id.fragment_myaccount_rvAddress);
        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 1);

        MyApplication app = MyApplication.getmInstance();
        String chosen = app.getString(R.string.preferances_addressID);
        app.savePreferenceDataString(chosen, "999"); // the chosen address was since deleted
        // The relaunch reads the stale id; opening the profile loads the list, after which the app
        // stores the first address id the server returns.
        activity = launch();
        activity.findViewById(R.id.activity_home_ivMenu).performClick();
        activity.findViewById(R.id.profile_v).performClick();
        // Asks the server directly for user 1's addresses to learn which id to expect.
        String id = post("addressview_api", "user_id", "1").getJSONArray("details").getJSONObject(0).getString("address_id");
        waitFor(() -> app.getSharedPreferences().getString(chosen, "").equals(id));
    }

    @Test
    public void addressFormRefusesMissingOrUnknownFields() {
        openNewAddress();
        type(R.id.street_address, "Pulchowk Road");
        type(R.id.fragment_add_address_etFlatNumber, "12B");
        type(R.id.fragment_add_address_etLocality, "Near the zoo");
        // Each case holds a field, a bad value and the expected snackbar text; note that the
        // street case expects the zip message, and that city and society get unknown names rather
        // than blanks.
        Object[][] cases = {
                {R.id.fragment_add_address_etFullName, "", R.string.val_enter_fullname},
                {R.id.fragment_add_address_etPhone, "", R.string.val_enter_phone},
                {R.id.street_address, "", R.string.val_enter_zipcode},
                {R.id.fragment_add_address_etFlatNumber, "", R.string.val_enter_building},
                {R.id.fragment_add_address_etLocality, "", R.string.val_enter_locality},
                {R.id.et_city, "Atlantis", R.string.val_enter_city},
                {R.id.et_society, "Nowhere", R.string.val_enter_sociaty},
                {R.id.fragment_add_address_etZip, "", R.string.val_enter_zipcode}};
        for (Object[] c : cases) {
            int field = (Integer) c[0];
            // The good value is kept and typed back after the check, so each case fails on a
            // single field.
            String good = text(field);
            type(field, (String) c[1]);
            activity.findViewById(R.id.fragment_add_address_tvAdd).performClick();
            idle(500);
            assertEquals(activity.getString((Integer) c[2]), snackbarText(activity.getWindow().getDecorView()));
            type(field, good);
            idle(4000); // the snackbar goes (a newer one queued behind it is held only weakly)
        }
        // The form is still open after every case, so no bad input led to a save.
        assertTrue(activity.findViewById(R.id.fragment_add_address_tvAdd).isShown());
    }

    /**
     * Depth-first search for the snackbar text view; if there are several, the last in child order
     * wins because each later match overwrites found.
     */
    private static String snackbarText(View v) {
        if (v.getId() == R.id.snackbar_text) {
            return ((TextView) v).getText().toString();
        }
        String found = null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = snackbarText(((ViewGroup) v).getChildAt(i));
                found = t != null ? t : found;
            }
        }
        return found;
    }
}
