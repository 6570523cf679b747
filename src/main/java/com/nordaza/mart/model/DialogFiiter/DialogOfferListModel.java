/*
 * Holds a single offer name, with plain getter and setter access.
 */
package com.nordaza.mart.model.DialogFiiter;

public class DialogOfferListModel {
    private String offerName;

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }
}
