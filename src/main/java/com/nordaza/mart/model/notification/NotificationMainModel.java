/*
 * Wraps the notification-list response with a status, a message and the entries under details.
 */
package com.nordaza.mart.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationMainModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Stays null, not empty, when details is missing from the JSON.
     */
    @SerializedName("details")
    @Expose
    private List<NotificationDetails> details = null;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<NotificationDetails> getDetails() {
        return details;
    }
}
