/*
 * Declares the contract between a profile view, which shows an update result or an error message,
 * and a presenter that submits profile edits.
 */
package com.nordaza.mart.mvp.profile;

import com.nordaza.mart.model.profile.ProfileMainModel;

public interface ProfileScreen {
    interface View {
        void showResponse(ProfileMainModel profileMainModel);

        void showError(String msg);
    }
    interface Presenter {
        void updateProfile(String userId, String firstName, String lastName, String userName, String phoneNo, String imagePath);

    }


}
