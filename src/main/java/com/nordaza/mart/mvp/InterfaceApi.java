/*
 * Declares Retrofit endpoints that return Call objects. Four are GET requests for menu pages,
 * minimum order amounts, email addresses and WhatsApp numbers, and two are form-encoded POSTs
 * keyed by user_id.
 */
package com.nordaza.mart.mvp;

import com.nordaza.mart.model.EmailAddress;
import com.nordaza.mart.model.MenuModel.MenuModel;
import com.nordaza.mart.model.MobileNumber.MobileNumber;
import com.nordaza.mart.model.Referal.Referal;
import com.nordaza.mart.model.minimumOrder.MinimumOrderDetail;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface InterfaceApi {
    @GET("page_api")
    Call<MenuModel> getMenuList();

    @GET("minimum_order_amount")
    Call<List<MinimumOrderDetail>> getMinimumAmount();

    @GET("email")
    Call<List<EmailAddress>> getMail();

    @GET("whatsapp")
    Call<List<MobileNumber>> getMobileNumber();

    /**
     * user_id is sent as a form field, which FormUrlEncoded requires for Field parameters.
     */
    @FormUrlEncoded
    @POST("get_referral_code")
    Call<Referal> getReferal(@Field("user_id") String user_id);

    /**
     * The raw ResponseBody is returned, so the caller reads and parses the wallet amount itself
     * and must close the body.
     */
    @FormUrlEncoded
    @POST("get_wallet_amount")
    Call<ResponseBody> getWalletAmount(@Field("user_id") String user_id);


}
