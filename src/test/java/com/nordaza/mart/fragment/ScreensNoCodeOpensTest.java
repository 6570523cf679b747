/*
 * Robolectric test, run as the seeded user 1 from SignedInBase, of screens opened from the menu
 * and settings. It places an order first. It then opens each info dialog and recognises it by a
 * view id unique to its layout. It continues with the order history, cancelling the order, opening
 * its details, a failed order list while ordersview_api is down, and finally the settings screen.
 * Screens are pushed with Utils.addNextFragment and awaited with waitForScreen before their views
 * are read.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.adapter.OrderListAdapter;
import com.nordaza.mart.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ScreensNoCodeOpensTest extends SignedInBase {

    @Test
    public void menuAndSettingsOpenTheirScreens() throws Exception {
        // The order is placed before launch so the history has a first row holding this id.
        String orderId = NotificationsTest.placeOrder();
        HomeActivity a = launch();
        // MenuFragment is pushed on top of the current screen, then the test waits until its list
        // has drawn rows.
        Utils.addNextFragment(a, new MenuFragment(), Utils.curFragment, false);
        waitFor(() -> a.findViewById(R.id.menuRecyclerView) != null
                && ((RecyclerView) a.findViewById(R.id.menuRecyclerView)).getChildCount() > 0);

        ((RecyclerView) a.findViewById(R.id.menuRecyclerView)).getChildAt(0).findViewById(R.id.item_container).performClick();
        // dialogShows dismisses each dialog, so the next click's dialog becomes the latest one.
        assertTrue(dialogShows(R.id.dialogText));
        a.findViewById(R.id.fragment_setting_rlTermOfUse).performClick();
        assertTrue(dialogShows(R.id.dialog_terms_tvText));
        a.findViewById(R.id.fragment_help_rlAboutUs).performClick();
        assertTrue(dialogShows(R.id.dialog_terms_tvText));
        a.findViewById(R.id.fragment_setting_rlPrivacy).performClick();
        assertTrue(dialogShows(R.id.dialog_privacy_ivClose));
        a.findViewById(R.id.fragment_menu_ivLocation).performClick();
        assertTrue(dialogShows(R.id.dailog_add_pincode_etPincode));

        click(a.findViewById(R.id.fragment_menu_rlOrderHistory));
        waitForScreen(OrderListFragment.class);
        waitFor(() -> ((RecyclerView) view(R.id.fragment_orderlist_rvOrder)).getAdapter() instanceof OrderListAdapter);
        // Row 0 is expected to be the order just placed.
        assertEquals("ORDER ID : #" + orderId, rowText(R.id.fragment_orderlist_rvOrder, 0, R.id.orderId));
        click(row(R.id.fragment_orderlist_rvOrder, 0, R.id.cancel_btn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> lastToast().equals("Your order has been cancelled"));
        click(row(R.id.fragment_orderlist_rvOrder, 0, R.id.view_details_btn));
        waitForScreen(OrderDetailsFragment.class);
        waitFor(() -> text(R.id.orderId).equals("ORDER ID : #" + orderId));

        // Adding a name to SHOP.down makes that shop call fail. The finally block clears it so
        // later tests reach the shop normally.
        SHOP.down.add("ordersview_api");
        try {
            Utils.addNextFragment(a, new OrderListFragment(), Utils.curFragment, false);
            waitForScreen(OrderListFragment.class);
            waitFor(() -> lastToast().startsWith("HTTP 503"));
            // Even after the failed load, the list has its adapter set.
            assertTrue(((RecyclerView) view(R.id.fragment_orderlist_rvOrder)).getAdapter() instanceof OrderListAdapter);
        } finally {
            SHOP.down.clear();
        }

        Utils.addNextFragment(a, new SettingFragment(), Utils.curFragment, false);
        waitForScreen(SettingFragment.class);
        view(R.id.fragment_setting_rlPrivacy).performClick();
        assertTrue(dialogShows(R.id.dialog_privacy_ivClose));
    }

    private static boolean dialogShows(int viewId) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // Checks a view id specific to each dialog's layout to tell the dialogs apart.
        boolean shown = d.findViewById(viewId) != null;
        d.dismiss();
        return shown;
    }
}
