/*
 * Maps a reply to its status and message. Status stays null when absent, so check it before
 * auto-unboxing.
 */
package com.nordaza.mart.model.otpverifai;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpResponseModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
