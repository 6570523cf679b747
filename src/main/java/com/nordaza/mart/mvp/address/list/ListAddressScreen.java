/*
 * Declares the view and presenter contract for loading a user's address list and reporting either
 * the reply or an error.
 */
package com.nordaza.mart.mvp.address.list;

import com.nordaza.mart.model.addressBook.list.ListAddressMainModel;

public interface ListAddressScreen {
    interface View {
        void showResponse(ListAddressMainModel data);

        void showError(String msg);
    }

    interface Presenter {
        void getAddress(String userId);
    }
}
