/*
 * Mutable statics shared across screens, plus a formatter that always prints two decimals, so 3.5
 * becomes 3.50.
 */
package com.nordaza.mart.util;

import java.text.DecimalFormat;

public class Constans {

    public static boolean is_product_refress = false;
    public static boolean is_address_refress = false;
    public static String SUBCATEGORY_ID = "";
    public static boolean IS_HOME = false;
    public static String DEVICE_TYPE = "0";
    public static DecimalFormat decimalFormat = new DecimalFormat("0.00");

}
