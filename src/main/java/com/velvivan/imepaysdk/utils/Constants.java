/*
 * Shared integer and string constants: transaction result codes, fragment ids, relative request
 * paths, response status codes and error message text.
 */
package com.velvivan.imepaysdk.utils;

public class Constants {

    public static final int PAYMENT_TRANSACTION_COMPLETE = 100;
    public static final int PAYMENT_TRANSACTION_COMPLETE_CONFIRMATION_PENDING = 101;

    // FRAGMENTS ID's
    public static final int FRAGMENT_SPLASH_ID = 700;
    /**
     * The fragment ids are the distinct values 700, 701 and 702.
     */
    public static final int FRAGMENT_CONFIRMATION_ID = 701;
    public static final int FRAGMENT_OTPVALIDATION_ID = 702;

    //Middleware URL
    public static final String APP_VALIDATION_URL = "Web/GetToken";
    /**
     * Paths are relative, with no leading slash.
     */
    public static final String PAY_URL = "Web/Payment";
    public static final String CONFIRM_URL = "Web/Confirm";

    public static final String OTP_REQUEST = "Web/V2/ValidateUser";
    public static final String OTP_VALIDATE = "Web/V2/ValidateOTP";

    // IMEPay Error Code Responses
    public static final int RESPONSE_STATUS_POSITIVE = 1;
    /**
     * SplashFragment.onApplicationValidated switches only on 1 and -1; the codes from 102 upward
     * reach no callback there.
     */
    public static final int RESPONSE_STATUS_NEGATIVE = -1;
    /**
     * None of these status codes equals 100 or 101 above.
     */
    public static final int RESPONSE_STATUS_NEGATIVE_MISSNEPAL = 102;
    public static final int RESPONSE_STATUS_NOT_REGISTERED_CUSTOMER = 103;
    public static final int RESPONSE_STATUS_EXCEEDED_100_TICKETS = 104;
    public static final int RESPONSE_STATUS_INSUFFICIENT_BALANCE = 105;

    //Error Response Constants
    public static final String GET_TOKEN_ERROR_CODE = " (ErrorCode: x101).";
    /**
     * Each suffix starts with a space and ends with a period, so appending one to a message keeps
     * the spacing.
     */
    public static final String POST_TO_MERCHANT_ERROR_CODE = " (ErrorCode: x102).";

    public static final String RESPONSE_500_ERROR = "Internal Server Error.";
    public static final String RESPONSE_401_ERROR = "Unauthorized.";
    public static final String RESPONSE_403_ERROR = "Connection Forbidden.";
    public static final String RESPONSE_FORMAT_ERROR = "Response could not be parsed.";
    public static final String RESPONSE_EMPTY_TOKEN_ERROR = "Token is not generated.";
    public static final String RESPONSE_IO_ERROR = "Connection could not be established.";

    /**
     * Unlike the error-code suffixes, these messages carry no leading space.
     */
    public static final String RESPONSE_DEFAULT_ERROR = "Your request could not be processed. Please contact IME pay support if you are getting this message frequently.";
    public static final String RESPONSE_OTP_ERROR = "Your OTP Pin is not correct";
}
