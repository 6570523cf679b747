/*
 * Exercises online payment through the IME Pay SDK against a local gateway server started once for
 * the class, whose address the static block hands to the SDK as a system property. Each test
 * reaches a screen that starts PaymentGateway for a result. Pay then builds that chain by hand:
 * the gateway activity from the recorded intent, then the SDK activity from the intent the gateway
 * started, whose fields are filled as a user would. back hands the gateway's result to the screen
 * that asked. The gateway's paid flag and per-path codes are shared by all tests, and run advances
 * the paused fake clock so the SDK's animations and delayed steps move on.
 */
package com.nordaza.mart.fragment;

import static com.nordaza.mart.fragment.HomeScreenTest.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.activity.PaymentGateway;
import com.nordaza.mart.util.Utils;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;

public class OnlinePaymentTest extends SignedInBase {

    static final GatewayServer GATEWAY = GatewayServer.start(0);

    static {
        // Set in the static initializer, so the address is in place before any test starts the
        // SDK.
        System.setProperty("imepay.base.url", GATEWAY.baseUrl());
    }

    @Test
    public void cardPaymentPlacesTheOrderOnlyOncePaid() throws Exception {
        logInWithCart("103", "1031", "3");
        ensureAddress();
        // The order count before paying, to show that an unpaid attempt adds none.
        int orders = orders();
        HomeActivity a = launch();
        click(a.findViewById(R.id.activity_home_ivCart));
        waitForScreen(CartListFragment.class);
        waitFor(() -> count(R.id.recyclerViewCart) > 0);
        click(view(R.id.next_lay));
        waitForScreen(CheckOutFragmnet.class);
        waitFor(() -> count(R.id.fragment_checkout_rvAddressList) > 0);
        click(view(R.id.fragment_checkout_btnConfirmOrder));
        waitForScreen(PaymentFragment.class);
        // Waits until the pay button shows more than plain PAY and the delivery times have loaded.
        waitFor(() -> !text(R.id.paymentButton).equals("PAY") && count(R.id.recyclerViewTimes) > 0);
        // Unchecks the wallet so the card pays the whole total.
        if (((CheckBox) view(R.id.checkboxWallet)).isChecked()) click(view(R.id.checkboxWallet));
        click(view(R.id.rbCard));
        // Drops the first eight characters of the button text and keeps the rest, the total the
        // shop should store as sub_total.
        String total = text(R.id.paymentButton).substring(8);

        GATEWAY.setPaid(false);
        Pay unpaid = payOnPaymentScreen(a);
        // The amount sent to the gateway must equal the shown total, compared as numbers.
        assertEquals(Double.parseDouble(total), Double.parseDouble(unpaid.request.intent.getStringExtra("amount")), 0);
        run(() -> hasText(unpaid.sdk.getWindow().getDecorView(), "Payment not completed."));
        unpaid.sdk.findViewById(com.velvivan.imepaysdk.R.id.resultFragmentCancelTxtView).performClick();
        run(unpaid.sdk::isFinishing);
        unpaid.back(a);
        assertEquals("Payment cancelled", lastToast());
        // No order is created while the payment stays unpaid.
        assertEquals(orders, orders());

        GATEWAY.setPaid(true);
        Pay paid = payOnPaymentScreen(a);
        run(paid.sdk::isFinishing);
        paid.back(a);
        // Only a paid payment reaches the thank-you screen; the newest order then carries method
        // "2" and the shown total.
        run(() -> Utils.curFragment instanceof ThankYouFragment);
        JSONObject order = newestOrder();
        assertEquals("2", order.getString("pyment_method"));
        assertEquals(total, order.getString("sub_total"));
    }

