/*
 * Robolectric tests of the payment SDK and of the parts the shop builds on it. They check the
 * messages performPayment throws for a bad merchant URL, code, name and amount, and the extras it
 * starts its screen with. They also check that the shop's PaymentGateway ends cancelled with the
 * SDK's message for a refused amount. Further tests check that HTTPClient reports a server that
 * accepts but never answers as "Read timed out", and that a second progress dialog closes the
 * first.
 */
package com.velvivan.imepaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.nordaza.mart.activity.PaymentGateway;
import com.nordera.httpclient.Callback;
import com.nordera.httpclient.HTTPClient;
import com.nordera.httpclient.HTTPResponse;
import com.velvivan.imepaysdk.utils.GeneralUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Calls performPayment with the given merchant code, name, URL and amount plus fixed other
     * arguments, and returns the message of the IllegalArgumentException it must throw.
     */
    private String reject(String url, String code, String name, String amount) {
        return assertThrows(IllegalArgumentException.class, () -> new IMEPayment(app, ENVIRONMENT.TEST)
                .performPayment(code, name, url, amount, "R1", "MOD", "u", "p", (s, t, r, a, m, e) -> { })).getMessage();
    }

    @Test
    public void performPaymentChecksMerchantAndAmount() {
        assertEquals("The merchant Url is not valid", reject("shop/merchant", "NORDAZA", "Shop", "10"));
        // Only the code differs from the accepted call below, which uses "NORDAZA12".
        assertEquals("Invalid Merchant Code.", reject("http://h/m", "NORDAZA123", "Shop", "10"));
        assertEquals("Invalid Merchant Name.", reject("http://h/m", "NORDAZA", "", "10"));
        // Each refused amount is echoed verbatim in the message, the empty one included.
        for (String bad : new String[] {"12.", "-3", "1,000", "1.2.3", ""}) {
            assertEquals("Invalid Amount: " + bad + ". Please enter proper amount", reject("http://h/m", "NORDAZA", "Shop", bad));
        }
        // Both ".5" and an empty reference are accepted, and the started activity carries the
        // amount and merchant code unchanged.
        new IMEPayment(app, ENVIRONMENT.TEST).performPayment("NORDAZA12", "Shop", "http://h/m", ".5", "", "MOD", "u", "p",
                (s, t, r, a, m, e) -> { });
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(".5", started.getStringExtra("amount"));
        assertEquals("NORDAZA12", started.getStringExtra("merchantCode"));
    }

    @Test
    public void gatewayEndsCancelledWithTheSdkReasonForAnAmountItRefuses() {
        Intent pay = new Intent(app, PaymentGateway.class).putExtra("amount", "-5");
        PaymentGateway gateway = Robolectric.buildActivity(PaymentGateway.class, pay).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gateway).getResultCode());
        // The message says "-5.00" for an extra of "-5", so the gateway formats the amount to two
        // decimals before the SDK refuses it.
        assertEquals("Invalid Amount: -5.00. Please enter proper amount", shadowOf(gateway).getResultIntent().getStringExtra("message"));
        assertNull(shadowOf(gateway).getNextStartedActivity());
    }

    @Test
    public void aServerThatNeverAnswersEndsTheRequestAsNotEstablished() throws Exception {
        String[] outcome = {null};
        // Port 0 takes a free port. The socket never accepts, but the connection still completes
        // in its backlog of one, so the client connects and then waits on a read until its
        // timeout.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread post = new Thread(HTTPClient.request("http://127.0.0.1:" + silent.getLocalPort() + "/api/Web/GetToken",
                    null, "POST", "{}", new Callback() {
                        public void onSuccess(HTTPResponse httpResponse) { outcome[0] = "success"; }
                        public void onFailed(int responseCode) { outcome[0] = "failed"; }
                        public void onConnectionNotEstablished(String message) { outcome[0] = message; }
                    }));
            post.start();
            // The join caps the wait at 25 seconds, so the assertion holds only if the client's
            // read timeout is shorter.
            post.join(25000);
            // Runs anything queued on the main looper, where the callback may have been posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Read timed out", outcome[0]);
    }

    @Test
    public void aSecondProgressDialogClosesTheFirst() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralUtils.showProgressDialog("Loading", screen);
        Dialog first = ShadowDialog.getLatestDialog();
        GeneralUtils.showProgressDialog("Still loading", screen);
        assertFalse(first.isShowing());
        // Takes no screen, so it acts on the dialog GeneralUtils kept from the last show; closing
        // it here stops later tests from inheriting it.
        GeneralUtils.hideProgressDialog();
    }
}
