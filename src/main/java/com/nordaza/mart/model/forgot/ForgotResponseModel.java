/*
 * Maps a forgot-password reply to status and message. The Integer status is null when absent, so
 * guard it before unboxing.
 */
package com.nordaza.mart.model.forgot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotResponseModel {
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
