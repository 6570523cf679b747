package com.nordaza.mart.adapter;

import android.content.Context;

import com.nordaza.mart.fragment.MyAccountFragment;
import com.nordaza.mart.model.addressBook.list.ListAddressDetails;

import java.util.List;

/**
 * The address cards of My Account; same rows as the checkout list, selection goes to
 * MyAccountFragment.
 */
public class ProfileAddressListAdapter extends AddressListAdapter {

    private MyAccountFragment myAccountFragment;

    public ProfileAddressListAdapter(List<ListAddressDetails> addressList, Context mContext, MyAccountFragment myAccountFragment) {
        super(addressList, mContext);
        this.myAccountFragment = myAccountFragment;
    }

    /**
     * Passes the picked position on unchanged, so it indexes the addressList given to the
     * constructor.
     */
    @Override
    void selectAddress(int position) {
        myAccountFragment.selectedDeliveryAddress(position);
    }
}
