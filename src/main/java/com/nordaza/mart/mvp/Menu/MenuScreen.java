/*
 * Defines the contract between the menu screen and its presenter. The presenter starts menu and
 * referral requests, and the view receives the menu, the referral result or an error message.
 */
package com.nordaza.mart.mvp.Menu;

import com.nordaza.mart.model.MenuModel.MenuModel;
import com.nordaza.mart.model.Referal.Referal;

public interface MenuScreen {
    interface View {
        void showMenuResponse(MenuModel bean);
        void showResponse(Referal referal);
        void showError(String errorMessage);
    }

    interface Presenter {
        void getMenuList();
        void getReferal(String userId);
    }
}
