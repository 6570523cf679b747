/*
 * A mutable holder of three strings (sorting, price and first) with plain getters and setters.
 * Unlike the reply models, it has no Gson annotations.
 */
package com.nordaza.mart.model.DialogFiiter;

public class DiloagFitterItemModel {
    private String sorting;
    private String price;
    private String first;

    public String getSorting() {
        return sorting;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