    /**
     * Clicks pay and waits, moving the clock, until the screen has started an activity for a
     * result; then builds the chain and enters mobile, PIN and OTP.
     */
    private static Pay payOnPaymentScreen(HomeActivity a) {
        view(R.id.paymentButton).performClick();
        run(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Pay pay = new Pay(a);
        pay.through(GatewayServer.TEST_PIN, GatewayServer.TEST_OTP);
        return pay;
    }

    private static int orders() throws Exception {
        // Counts user "1"'s orders as the shop lists them.
        return post("ordersList_api", "user_id", "1").getJSONArray("orders_List").length();
    }

    @Test
    public void unpaidTopUpEndsCancelledWithoutCredit() throws Exception {
        logInWithCart();
        GATEWAY.setPaid(false);
        HomeActivity a = openFromDrawer(R.id.wallet_v);
        waitForScreen(Wallet.class);
        double before = wallet();
        Pay pay = addMoney(a, "100");
        pay.through(GatewayServer.TEST_PIN, GatewayServer.TEST_OTP);
        run(() -> hasText(pay.sdk.getWindow().getDecorView(), "Payment not completed."));
        pay.sdk.findViewById(com.velvivan.imepaysdk.R.id.resultFragmentCancelTxtView).performClick();
        run(pay.sdk::isFinishing);
        pay.back(a);
        // The gateway reports RESULT_CANCELED, and the balance is unchanged.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay.gateway.get()).getResultCode());
        assertEquals("Payment cancelled", lastToast());
        assertEquals(before, wallet(), 0);
    }

    @Test
    public void wrongPinOrOtpShowsTheGatewayMessageAndRetryStartsOver() throws Exception {
        logInWithCart();
        HomeActivity a = openFromDrawer(R.id.wallet_v);
        waitForScreen(Wallet.class);
        Pay pay = addMoney(a, "50");
        pay.mobile("9800000001");
        pay.pin("9999");
        run(() -> hasText(pay.sdk.getWindow().getDecorView(), "Invalid PIN."));
        // The splash screen is gone, and its looping logo animation with it.
        run(() -> ValueAnimator.getCurrentAnimationsCount() == 0);
        // Try again restarts at the PIN step, so the mobile number is not entered again.
        pay.sdk.findViewById(com.velvivan.imepaysdk.R.id.fragmentTryAgain_btnTryAgain).performClick();
        pay.pin(GatewayServer.TEST_PIN);
        // The right PIN with a wrong OTP gives the gateway's OTP message.
        pay.otp("0000");
        run(() -> hasText(pay.sdk.getWindow().getDecorView(), "Your OTP Pin is not correct"));
    }

    @Test
    public void anAmountTheGatewayRefusesGetsNoToken() throws Exception {
        logInWithCart();
        HomeActivity a = openFromDrawer(R.id.wallet_v);
        waitForScreen(Wallet.class);
        // The gateway refuses an amount of 0, so the SDK fails at the token step.
        Pay pay = addMoney(a, "0");
        pay.mobile("9800000001");
        run(() -> hasText(pay.sdk.getWindow().getDecorView(), "Token is not generated. (ErrorCode: x101)."));
    }

    @Test
    public void aCodeTheSdkDoesNotKnowEndsItsStep() throws Exception {
        logInWithCart();
        HomeActivity a = openFromDrawer(R.id.wallet_v);
        waitForScreen(Wallet.class);
        double before = wallet();
        // Each step gets its own payment, and unknownCodeAt resets the codes so only one path
        // answers 2 at a time; finally clears them for later tests.
        try {
            Pay token = unknownCodeAt("Web/GetToken", a);
            token.mobile("9800000001");
            endsWith(token, a, "Token is not generated. (ErrorCode: x101).");
            Pay otp = unknownCodeAt("Web/V2/ValidateOTP", a);
            otp.through(GatewayServer.TEST_PIN, "0000");
            endsWith(otp, a, "Your OTP Pin is not correct");
            // Unpaid, so the payment step itself is the one that fails.
            GATEWAY.setPaid(false);
            Pay payment = unknownCodeAt("Web/Payment", a);
            payment.through(GatewayServer.TEST_PIN, GatewayServer.TEST_OTP);
            endsWith(payment, a, "Payment not completed.");
            // Paid, but the confirmation's code is unknown: not confirmed, so nothing is credited.
            GATEWAY.setPaid(true);
            Pay confirm = unknownCodeAt("Web/Confirm", a);
            confirm.through(GatewayServer.TEST_PIN, GatewayServer.TEST_OTP);
            run(confirm.sdk::isFinishing);
            confirm.back(a);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm.gateway.get()).getResultCode());
            assertEquals(before, wallet(), 0);
        } finally {
            GATEWAY.clearCodes();
        }
    }

    @Test
    public void aPaymentConfirmedWhileTheUserIsAwayStillCreditsTheWallet() throws Exception {
        logInWithCart();
        GATEWAY.setPaid(true);
        HomeActivity a = openFromDrawer(R.id.wallet_v);
        waitForScreen(Wallet.class);
        // The expected balance is the current one plus the 60 about to be added: 140 should become
        // 200.
        double after = wallet() + 60;
        Pay pay = addMoney(a, "60");
        pay.through(GatewayServer.TEST_PIN, GatewayServer.TEST_OTP);
        // Waits for the confirming dialog, so the confirmation is under way when the user leaves.
        run(() -> ShadowDialog.getLatestDialog().isShowing()
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirming Payment Request..."));
        // The user leaves the app while the payment is confirmed.
        pay.sdkScreen.pause().stop().saveInstanceState(new Bundle());
        run(pay.sdk::isFinishing);
        pay.back(a);
        // Drops four leading characters of the balance text and polls until the number equals the
        // expected balance.
        run(() -> Double.parseDouble(text(R.id.mainBalance).substring(4)) == after);
    }

    /** Only this gateway path answers code 2, which the SDK does not know; then adds 50 to the wallet. */
    private static Pay unknownCodeAt(String path, Activity a) {
        // Clears earlier codes first, so only the given path answers 2.
        GATEWAY.clearCodes();
        GATEWAY.setCode(path, 2);
        return addMoney(a, "50");
    }

    /** The SDK's try-again screen shows the message; its cancel ends the payment. */
    private static void endsWith(Pay pay, Activity home, String message) {
        run(() -> hasText(pay.sdk.getWindow().getDecorView(), message));
        pay.sdk.findViewById(com.velvivan.imepaysdk.R.id.resultFragmentCancelTxtView).performClick();
        run(pay.sdk::isFinishing);
        pay.back(home);
    }

    /** Wallet: add money with the amount dialog; returns the payment the wallet started. */
    static Pay addMoney(Activity a, String amount) {
        click(view(R.id.addMoney));
        // Once an SDK screen has paused the frames, the dialog shows only when the clock moves.
        run(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The amount dialog is the latest one; after send, the wallet has started PaymentGateway
        // for a result, which Pay picks up.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.amountValue)).setText(amount);
        d.findViewById(R.id.sendId).performClick();
        return new Pay(a);
    }

    static double wallet() throws Exception {
        // The shop's wallet balance for user "1".
        return post("get_wallet_amount", "user_id", "1").getJSONObject("details").getDouble("wallet_balance");
    }

    /** Like waitFor, but lets the fake clock run: the SDK's animation and delayed steps need it. */
    static void run(BooleanSupplier done) {
        // A 20-second deadline in real time; each pass runs the main looper 200 ms of fake time,
        // then sleeps 20 ms so work on other threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure, so run needs no throws clause.
                throw new AssertionError(e);
            }
        }
    }

    /** The PaymentGateway a screen started, and the IME Pay SDK screens it opened, driven as a user does. */
    static final class Pay {
        /**
         * The start the home screen recorded; back answers against its intent.
         */
        final ShadowActivity.IntentForResult request;
        final ActivityController<PaymentGateway> gateway;
        /**
         * Kept so a test can pause and stop the SDK screen as a user leaving would.
         */
        final ActivityController<IMEPayActivity> sdkScreen;
        final IMEPayActivity sdk;

        Pay(Activity home) {
            // The SDK's splash logo loops while it shows: frames only come when the test moves the clock.
            ShadowChoreographer.setPaused(true);
            // Taking the next started-for-result entry removes it, so each Pay consumes one start.
            request = shadowOf(home).getNextStartedActivityForResult();
            gateway = Robolectric.buildActivity(PaymentGateway.class, request.intent).setup();
            // Taken from the started-for-result list too, which every start joins.
            Intent sdkIntent = shadowOf(gateway.get()).getNextStartedActivityForResult().intent;
            // Paused and stopped as it is once the SDK screen covers it.
            gateway.pause().stop();
            sdkScreen = Robolectric.buildActivity(IMEPayActivity.class, sdkIntent).setup();
            sdk = sdkScreen.get();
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
            // Each SDK step appears after a delay or animation, so this waits, moving the clock,
            // until the field exists and is shown.
            run(() -> sdk.findViewById(field) != null && sdk.findViewById(field).isShown());
            ((EditText) sdk.findViewById(field)).setText(text);
            sdk.findViewById(button).performClick();
        }

        /** Back from the SDK: the gateway screen resumes and its result reaches the screen that asked. */
        void back(Activity home) {
            // A gateway that already finished is not resumed; its result code and intent are read
            // either way.
            if (!gateway.get().isFinishing()) gateway.start().resume();
            shadowOf(home).receiveResult(request.intent, shadowOf(gateway.get()).getResultCode(),
                    shadowOf(gateway.get()).getResultIntent());
        }
    }
}
