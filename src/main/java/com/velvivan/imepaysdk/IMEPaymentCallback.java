package com.velvivan.imepaysdk;

/**
 * Result of a payment, delivered once the flow ends.
 */
public interface IMEPaymentCallback {
    void onSuccess(int status, String transactionId, String refId, String amount, String message, String errorCode);
}
