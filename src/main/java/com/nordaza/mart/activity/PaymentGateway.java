package com.nordaza.mart.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nordaza.mart.R;
import com.nordaza.mart.util.WsConstants;
import com.velvivan.imepaysdk.ENVIRONMENT;
import com.velvivan.imepaysdk.IMEPayment;
import com.velvivan.imepaysdk.IMEPaymentCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;

/**
 * Pays the "amount" extra through the IME Pay SDK (TEST environment, merchant settings in
 * res/values/payment.xml). Finishes with RESULT_OK and "id" (the gateway transaction id) for a
 * confirmed payment, otherwise with RESULT_CANCELED and "message", also when the SDK screen is
 * closed without a result.
 */
public class PaymentGateway extends AppCompatActivity implements IMEPaymentCallback {
    /**
     * Set once the SDK screen covers this activity. A later onResume then means the user came back
     * from that screen.
     */
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_gateway);
        // A non-numeric amount throws NumberFormatException, which is an IllegalArgumentException.
        // So does a malformed URI. Both end here with RESULT_CANCELED.
        try {
            // The SDK accepts only plain decimals, so "1.0E7" is sent as "10000000.00".
            String amount = new BigDecimal(getIntent().getStringExtra("amount").trim())
                    .setScale(2, RoundingMode.HALF_UP).toPlainString();
            // A relative merchant url points at the shop server.
            String merchantUrl = URI.create(WsConstants.BASE_URL).resolve(getString(R.string.imepay_merchant_url)).toString();
            // The reference id is the current time in milliseconds as text, so each attempt sends
            // a different one.
            new IMEPayment(this, ENVIRONMENT.TEST).performPayment(getString(R.string.imepay_merchant_code),
                    getString(R.string.imepay_merchant_name), merchantUrl, amount, "" + System.currentTimeMillis(),
                    getString(R.string.imepay_module), getString(R.string.imepay_user),
                    getString(R.string.imepay_password), this);
        } catch (IllegalArgumentException e) {
            finishWith(RESULT_CANCELED, "message", e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onSuccess finishes the activity before it resumes. isFinishing() stops a cancel from
        // replacing a result that is already set. A resume with no result means the SDK screen was
        // closed.
        if (paused && !isFinishing()) {
            finishWith(RESULT_CANCELED, "message", getString(R.string.scr_payment_cancelled));
        }
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, "message", getString(R.string.scr_payment_cancelled));
    }

    /**
     * IMEPayActivity passes (status, message, transaction id, msisdn, amount, refId). Status 100
     * is a confirmed payment; 101 means the gateway did not confirm it, so nothing is paid.
     */
    @Override
    public void onSuccess(int status, String message, String transactionId, String msisdn, String amount, String refId) {
        if (status == 100) {
            finishWith(RESULT_OK, "id", transactionId);
        } else {
            finishWith(RESULT_CANCELED, "message", message);
        }
    }

    /**
     * The result must be set before finish() so the caller receives it.
     */
    private void finishWith(int resultCode, String key, String value) {
        setResult(resultCode, new Intent().putExtra(key, value));
        finish();
    }
}
