/*
 * Selects which payment endpoints UrlConfig returns: live or test.
 */
package com.velvivan.imepaysdk;

public enum ENVIRONMENT {
    LIVE,
    TEST
}
