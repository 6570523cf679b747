/*
 * Pairs a presenter that posts an amount to a user's wallet for a transaction with a view that
 * receives the AddAmount reply or an error.
 */
package com.nordaza.mart.mvp.wallet;

import com.nordaza.mart.model.WalletModel.AddAmount;

public interface WalletScreen {

    interface View {

        void showError(String err);

        void showResponse(AddAmount res);
    }

    interface Presenter {

        void addAmount(String user_id,String tr_id,String resource_details,String amount,String tr_type);
    }

}
