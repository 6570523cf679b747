/*
 * A mutable holder of one discount value, kept as a string.
 */
package com.nordaza.mart.model.DialogFiiter;

public class DiloagFitterDiscountModel {
    private String discount;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
