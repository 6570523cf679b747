/*
 * Maps a reply to its status and message only. Status is boxed and is null when the key is
 * missing, so unboxing it unchecked can throw.
 */
package com.nordaza.mart.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryMainModel {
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
