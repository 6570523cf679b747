package com.nordaza.mart.fragment;

import static com.nordaza.mart.fragment.HomeScreenTest.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.activity.PaymentGateway;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

public class OnlinePaymentTest extends ShopTestBase {

    static final GatewayServer GATEWAY = GatewayServer.start(0);

    static {
        System.setProperty("imepay.base.url", GATEWAY.baseUrl());
    }

    @Test
    public void cardPaymentPaidPlacesTheOrder() throws Exception {
        NotificationsTest.login(true);
        NotificationsTest.post("cart_api", "user_id=1&variant_id=1031&qty=3");
        NotificationsTest.post("Addaddress_api", "user_id=1&name=Ann&address=Main+St&phoneno=9800000001");
        GATEWAY.setPaid(true);
        HomeActivity a = launch();
        a.findViewById(R.id.mycart_v).performClick();
        waitFor(() -> hasText(a.getWindow().getDecorView(), "Banana"));
        a.findViewById(R.id.next_lay).performClick();
        waitFor(() -> a.findViewById(R.id.fragment_checkout_btnConfirmOrder) != null);
        a.findViewById(R.id.fragment_checkout_btnConfirmOrder).performClick();
        waitFor(() -> a.findViewById(R.id.paymentButton) != null
                && ((TextView) a.findViewById(R.id.myWalletPrice)).getText().length() > 0);
        CheckBox wallet = a.findViewById(R.id.checkboxWallet);
        if (wallet.isChecked()) wallet.performClick();
        a.findViewById(R.id.rbCard).performClick();
        a.findViewById(R.id.paymentButton).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);

        Pay pay = new Pay(a);
        pay.through(GatewayServer.TEST_PIN, GatewayServer.TEST_OTP);
        run(pay.sdk::isFinishing);
        pay.back(a);
        run(() -> hasText(a.getWindow().getDecorView(), "Your order has been placed."));
        JSONObject order = NotificationsTest.post("ordersList_api", "user_id=1").getJSONArray("orders_List").getJSONObject(0);
        assertEquals("2", order.getString("pyment_method"));
    }

    @Test
    public void unpaidTopUpEndsCancelledWithoutCredit() throws Exception {
        NotificationsTest.login(true);
        GATEWAY.setPaid(false);
        HomeActivity a = launch();
        a.findViewById(R.id.wallet_v).performClick();
        waitFor(() -> a.findViewById(R.id.addMoney) != null);
        double before = wallet();
        Pay pay = addMoney(a, "100");
        pay.through(GatewayServer.TEST_PIN, GatewayServer.TEST_OTP);
        run(() -> hasText(pay.sdk.getWindow().getDecorView(), "Payment not completed."));
        pay.sdk.findViewById(com.velvivan.imepaysdk.R.id.resultFragmentCancelTxtView).performClick();
        run(pay.sdk::isFinishing);
        pay.back(a);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay.gateway.get()).getResultCode());
        assertEquals("Payment cancelled", toast());
        assertEquals(before, wallet(), 0);
    }

    @Test
    public void wrongPinOrOtpShowsTheGatewayMessageAndRetryStartsOver() {
        NotificationsTest.login(true);
        HomeActivity a = launch();
        a.findViewById(R.id.wallet_v).performClick();
        waitFor(() -> a.findViewById(R.id.addMoney) != null);
        Pay pay = addMoney(a, "50");
        pay.mobile("9800000001");
        pay.pin("9999");
        run(() -> hasText(pay.sdk.getWindow().getDecorView(), "Invalid PIN."));
        pay.sdk.findViewById(com.velvivan.imepaysdk.R.id.fragmentTryAgain_btnTryAgain).performClick();
        pay.pin(GatewayServer.TEST_PIN);
        pay.otp("0000");
        run(() -> hasText(pay.sdk.getWindow().getDecorView(), "Your OTP Pin is not correct"));
    }

    /** Wallet: add money with the amount dialog; returns the payment the wallet started. */
    static Pay addMoney(Activity a, String amount) {
        a.findViewById(R.id.addMoney).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.amountValue)).setText(amount);
        d.findViewById(R.id.sendId).performClick();
        return new Pay(a);
    }

    static double wallet() throws Exception {
        return NotificationsTest.post("get_wallet_amount", "user_id=1").getJSONObject("details").getDouble("wallet_balance");
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message)).getText().toString();
    }

    /** Like waitFor, but lets the fake clock run: the SDK's animation and delayed steps need it. */
    static void run(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The PaymentGateway a screen started, and the IME Pay SDK screens it opened, driven as a user does. */
    static final class Pay {
        final ShadowActivity.IntentForResult request;
        final ActivityController<PaymentGateway> gateway;
        final IMEPayActivity sdk;

        Pay(Activity home) {
            // The SDK's splash logo animates forever: frames only when the test moves the clock.
            ShadowChoreographer.setPaused(true);
            request = shadowOf(home).getNextStartedActivityForResult();
            gateway = Robolectric.buildActivity(PaymentGateway.class, request.intent).setup();
            Intent sdkIntent = shadowOf(gateway.get()).getNextStartedActivity();
            gateway.pause().stop();
            sdk = Robolectric.buildActivity(IMEPayActivity.class, sdkIntent).setup().get();
        }

        void through(String pin, String otp) {
            mobile("9800000001");
            pin(pin);
            otp(otp);
        }

        void mobile(String msisdn) {
            enter(com.velvivan.imepaysdk.R.id.fragmentMsisdnPrompt_edTxtMsisdn, msisdn,
                    com.velvivan.imepaysdk.R.id.fragmentMsisdnPrompt_btnSubmit);
        }

        void pin(String pin) {
            enter(com.velvivan.imepaysdk.R.id.fragmentConfirmation_edTxtWalletPin, pin,
                    com.velvivan.imepaysdk.R.id.fragmentConfirmation_btnSubmit);
        }

        void otp(String otp) {
            enter(com.velvivan.imepaysdk.R.id.fragmentOTP_edTxtOtp, otp, com.velvivan.imepaysdk.R.id.fragmentOTP_submitBtn);
        }

        private void enter(int field, String text, int button) {
            run(() -> sdk.findViewById(field) != null && sdk.findViewById(field).isShown());
            ((EditText) sdk.findViewById(field)).setText(text);
            sdk.findViewById(button).performClick();
        }

        /** The user is back from the SDK: the gateway screen resumes and its result reaches the caller. */
        void back(Activity home) {
            if (!gateway.get().isFinishing()) gateway.start().resume();
            shadowOf(home).receiveResult(request.intent, shadowOf(gateway.get()).getResultCode(),
                    shadowOf(gateway.get()).getResultIntent());
        }
    }
}
