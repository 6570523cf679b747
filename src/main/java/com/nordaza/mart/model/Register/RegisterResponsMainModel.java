/*
 * A registration reply that reuses LoginResponseModel.Details, so a sign-up returns the same user
 * record shape as a login. With no setters, only Gson fills it.
 */
package com.nordaza.mart.model.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordaza.mart.model.login.LoginResponseModel;

public class RegisterResponsMainModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("details")
    @Expose
    private LoginResponseModel.Details details;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public LoginResponseModel.Details getDetails() {
        return details;
    }
}
