/*
 * Turns SMS Retriever broadcasts into listener calls: onReceive filters out anything that is not a
 * retrieved-SMS intent, reads the status, and on success scans the message text with OTP.
 * setOTPListener must be called before a broadcast arrives; otherwise the broadcast is dropped.
 */
package com.nordaza.mart.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the listener the first 4 to 6 digit number of the
 * message, a timeout, or an error.
 */
public class SMSReceiver extends BroadcastReceiver {

    /**
     * Needs word boundaries on both sides: in "Code 4821, valid 10 min" it finds 4821, and a run
     * of seven digits matches nothing.
     */
    private static final Pattern OTP = Pattern.compile("\\b\\d{4,6}\\b");
    private OTPReceiveListener otpListener;

    public void setOTPListener(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Any of these conditions ends the call silently, with no callback.
        if (otpListener == null || extras == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // A missing message text becomes empty, which then reports the no-code error.
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "");
                Matcher matcher = OTP.matcher(message);
                if (matcher.find()) {
                    otpListener.onOTPReceived(matcher.group());
                } else {
                    otpListener.onOTPReceivedError("No code found in the SMS");
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                otpListener.onOTPTimeOut();
                break;
            // Covers every other status code, reported with its number.
            default:
                otpListener.onOTPReceivedError("SMS could not be read (status " + status.getStatusCode() + ")");
        }
    }

    public interface OTPReceiveListener {
        void onOTPReceived(String otp);

        void onOTPTimeOut();

        void onOTPReceivedError(String error);
    }
}
