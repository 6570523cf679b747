/*
 * Tests the order history and order details screens on orders placed straight on the shop by
 * placeOrder. placeOrder logs user "1" in with a cart of three milk, makes sure the wallet holds
 * at least 200, and creates a cash order with a fixed delivery slot. The first test cancels a
 * pending order from its row and follows it into details. The second checks the price lines for an
 * order with a coupon and 50 from the wallet, and cancels that order in finally.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OrdersTest extends SignedInBase {

    /** A cash order of 3 milk (210) for user "1", placed as the payment screen places it. */
    private static String placeOrder(String couponId, String wallet) throws Exception {
        String address = ensureAddress();
        logInWithCart("301", "3011", "3");
        // Enough balance for the 50 the second test takes from the wallet.
        walletAtLeast(200);
        return post("create_order", "user_id", "1", "address_id", address, "pyment_method", "0", "coupon_id", couponId,
                "wallet_amount", wallet, "delivery_date", "2030-01-02 09:00 AM to 11:00 AM").getString("order_id");
    }

    private static HomeActivity openOrders() {
        HomeActivity activity = openFromDrawer(R.id.order_history_v);
        waitForScreen(OrderListing.class);
        waitFor(() -> count(R.id.recyclerView) > 0);
        return activity;
    }

    @Test
    public void orderHistoryCancelsAPendingOrderAndOpensItsDetails() throws Exception {
        String id = placeOrder("", "0");
        HomeActivity activity = openOrders();
        assertEquals("ORDER ID : #" + id, rowText(R.id.recyclerView, 0, R.id.orderId));
        assertEquals("Pending", rowText(R.id.recyclerView, 0, R.id.order_status));
        // 210 for the milk plus 30 delivery gives Rs. 240 with no coupon or wallet.
        assertEquals("Rs. 240", rowText(R.id.recyclerView, 0, R.id.total_amount));
        assertEquals(View.VISIBLE, row(R.id.recyclerView, 0, R.id.cancel_btn).getVisibility());

        click(row(R.id.recyclerView, 0, R.id.cancel_btn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rowText(R.id.recyclerView, 0, R.id.order_status).equals("Cancelled"));
        // A cancelled order's cancel button is hidden but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, row(R.id.recyclerView, 0, R.id.cancel_btn).getVisibility());
        // The shop stores status "1" for the cancelled order.
        assertEquals("1", newestOrder().getString("order_status"));

        click(row(R.id.recyclerView, 0, R.id.view_details_btn));
        waitForScreen(OrderDetailsFragment.class);
        waitFor(() -> view(R.id.lay).getVisibility() == View.VISIBLE);
        assertEquals("ORDER ID : #" + id, text(R.id.orderId));
        assertEquals("Cancelled", text(R.id.order_status));
        // The menu icon leads back to the list, titled Order History.
        click(activity.findViewById(R.id.activity_home_ivMenu));
        assertEquals("Order History", ((TextView) activity.findViewById(R.id.activity_home_tvTitle)).getText().toString());
    }

    @Test
    public void detailsShowDeliveryCouponWalletAndWhatIsLeftToPay() throws Exception {
        String id = placeOrder("1", "50");
        try {
            openOrders();
            click(row(R.id.recyclerView, 0, R.id.view_details_btn));
            waitForScreen(OrderDetailsFragment.class);
            waitFor(() -> view(R.id.lay).getVisibility() == View.VISIBLE);
            // 210 plus 30 delivery is 240; SAVE10 takes 21, a tenth of 210, leaving 219; the
            // wallet's 50 leaves 169 to pay.
            assertEquals("Rs. 210.00", text(R.id.product_amount));
            assertEquals("+ Rs. 30.0", text(R.id.tvDelicvery));
            assertEquals("Coupon Discount (SAVE10) : ", text(R.id.tvCoupanTx));
            assertEquals("- Rs. 21.0", text(R.id.tvCoupon));
            assertEquals("- Rs. 50.0", text(R.id.tvWallet));
            assertEquals("Rs. 219.0", text(R.id.total_amount));
            assertEquals("Rs. 169.00", text(R.id.total_paid_amount));
            assertEquals("COD", text(R.id.payment_method));
        } finally {
            // Cancelled in finally so the order does not stay pending for later tests.
            cancelOrder("1", id);
        }
    }
}
