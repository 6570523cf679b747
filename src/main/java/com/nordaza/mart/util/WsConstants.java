package com.nordaza.mart.util;

/**
 * Shop server address. Every endpoint is relative to it (BASE_URL + "product_api"), so it ends with
 * "/". Set by the System property "shop.base.url"; non-final so tests can point it elsewhere.
 */
public class WsConstants {

    /**
     * This is read once when the class loads, so a later property change needs BASE_URL assigned
     * directly.
     */
    public static String BASE_URL = System.getProperty("shop.base.url", "http://127.0.0.1:8731/");

}
