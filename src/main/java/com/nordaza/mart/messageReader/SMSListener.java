/*
 * Receives incoming SMS broadcasts, strips the first message down to its digits and passes them to
 * one callback stored statically. bindListener must run before a message arrives, or the digits
 * are dropped; unbindListener clears it.
 */
package com.nordaza.mart.messageReader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SMSListener extends BroadcastReceiver {

    private static Common mListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        // Starts empty so a missing extras bundle skips the body; data.get can still return null,
        // hence the check below.
        Object[] pdus = new Object[0];
        if (data != null) {
            pdus = (Object[]) data.get("pdus");
        }

        if (pdus != null) {
            if (pdus.length > 0) {
                SmsMessage shortMessage = SmsMessage.createFromPdu((byte[]) pdus[0]);
                // Only the first PDU is read and every non-digit is removed, so "Code 4821, valid
                // 5 min" becomes "48215".
                String MessageText = shortMessage.getMessageBody().replaceAll("[^0-9]", "");
                System.out.println("mListener "+mListener);

                if (mListener != null) {
                    mListener.onOTPReceived(MessageText);
                    System.out.println("numberOnly");
                }

            }
        }
    }

    public static void bindListener(Common listener) {
        mListener = listener;
    }

    public static void unbindListener() {
        mListener = null;
    }
}
