/*
 * Builds fixed, in-memory lists for the filter dialog: five sort options, four offer names and
 * four discount values. Each getter makes a new ArrayList of fresh model objects on every call, so
 * a caller may change what it gets without affecting later calls. Nothing is loaded or cached, and
 * the order in which items are added is the order callers receive.
 */
package com.nordaza.mart.data;

import com.nordaza.mart.model.DialogFiiter.DialogOfferListModel;
import com.nordaza.mart.model.DialogFiiter.DiloagFitterDiscountModel;
import com.nordaza.mart.model.DialogFiiter.DiloagFitterItemModel;

import java.util.ArrayList;
import java.util.List;

public class TempListData {

    /**
     * Returns five sort entries in the order LOWEST, HEIGHEST, POPULER, NEWEST, BEST; only the
     * sorting word differs, while price and first hold the same strings in every entry.
     */
    public List<DiloagFitterItemModel> getFilterList(){

        List<DiloagFitterItemModel> diloagFitterItemModelList = new ArrayList<>();

        DiloagFitterItemModel diloagFitterItemModel = new DiloagFitterItemModel();
        // List position follows insertion order: this entry is at index 0, and the BEST entry ends
        // up at index 4.
        diloagFitterItemModel.setSorting("LOWEST");
        diloagFitterItemModel.setPrice("PRICE");
        diloagFitterItemModel.setFirst("FIRST");
        diloagFitterItemModelList.add(diloagFitterItemModel);

        DiloagFitterItemModel diloagFitterItemModel1 = new DiloagFitterItemModel();
        diloagFitterItemModel1.setSorting("HEIGHEST");
        diloagFitterItemModel1.setPrice("PRICE");
        diloagFitterItemModel1.setFirst("FIRST");
        diloagFitterItemModelList.add(diloagFitterItemModel1);

        DiloagFitterItemModel diloagFitterItemModel2 = new DiloagFitterItemModel();
        diloagFitterItemModel2.setSorting("POPULER");
        diloagFitterItemModel2.setPrice("PRICE");
        diloagFitterItemModel2.setFirst("FIRST");
        diloagFitterItemModelList.add(diloagFitterItemModel2);

        DiloagFitterItemModel diloagFitterItemModel3 = new DiloagFitterItemModel();
        diloagFitterItemModel3.setSorting("NEWEST");
        diloagFitterItemModel3.setPrice("PRICE");
        diloagFitterItemModel3.setFirst("FIRST");
        diloagFitterItemModelList.add(diloagFitterItemModel3);

        DiloagFitterItemModel diloagFitterItemModel4 = new DiloagFitterItemModel();
        diloagFitterItemModel4.setSorting("BEST");
        diloagFitterItemModel4.setPrice("PRICE");
        diloagFitterItemModel4.setFirst("FIRST");
        diloagFitterItemModelList.add(diloagFitterItemModel4);

        return diloagFitterItemModelList;
    }


    /**
     * Returns four offers in insertion order; each name holds a \n, so a text view shows it on two
     * lines, for example "Special" above "Price".
     */
    public List<DialogOfferListModel> getOfferList(){
        List<DialogOfferListModel> dialogOfferListModelList = new ArrayList<>();
        DialogOfferListModel dialogOfferListModel = new DialogOfferListModel();

        DialogOfferListModel dialogOfferListModel1 = new DialogOfferListModel();
        // Only the offer name is set on these models.
        dialogOfferListModel1.setOfferName("Buy More,\nSave More");
        dialogOfferListModelList.add(dialogOfferListModel1);

        DialogOfferListModel dialogOfferListModel2 = new DialogOfferListModel();
        dialogOfferListModel2.setOfferName("Special\nPrice");
        dialogOfferListModelList.add(dialogOfferListModel2);

        DialogOfferListModel dialogOfferListModel3 = new DialogOfferListModel();
        dialogOfferListModel3.setOfferName("Item of\nThe Day");
        dialogOfferListModelList.add(dialogOfferListModel3);

        DialogOfferListModel dialogOfferListModel4 = new DialogOfferListModel();
        dialogOfferListModel4.setOfferName("BUY 1,\nGET 1 FREE");
        dialogOfferListModelList.add(dialogOfferListModel4);

        return dialogOfferListModelList;
    }

    /**
     * Returns four discounts, "10" to "40" in steps of ten, held as strings rather than numbers,
     * so a caller must parse them before doing arithmetic.
     */
    public List<DiloagFitterDiscountModel> getDiscountList(){
        List<DiloagFitterDiscountModel> diloagFitterDiscountModelList = new ArrayList<>();
        DiloagFitterDiscountModel diloagFitterDiscountModel = new DiloagFitterDiscountModel();


        DiloagFitterDiscountModel diloagFitterDiscountModel1 = new DiloagFitterDiscountModel();
        diloagFitterDiscountModel1.setDiscount("10");
        diloagFitterDiscountModelList.add(diloagFitterDiscountModel1);

        DiloagFitterDiscountModel diloagFitterDiscountModel2 = new DiloagFitterDiscountModel();
        diloagFitterDiscountModel2.setDiscount("20");
        diloagFitterDiscountModelList.add(diloagFitterDiscountModel2);

        DiloagFitterDiscountModel diloagFitterDiscountModel3 = new DiloagFitterDiscountModel();
        diloagFitterDiscountModel3.setDiscount("30");
        diloagFitterDiscountModelList.add(diloagFitterDiscountModel3);

        DiloagFitterDiscountModel diloagFitterDiscountModel4 = new DiloagFitterDiscountModel();
        diloagFitterDiscountModel4.setDiscount("40");
        diloagFitterDiscountModelList.add(diloagFitterDiscountModel4);

        return diloagFitterDiscountModelList;
    }
}
