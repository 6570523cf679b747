/*
 * Holds one notification entry from JSON with its type, linked order id, title, message and date,
 * each kept as a string.
 */
package com.nordaza.mart.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationDetails {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("order_id")
    @Expose
    private String order_id;
    /**
     * Accepts notification_title or title, so payloads that use either key fill the same field.
     */
    @SerializedName(value = "notification_title", alternate = {"title"})
    @Expose
    private String notification_title;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The date string is not parsed here, so its format is whatever the response sends.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getType() {
        return type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getNotification_title() {
        return notification_title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
