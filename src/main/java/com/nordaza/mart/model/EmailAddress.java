/*
 * A single "email" value read by Gson; there is no setter, so only parsing fills it.
 */
package com.nordaza.mart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailAddress {
    @SerializedName("email")
    @Expose
    private String email;

    public String getEmail() {
        return email;
    }
}
