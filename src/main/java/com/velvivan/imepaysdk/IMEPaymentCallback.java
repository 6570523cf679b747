/*
 * Receives the result of a payment started by performPayment.
 */
package com.velvivan.imepaysdk;

public interface IMEPaymentCallback {
    void onSuccess(int status, String message, String transactionId, String msisdn, String amount, String refId);
}
