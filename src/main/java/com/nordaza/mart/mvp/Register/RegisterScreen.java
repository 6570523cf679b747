/*
 * Contract pairing the register presenter, which takes the sign-up form fields plus device
 * details, with the view that receives either the parsed server response or an error message.
 */
package com.nordaza.mart.mvp.Register;

import com.nordaza.mart.model.Register.RegisterResponsMainModel;

public interface RegisterScreen {

    interface Presenter
    {
        void doRegister(String username,String password,String deviceToken,String email,String phoneNo,String deviceType,String deviceName,String deviceId);

    }

    interface View
    {
        void showResponse(RegisterResponsMainModel registerResponsMainModel);
        void showError(String error);
    }

}
