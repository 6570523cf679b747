/*
 * Holds one start and end time pair from JSON, kept as strings.
 */
package com.nordaza.mart.model.slote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SloteDataResponseModel {
    @SerializedName("start_time")
    @Expose
    private String start_time;
    @SerializedName("end_time")
    @Expose
    private String end_time;
    /**
     * This flag is boxed and has no setter, so it is null unless Gson fills it from a selected
     * key, and unboxing that null throws.
     */
    private Boolean selected;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public Boolean getSelected() {
        return selected;
    }
}
