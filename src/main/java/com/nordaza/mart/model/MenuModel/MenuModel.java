/*
 * A content-page reply: status, message and a list of page titles with descriptions, all mapped by
 * Gson.
 */
package com.nordaza.mart.model.MenuModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("details")
    @Expose
    private List<Response> details = null;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Response> getDetails() {
        return details;
    }

    /**
     * Static nested, so Gson can create each entry without an outer MenuModel.
     */
    public static class Response {
        @SerializedName("page_title")
        @Expose
        private String page_title;
        @SerializedName("page_description")
        @Expose
        private String page_description;

        public String getPage_title() {
            return page_title;
        }

        public String getPage_description() {
            return page_description;
        }
    }
}
