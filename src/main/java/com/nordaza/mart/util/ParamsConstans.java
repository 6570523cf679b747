/*
 * Holds the string keys used for request fields and JSON members, so callers share one spelling
 * for each key. Values are used verbatim as keys, so editing a value changes the key that is sent.
 * Several constants hold the same value, so either name sends the same key, but changing one
 * leaves the other as it was.
 */
package com.nordaza.mart.util;

public class ParamsConstans {

    /**
     * This is a media type for request bodies, not a field key.
     */
    public static final String CONTENT_TYPE = "application/json";
    /**
     * Same key as the user_id field that the wallet service posts.
     */
    public static final String PARAM_USERID = "user_id";
    /**
     * Holds the same value as PARAM_ADD_ID.
     */
    public static final String PARAM_ADDRESS_ID = "address_id";
    public static final String PARAM_TRANSACTIONID = "transaction_id";
    public static final String PARAM_COUPON_ID = "coupon_id";
    public static final String PARAM_COUPON_DISCOUNT = "coupon_discount";
    public static final String PARAM_CART_ID = "cart_id";
    public static final String PARAM_CART_UNIT_INDEX = "cart_unit_price_index";
    public static final String PARAM_CART_UNIT_OPTION = "cart_unit_option";
    /**
     * Holds the same value as PARAM_REQ_TIME.
     */
    public static final String PARAM_DELIVERYDATE = "delivery_date";
    public static final String PARAM_FEED_TYPE = "feedback_type";
    /**
     * Despite the lower-case name, this is a field key like the rest.
     */
    public static final String status = "status";
    public static final String PARAM_PAYMENT_METHOD = "pyment_method";
    public static final String PARAM_SUBCATEGORY_ID = "subCategoryID";
    /**
     * Same key that the subcategory service uses for its category id; it differs from
     * PARAM_CATEGORY_ID, whose value is categoryID.
     */
    public static final String PARAM_CATEGORYID = "categroy_id";
    public static final String PARAM_MSG = "msg";
    public static final String PARAM_PROMOCODE = "coupon_code";
    public static final String PARAM_TOTAL_AMOUNT_PROMOCODE = "total_amount";
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_EMAIL = "email";
    public static final String PARAM_PASSWORD = "password";
    public static final String PARAM_PHONE = "phoneno";
    public static final String PARAM_OLD_PSW = "oldpassword";
    public static final String PARAM_NEW_PSW = "newpassword";
    /**
     * Holds the same value as PARAM_TYPE.
     */
    public static final String PARAM_IMAGE_TYPE = "type";
    public static final String PARAM_IMAGE = "profilePic";
    public static final String PARAM_USER_PHONE = "user_phone";
    public static final String MSG_KEY = "msg_key";
    public static final String PARAM_STREET_NAME = "street_name";
    /**
     * Holds the same value as PARAM_NAME.
     */
    public static final String PARAM_ADDRESS_NAME = "name";
    public static final String PARAM_ADDRESS_PHONE = "phone";
    /**
     * This key is productid, which differs from PARAM_PRODUCT_ID, whose value is product_id.
     */
    public static final String PARAMPRODUCT_ID = "productid";
    public static final String PARAM_STREET_TWO = "street2";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_CITY = "city";
    public static final String PARAM_STATE_ID = "state";
    public static final String PARAM_CITY_ID = "city_id";
    public static final String PARAM_ZIP = "pincode";
    public static final String PARAM_MOBILE = "mobile";
    /**
     * PARAM_COUNTRY_ID holds country, while PARAM_COUNTY_ID holds country_id; the two keys differ.
     */
    public static final String PARAM_COUNTRY_ID = "country";
    public static final String PARAM_COUNTY_ID = "country_id";
    public static final String PARAM_ADD_ID = "address_id";
    public static final String PARAM_FNAME = "firstname";
    public static final String PARAM_LNAME = "lastname";
    public static final String PARAM_UNITS = "unit";
    public static final String PARAM_PAY_TYPE = "pay_type";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_CONTENT = "pic";
    public static final String PARAM_DEVICE_ID = "device_id";
    public static final String PARAM_DEVICE_NAME = "device_name";
    public static final String PARAM_DEVICE_TOKEN = "device_token";
    public static final String PARAM_DEVICE_TYPE = "device_type";
    public static final String PARAM_OTP_NUMBER = "enterotp";
    public static final String PARAM_OTP = "otp";
    /**
     * Holds the same value as PARAM_EMAIL.
     */
    public static final String PARAM_EMAIL_ID = "email";
    public static final String PARAM_REFERAL_CODE = "referral_code";
    public static final String PARAM_SOCIALID = "social_id";
    public static final String PARAM_SEARCH = "search";
    /**
     * Holds categoryID, which is not the same key as PARAM_CATEGORYID.
     */
    public static final String PARAM_CATEGORY_ID = "categoryID";
    public static final String PARAM_ORDER_PRODUCT_DETAILS = "product_detail";
    public static final String PARAM_ORDER_ID = "order_id";
    public static final String PARAM_ORDER_STATUS = "order_status";
    public static final String PARAM_DELIVERY_PRICE = "delivery_price";
    public static final String PARAM_SUBTOTAL = "sub_total";
    public static final String PARAM_DELIVERY_OPTION = "delivery_option";
    public static final String PARAM_SELCTED_UNIT = "selected_unit";
    public static final String PARAM_TOTAL_PRICE = "total_price";
    public static final String PARAM_PRODUCT_NAME = "product_name";
    /**
     * Holds the same value as PARAM_PRODUCT_NAME.
     */
    public static final String PARAM_PRODUCT_NAME1 = "product_name";
    public static final String PARAM_DISCOUNT_PRICE = "discount_price";
    public static final String PARAM_DISCOUNT = "discount";
    public static final String PARAM_P_PRICE = "price";
    public static final String PARAM_PRODUCT_ID = "product_id";
    public static final String PARAM_PRODUCT_QTY = "qty";
    public static final String PARAM_LANDMARK = "landmark";
    public static final String PARAM_STREET = "street";
    public static final String PARAM_ADDRESS = "address";
    /**
     * Matches the lng_id field that the subcategory service posts.
     */
    public static final String PARAM_LNGID = "lng_id";
    /**
     * Holds the same value as PARAM_DELIVERYDATE.
     */
    public static final String PARAM_REQ_TIME = "delivery_date";
    public static final String PARAM_VARIANT_ID = "variant_id";

    /**
     * Wallet transaction keys; tr_id and tr_type match the fields that the wallet service posts.
     */
    public static final String tr_id = "tr_id";
    public static final String tr_amount = "tr_amount";
    public static final String tr_type = "tr_type";
    public static final String tr_resource = "tr_resource";

    /**
     * These hold the amount and resource_details names that the wallet service posts, unlike
     * tr_amount and tr_resource above.
     */
    public static final String tr_amount1 = "amount";
    public static final String tr_resource1 = "resource_details";
    /**
     * Holds the same value as PARAM_ORDER_ID.
     */
    public static final String order_id = "order_id";

}
