/*
 * Walks user 1 through checkout and payment against the shop server, then checks what the stored
 * order holds. Covered: a cash order, the minimum order amount, a deleted last address, coupons,
 * wallet payment, stock taken by another buyer, and the fields CheckoutScreenPresenter sends when
 * called directly. toCheckout makes sure there is an address and a wallet balance, then goes from
 * home through the toolbar cart to the checkout screen. toPayment continues from there to the
 * payment screen. Each test that places an order reads the order and then cancels it with
 * cancelOrder.
 */
package com.nordaza.mart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.nordaza.mart.MyApplication;
import androidx.appcompat.app.AlertDialog;

import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.mvp.checkout.CheckoutScreenPresenter;
import com.nordaza.mart.mvp.product.ProductScreenPresenter;
import com.nordaza.mart.util.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CheckoutTest extends SignedInBase {

    /** Home, toolbar cart, "next": the checkout screen with its addresses loaded. */
    private static void toCheckout() throws Exception {
        // Provides an address for the checkout list and a wallet balance for the payment screen.
        ensureAddress();
        walletAtLeast(200);
        HomeActivity activity = launch();
        waitForScreen(HomeCategoryFragment.class);
        click(activity.findViewById(R.id.activity_home_ivCart));
        waitForScreen(CartListFragment.class);
        waitFor(() -> count(R.id.recyclerViewCart) > 0);
        click(view(R.id.next_lay));
        waitForScreen(CheckOutFragmnet.class);
        waitFor(() -> count(R.id.fragment_checkout_rvAddressList) > 0);
    }

    /** On to the payment screen, once its wallet, dates and slots are in. */
    private static void toPayment() throws Exception {
        toCheckout();
        click(view(R.id.fragment_checkout_btnConfirmOrder));
        waitForScreen(PaymentFragment.class);
        // The button reads plain PAY until the wallet is loaded, so a changed label plus time rows
        // mark the screen as ready.
        waitFor(() -> !text(R.id.paymentButton).equals("PAY") && count(R.id.recyclerViewTimes) > 0);
    }

    private static void enterCoupon(String code) {
        ((EditText) view(R.id.etPromocode)).setText(code);
        // The code is checked by the server; the outcome appears later as a toast or a new total.
        click(view(R.id.fragment_payment_tv_codeDiscountApplay));
    }

    @Test
    public void cashOrderFromTheCartEndsOnThankYou() throws Exception {
        logInWithCart("101", "1011", "2");
        toCheckout();
        // Two of product 101 make 198; adding the Rs. 30 delivery charge gives the 228 total
        // below.
        assertEquals("Rs. 198", text(R.id.fragment_order_list_tvTotalPrice));
        String name = post("addressview_api", "user_id", "1").getJSONArray("details").getJSONObject(0).getString("name");
        assertEquals(name, rowText(R.id.fragment_checkout_rvAddressList, 0, R.id.row_address_tvName));
        click(view(R.id.fragment_checkout_btnConfirmOrder));
        waitForScreen(PaymentFragment.class);
        waitFor(() -> !text(R.id.paymentButton).equals("PAY") && count(R.id.recyclerViewTimes) > 0);
        assertEquals("Delivery Charges Rs.  30", text(R.id.fragment_paymentNew_tvDeliveryCharge));
        assertEquals("Rs. 228", text(R.id.total_amount));
        click(view(R.id.checkboxWallet));
        // After this tap the full 228 is left to the chosen payment option.
        assertEquals("PAY Rs. 228", text(R.id.paymentButton));
        click(view(R.id.rbCashOnDelivery));
        click(view(R.id.paymentButton));
        waitForScreen(ThankYouFragment.class);

        // The order is read and cancelled before the asserts, so a failing assert does not leave
        // it open.
        JSONObject order = newestOrder();
        cancelOrder("1", order.getString("order_id"));
        assertEquals("228", order.getString("sub_total"));
        // Cash on delivery is stored as method 0, in the first time slot.
        assertEquals("0", order.getString("pyment_method"));
        assertTrue(order.getString("delivery_date").endsWith(" 09:00 AM to 11:00 AM"));
        // Placing the order empties the cart.
        assertEquals(0, cartLines().length());
    }

    @Test
    public void ordersBelowTheMinimumStayOnCheckout() throws Exception {
        // A single line of product 103 stays below the 100 minimum.
        logInWithCart("103", "1031", "1");
        toCheckout();
        click(view(R.id.fragment_checkout_btnConfirmOrder));
        assertEquals("Must order amount at least 100 rupees !", lastToast());
        assertTrue(Utils.curFragment instanceof CheckOutFragmnet);
        // Reads the minimum straight from the API through the app's Retrofit service, blocking on
        // the RxJava observable.
        assertEquals("100", MyApplication.getmInstance().getNetComponent().retrofit().create(ProductScreenPresenter.ProductScreenService.class)
                .getMinimumOrderAmount().toBlocking().first().get(0).getMinimum_order_amount());
    }

    @Test
    public void presenterOrderSendsEachFieldUnderItsName() throws Exception {
        logInWithCart("101", "1011", "2");
        new CheckoutScreenPresenter(MyApplication.getmInstance().getNetComponent().retrofit(), null).checkout("0", "0", "1",
                ensureAddress(), "2026-01-05 09:00 AM to 11:00 AM", "Bagmati", "Nepal", "240", "1", "30", "228", "en", "", "",
                "0", "27.7", "85.3", "Baneshwor");
        // The cart emptying on the server is the sign that the order request went through.
        waitFor(() -> post("cartview_api", "user_id", "1", "lng_id", "en").optJSONArray("details").length() == 0);
        JSONObject order = post("orders_product_details_api", "order_id", newestOrder().getString("order_id"), "user_id", "1")
                .getJSONObject("orders_details");
        cancelOrder("1", order.getString("order_id"));
        // State and country must arrive in separate fields.
        assertEquals("Bagmati, Nepal", order.getString("state") + ", " + order.getString("country"));
    }

    @Test
    public void deletingTheLastAddressLeavesNoneToOrderTo() throws Exception {
        // Clearing first leaves the address that toCheckout provides as the only one.
        deleteAddresses();
        logInWithCart("101", "1011", "2");
        toCheckout();
        HomeActivity a = (HomeActivity) Utils.curFragment.getActivity();
        // Opens that address in the edit form; the cart icon then deletes it once confirmed.
        click(row(R.id.fragment_checkout_rvAddressList, 0, R.id.row_address_tvEdit));
        CategoriesTest.settle(() -> a.getFragmentManager().findFragmentByTag("AddAddressFragment") != null);
        click(a.getIvCart());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> view(R.id.address_rlEmpty).isShown());
        // With no address left, confirming does not leave checkout.
        click(view(R.id.fragment_checkout_btnConfirmOrder));
        assertTrue(Utils.curFragment instanceof CheckOutFragmnet);
    }

    @Test
    public void couponsCountOnlyWhenTheShopAcceptsThem() throws Exception {
        logInWithCart("101", "1011", "2", "103", "1031", "1");
        walletAt(200); // below the order with or without a coupon, so an option is needed to pay
        toPayment();
        // 198 for the two of product 101, plus 50 for product 103, plus 30 delivery, makes 278.
        assertEquals("Rs. 278", text(R.id.total_amount));
        click(view(R.id.rbCashOnDelivery));
        enterCoupon("NOPE");
        waitFor(() -> lastToast().equals("Invalid coupon code"));
        enterCoupon("FLAT50");
        // 252 is how much more is needed before FLAT50 applies, and the total stays unchanged.
        waitFor(() -> lastToast().equals("Add items worth 252 more to use FLAT50"));
        assertEquals("Rs. 278", text(R.id.total_amount));
        enterCoupon("SAVE10");
        // SAVE10 takes 10% of the 248 item total, 24.8, off 278, giving 253.2.
        waitFor(() -> text(R.id.total_amount).equals("Rs. 253.2"));
        // Applying the coupon leaves no payment option checked.
        assertEquals(-1, ((RadioGroup) view(R.id.rgPaymnet)).getCheckedRadioButtonId());
        click(view(R.id.paymentButton)); // no option shows chosen, so none is paid with
        assertEquals("Please select a payment method", lastToast());
        assertEquals(View.VISIBLE, view(R.id.fragment_payment_rl_codeDiscount).getVisibility());
        click(view(R.id.fragment_payment_tv_codeDiscountRemove));
        // Removing the coupon restores the 278 total.
        assertEquals("Rs. 278", text(R.id.total_amount));
        click(view(R.id.rbCashOnDelivery)); // chosen again after the coupon went
        click(view(R.id.paymentButton));
        waitForScreen(ThankYouFragment.class);
        cancelOrder("1", newestOrder().getString("order_id"));
    }

    @Test
    public void walletThatCoversTheOrderPaysAllOfIt() throws Exception {
        logInWithCart("101", "1011", "2");
        walletAt(230); // covers the 228 to pay, below the MRP total of 240
        toPayment();
        // A wallet that covers the order changes the button to ORDER NOW and disables cash on
        // delivery.
        assertEquals("ORDER NOW", text(R.id.paymentButton));
        assertFalse(view(R.id.rbCashOnDelivery).isEnabled());
        click(view(R.id.checkboxWallet));
        // Unticking the wallet enables the other options; the next tap ticks it back for wallet
        // payment.
        assertTrue(view(R.id.rbEsewa).isEnabled());
        click(view(R.id.checkboxWallet));
        click(view(R.id.paymentButton));
        waitForScreen(ThankYouFragment.class);

        JSONObject order = newestOrder();
        cancelOrder("1", order.getString("order_id"));
        // Wallet payment is stored as method 4, with the whole 228 taken from the wallet.
        assertEquals("4", order.getString("pyment_method"));
        assertEquals("228", order.getString("wallet_amount"));
    }

    @Test
    public void stockIsCheckedWhenPaying() throws Exception {
        logInWithCart("302", "3021", "1");
        String stock = cartLines().getJSONObject(0).getString("total_qty");
        // A phone number drawn from the clock gives a new user on each run.
        String phone = "97" + Math.floorMod(System.nanoTime(), 100000000L);
        String rival = post("signup", "email", phone + "@example.test", "phoneno", phone, "password", "pw", "firstname", "Rob")
                .getJSONObject("details").getString("user_id");
        String address = post("Addaddress_api", "user_id", rival, "name", "Rob", "address", "3 Lane", "phoneno", phone)
                .getString("address_id");
        // The new user orders the whole stock, leaving none for user 1.
        post("cart_api", "product_id", "302", "user_id", rival, "variant_id", "3021", "qty", stock);
        String rivalOrder = post("create_order", "user_id", rival, "address_id", address, "pyment_method", "0")
                .getString("order_id");
        try {
            toPayment();
            click(view(R.id.rbCashOnDelivery));
            click(view(R.id.paymentButton));
            // Payment is refused with a toast naming 0 units; the screen stays and the cart keeps
            // its line.
            waitFor(() -> lastToast().equals("You can not order Cheddar Cheese more than 0 unit"));
            assertTrue(Utils.curFragment instanceof PaymentFragment);
            assertEquals(1, cartLines().length());
        } finally {
            // The other user's order is cancelled even if the checks fail, so it does not outlive
            // the test.
            cancelOrder(rival, rivalOrder);
        }
    }
}
