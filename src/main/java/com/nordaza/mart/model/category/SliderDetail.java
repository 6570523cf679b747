/*
 * Holds one slider image reference read from the JSON key image, and it is null when that key is
 * absent.
 */
package com.nordaza.mart.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderDetail {
    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
