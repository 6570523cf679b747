/*
 * Serializable so an instance can travel to the activity as an Intent extra.
 */
package com.velvivan.imepaysdk;

import java.io.Serializable;

public abstract class IMEPaymentCallbackProxy implements Serializable {

    public abstract void onSuccess(int status, String message, String transactionId, String msisdn, String amount, String refId);
}
