package com.velvivan.imepaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.nordaza.mart.activity.PaymentGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String reject(String url, String code, String name, String amount) {
        return assertThrows(IllegalArgumentException.class, () -> new IMEPayment(app, ENVIRONMENT.TEST)
                .performPayment(code, name, url, amount, "R1", "MOD", "u", "p", (s, t, r, a, m, e) -> { })).getMessage();
    }

    @Test
    public void performPaymentChecksMerchantAndAmount() {
        assertEquals("The merchant Url is not valid", reject("shop/merchant", "NORDAZA", "Shop", "10"));
        assertEquals("Invalid Merchant Code.", reject("http://h/m", "NORDAZA123", "Shop", "10"));
        assertEquals("Invalid Merchant Name.", reject("http://h/m", "NORDAZA", "", "10"));
        for (String bad : new String[] {"12.", "-3", "1,000", "1.2.3", ""}) {
            assertEquals("Invalid Amount: " + bad + ". Please enter proper amount", reject("http://h/m", "NORDAZA", "Shop", bad));
        }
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
        assertEquals("Invalid Amount: -5.00. Please enter proper amount", shadowOf(gateway).getResultIntent().getStringExtra("message"));
        assertNull(shadowOf(gateway).getNextStartedActivity());
    }
}
