/*
 * Callback contract through which the SMS receiver hands over extracted digits.
 */
package com.nordaza.mart.messageReader;

public interface Common {
    void onOTPReceived(String otp);
}
