/*
 * Contract for search: the presenter queries by text and language id, and the view shows the
 * results or an error message.
 */
package com.nordaza.mart.mvp.search;

import com.nordaza.mart.model.search.SearchMainModel;

public interface SearchListPostScreen {
    interface View {
        void showResponse(SearchMainModel searchMainModel);

        void showError(String msg);
    }
    interface Presenter {
        void getSearchList(String search, String lng_id);

    }

}
