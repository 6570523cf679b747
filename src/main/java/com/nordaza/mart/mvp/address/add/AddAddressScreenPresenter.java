/*
 * Adds, updates and deletes addresses, and loads the city and society lists used by the address
 * form, each through a Retrofit service proxy built per call. Every request runs on the IO
 * scheduler. Its parsed response is delivered on the Android main thread to one view callback per
 * operation, while every failure goes to the shared showError. The add, update and delete requests
 * also carry a language id read from the application's shared preferences. Beyond the injected
 * Retrofit and view, no state is kept between calls.
 */
package com.nordaza.mart.mvp.address.add;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.model.addressBook.add.AddAddressMainModel;
import com.nordaza.mart.model.addressBook.add.CityMainModel;
import com.nordaza.mart.model.addressBook.add.SociatyMainModel;
import com.nordaza.mart.model.country.CountryMainModel;
import com.nordaza.mart.model.state.StateMainModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAddressScreenPresenter implements AddAddressScreen.Presenter {

    /**
     * Each request method runs create on this instance, so a new service proxy is built for every
     * request.
     */
    public Retrofit retrofit;

    AddAddressScreen.View mView;

    @Inject
    public AddAddressScreenPresenter(Retrofit retrofit, AddAddressScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void addAddress(String userId, String name, String address, String phoneNo, String pincode, String city, String society, String state, String country, String landmark, String latitude, String longitude, String streetAddress) {

        // Language id is read from shared preferences under key lngId on every call, falling back
        // to "en" when nothing is stored, so a changed preference applies from the next request.
        String lang = MyApplication.getmInstance().getSharedPreferences().getString("lngId", "en");
        // subscribeOn keeps the HTTP call off the main thread, observeOn moves the Observer
        // callbacks onto the UI thread, and unsubscribeOn releases the subscription on the IO
        // scheduler; the other methods here repeat this chain.
        retrofit
                .create(AddAddressScreenService.class)
                .addAddress(userId,name,address,phoneNo,pincode,city,society,state,country,lang,landmark,latitude,longitude,streetAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<AddAddressMainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view only as the throwable's message, which may be
                        // null; onCompleted is empty because onNext has already handed the
                        // response over.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(AddAddressMainModel mainModel) {
                        mView.showResponse(mainModel);
                    }
                });
    }

    @Override
    public void updateAddress(String addressId, String userId, String name, String address, String phoneNo, String pincode, String city, String society, String state, String country, String landmark, String latitude, String longitude, String streetAddress) {
        // Same preference lookup as addAddress, with "en" as the default language id.
        String lang = MyApplication.getmInstance().getSharedPreferences().getString("lngId", "en");
        retrofit
                .create(AddAddressScreenService.class)
                .updateAddress(addressId,userId,name,address,phoneNo,pincode,city,society,state,country,lang,landmark,latitude,longitude,streetAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<AddAddressMainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(AddAddressMainModel mainModel) {
                        // Update results go to showUpdateResponse rather than showResponse,
                        // although add and update both yield an AddAddressMainModel.
                        mView.showUpdateResponse(mainModel);
                    }
                });
    }

    @Override
    public void getCity(String userId) {
        // The city list is keyed by the user id and carries no language id; its result goes to
        // showCityResponse.
        retrofit
                .create(AddAddressScreenService.class)
                .getCItyList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<CityMainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(CityMainModel mainModel) {
                        mView.showCityResponse(mainModel);
                    }
                });
    }

    @Override
    public void getSociaty(String cityId) {
        // Requests the society list for one city, sent as the city_id field; the view receives it
        // through showSociatyResponse.
        retrofit
                .create(AddAddressScreenService.class)
                .getSociatyList(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<SociatyMainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(SociatyMainModel mainModel) {
                        mView.showSociatyResponse(mainModel);
                    }
                });
    }

    @Override
    public void deleteAddress(String addressId, String lngId) {
        // The lng_id field for the delete request is filled from shared preferences, defaulting to
        // "en".
        String lang = MyApplication.getmInstance().getSharedPreferences().getString("lngId", "en");
        retrofit
                .create(AddAddressScreenService.class)
                .deleteAddress(addressId,lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<AddAddressMainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(AddAddressMainModel mainModel) {
                        // Deletion results also come back as AddAddressMainModel and go to
                        // showDeleteResponse.
                        mView.showDeleteResponse(mainModel);
                    }
                });
    }


    /**
     * Retrofit interface for the address endpoints. The GET methods pass their argument as a URL
     * query parameter. The POST methods are form-encoded, each parameter becoming a form field
     * named by its Field annotation.
     */
    public interface AddAddressScreenService {
        @GET("get_country")
        Observable<CountryMainModel> getCountrylist();

        /**
         * country_id is appended as a query parameter; a countryId of 5 gives
         * get_state?country_id=5.
         */
        @GET("get_state")
        Observable<StateMainModel> getStateList(@Query("country_id") String countryId);

        /**
         * Sends fourteen form fields in the listed order, with the language id as lng_id between
         * country and landmark.
         */
        @POST("Addaddress_api")
        @FormUrlEncoded
        Observable<AddAddressMainModel> addAddress(@Field("user_id") String userId,
                                                   @Field("name") String name,
                                                   @Field("address") String address,
                                                   @Field("phoneno") String phoneNo,
                                                   @Field("pincode") String pincode,
                                                   @Field("city") String city,
                                                   @Field("society") String society,
                                                   @Field("state") String state,
                                                   @Field("country") String country,
                                                   @Field("lng_id") String lngId,
                                                   @Field("landmark") String landmark,
                                                   @Field("latitude") String latitude,
                                                   @Field("longitude") String longitude,
                                                   @Field("street_address") String streetAdd);

        /**
         * Although this endpoint only reads a list, it is called with POST and sends user_id as a
         * form field.
         */
        @POST("CityListing")
        @FormUrlEncoded
        Observable<CityMainModel> getCItyList(@Field("user_id") String userId);

        @POST("SocietyListing")
        @FormUrlEncoded
        Observable<SociatyMainModel> getSociatyList(@Field("city_id") String cityId);

        /**
         * Sends only the address id and the language id.
         */
        @POST("addressdelete_api")
        @FormUrlEncoded
        Observable<AddAddressMainModel> deleteAddress(@Field("address_id") String addressId,
                                                      @Field("lng_id") String lngId);

        /**
         * Takes the same fields as addAddress plus a leading address_id, fifteen in all.
         */
        @POST("Updateaddress_api")
        @FormUrlEncoded
        Observable<AddAddressMainModel> updateAddress(@Field("address_id") String addressId,
                                                      @Field("user_id") String userId,
                                                      @Field("name") String name,
                                                      @Field("address") String address,
                                                      @Field("phoneno") String phoneNo,
                                                      @Field("pincode") String pincode,
                                                      @Field("city") String city,
                                                      @Field("society") String society,
                                                      @Field("state") String state,
                                                      @Field("country") String country,
                                                      @Field("lng_id") String lngId,
                                                      @Field("landmark") String landmark,
                                                      @Field("latitude") String latitude,
                                                      @Field("longitude") String longitude,
                                                      @Field("street_address") String streetAdd);
    }
}
