package com.nordaza.mart.mvp.address.add;

import com.nordaza.mart.model.addressBook.add.AddAddressMainModel;
import com.nordaza.mart.model.addressBook.add.CityMainModel;
import com.nordaza.mart.model.addressBook.add.SociatyMainModel;

/**
 * Contract for the add/edit address screen: address add, update and delete, plus city and society
 * lookups.
 */
public interface AddAddressScreen {
    /**
     * Callbacks the presenter uses for each request result; showError takes a text message.
     */
    interface View {
        void showResponse(AddAddressMainModel result);

        void showUpdateResponse(AddAddressMainModel result);

        void showDeleteResponse(AddAddressMainModel result);

        void showCityResponse(CityMainModel cityMainModel);

        void showSociatyResponse(SociatyMainModel sociatyMainModel);

        void showError(String error);
    }

    /**
     * Every field is a String, including latitude and longitude.
     */
    interface Presenter {
        void addAddress(String userId, String name, String address, String phoneNo, String pincode, String city, String society, String state, String country, String landmark, String latitude, String longitude, String streetAddress);

        /**
         * Takes the same fields, in the same order, as addAddress, with addressId placed first.
         */
        void updateAddress(String addressId, String userId, String name, String address, String phoneNo, String pincode, String city, String society, String state, String country, String landmark, String latitude, String longitude, String streetAddress);

        void getCity(String userId);

        /**
         * Takes the city id, so a city from getCity must be chosen first.
         */
        void getSociaty(String cityId);

        void deleteAddress(String addressId, String lngId);
    }
}
