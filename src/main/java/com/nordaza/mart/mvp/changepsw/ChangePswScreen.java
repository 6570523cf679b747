/*
 * Change-password screen contract: the presenter sends old and new passwords for a user id, and
 * the view gets the result model or an error.
 */
package com.nordaza.mart.mvp.changepsw;

import com.nordaza.mart.model.changePsw.ChangePswModel;

public interface ChangePswScreen {

    interface View {
        void showResponse(ChangePswModel changePswModel);

        void showError(String s);
    }

    interface Presenter {
        void changePassword(String oldPassword, String newPassword, String userId);
    }
}
