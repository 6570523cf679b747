/*
 * Wraps a search response: a status, a message and the matching entries as SearchModelDetail
 * items.
 */
package com.nordaza.mart.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchMainModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Any of three JSON keys can fill this list. The initializer runs before Gson sets fields, so
     * a response with none of those keys leaves an empty list instead of null.
     */
    @SerializedName(value = "category_details", alternate = {"category-details", "details"})
    @Expose
    private List<SearchModelDetail> categoryDetails = new ArrayList<>();

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<SearchModelDetail> getCategoryDetails() {
        return categoryDetails;
    }
}
