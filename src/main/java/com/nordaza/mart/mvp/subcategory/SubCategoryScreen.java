/*
 * Pairs a presenter that loads subcategories by category and language id with a view that receives
 * either the parsed result or an error message.
 */
package com.nordaza.mart.mvp.subcategory;

import com.nordaza.mart.model.subcategory.SubCategoryMainModel;

public interface SubCategoryScreen {

    interface View {

        void showError(String err);

        void showResponse(SubCategoryMainModel res);
    }

    interface Presenter {

        void getSubcategoryList(String categoryId, String lng_id);
    }

}
