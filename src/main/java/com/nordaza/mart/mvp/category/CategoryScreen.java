/*
 * Category screen contract: the presenter requests products for a language id, and the view
 * receives the resulting model or an error message.
 */
package com.nordaza.mart.mvp.category;

import com.nordaza.mart.model.category.CategoryMainModel;

public interface CategoryScreen {

    interface View {
        void showResponse(CategoryMainModel categoryMainModel);

        void showError(String message);
    }
    
    interface Presenter {
        void getProductList(String lngId);
    }
}
