/*
 * Maps a wallet response: a status, a message, and a nested details object that holds the balance.
 */
package com.nordaza.mart.model.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletNewModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("details")
    @Expose
    private Details details;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Details getDetails() {
        return details;
    }

    /**
     * This nested type is static, so Gson can build it without an outer instance.
     */
    public static class Details {
        @SerializedName("wallet_balance")
        @Expose
        private Double wallet_balance;

        public Double getWallet_balance() {
            return wallet_balance;
        }
    }
}
