/*
 * Shows the signed-in user's profile and a horizontal list of saved addresses, with entry points
 * to edit the profile, change the password, and add or edit an address. Profile text and the
 * picture come from shared preferences. Addresses come from an injected presenter that calls back
 * showResponse, which fills the adapter and marks one address as selected. onCreate must run
 * first, because it stores the activity and injects the presenter that initComponents reaches
 * through getAddresslist. The chosen address id is kept in the preferences, and both dialogs
 * report back through onActivityResult with request code 999.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.adapter.ProfileAddressListAdapter;
import com.nordaza.mart.dialog.DialogFragmentChangePsw;
import com.nordaza.mart.dialog.DialogFragmentProfile;
import com.nordaza.mart.model.addressBook.list.ListAddressDetails;
import com.nordaza.mart.model.addressBook.list.ListAddressMainModel;
import com.nordaza.mart.mvp.address.list.DaggerListAddressScreenComponent;
import com.nordaza.mart.mvp.address.list.ListAddressScreen;
import com.nordaza.mart.mvp.address.list.ListAddressScreenModule;
import com.nordaza.mart.mvp.address.list.ListAddressScreenPresenter;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyAccountFragment extends BaseFragment implements ListAddressScreen.View, ProfileAddressListAdapter.OnItemClickListener {
    private MyApplication jwAplication;
    private Activity activity;
    private RelativeLayout rlChangePsw, rlHistory, rlEmpty, rlDeActive;
    private RecyclerView rvAddress;
    private TextView tvEmail, tvPhone, tvName, tvChangePsw;
    private ImageView tvEdit;
    private ImageView ivProfile;
    private CardView deActive, cvAddAddress;
    private DisplayImageOptions displayImageOptionsBig;
    private ImageLoader imgLoader;
    private ProfileAddressListAdapter addressListAdapterNew;
    /**
     * The same list objects are both edited and shown: setSelectedId and selectedDeliveryAddress
     * flip selection flags on these rows and then push the list to the adapter again.
     */
    private List<ListAddressDetails> addressListModelNewList;
    /**
     * Left package-private so the members injector can assign it; it stays null until setupDagger
     * runs in onCreate.
     */
    @Inject
    ListAddressScreenPresenter mainPresenter;


    /**
     * Both initToolbar and initComponents read the activity stored in onCreate, so that callback
     * must already have run.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_account, container, false);
        initToolbar();
        initComponents(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Injection happens here rather than in onCreateView so the presenter already exists when
        // initComponents asks it for addresses.
        setupDagger();
    }

    private void setupDagger() {
        // Builds the screen component from the application's network component and a module that
        // holds this fragment as the view, then injects mainPresenter into it.
        DaggerListAddressScreenComponent.builder().netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .listAddressScreenModule(new ListAddressScreenModule(this))
                .build().inject(this);
    }

    @Override
    public void initComponents(View view) {
        tvName = view.findViewById(R.id.fragment_myaccount_tvName);
        tvEmail = view.findViewById(R.id.fragment_myaccount_tvEmail);
        tvPhone = view.findViewById(R.id.fragment_myaccount_tvPhone);
        tvChangePsw = view.findViewById(R.id.fragment_myaccount_tvChange);
        ivProfile = view.findViewById(R.id.fragment_myaccount_ivProfile);
        tvEdit = view.findViewById(R.id.fragment_myaccount_tvEdit);
        rlChangePsw = view.findViewById(R.id.fragment_myaccount_rlChangePsw);
        rlHistory = view.findViewById(R.id.fragment_myaccount_rlCleanHistory);
        rlDeActive = view.findViewById(R.id.fragment_myaccount_rlDeActive);
        rvAddress = view.findViewById(R.id.fragment_myaccount_rvAddress);
        rlEmpty = view.findViewById(R.id.address_rlEmpty);
        deActive = view.findViewById(R.id.deActiveAcc);
        cvAddAddress = view.findViewById(R.id.cvAddAddress);
        // setUpUserData writes into the text views looked up above, so it has to come after those
        // lookups.
        setUpUserData();
        // Every listener is this fragment, and onClick tells the views apart by reference.
        tvEdit.setOnClickListener(this);
        rlChangePsw.setOnClickListener(this);
        rlHistory.setOnClickListener(this);
        rlDeActive.setOnClickListener(this);
        tvChangePsw.setOnClickListener(this);
        cvAddAddress.setOnClickListener(this);

        // Users who signed in through a social provider do not see the deactivate card; when the
        // flag is missing it defaults to false and the card is shown.
        Boolean isSocialLogin = MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_isSocialLogin), false);

        rvAddress.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        deActive.setVisibility(isSocialLogin ? View.GONE : View.VISIBLE);

        // Runs last so the recycler already has its horizontal layout manager when the adapter is
        // attached and the fetch starts.
        setAddress();
    }

    /**
     * Reads name, email, phone and picture URL from preferences, each defaulting to empty. It runs
     * again after a dialog result and whenever the fragment is shown, so values saved to
     * preferences elsewhere appear here.
     */
    private void setUpUserData() {
        String userImage = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_profile_pic), "");
        String userPhone = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userPhone), "");
        String userEmail = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_emailId), "");
        String userName = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userName), "");

        tvName.setText(userName + "");
        tvEmail.setText(userEmail + "");
        tvPhone.setText(userPhone + "");
        jwAplication = (MyApplication) activity.getApplicationContext();
        imgLoader = jwAplication.getImageLoader();
        // Caches the picture in memory and on disk and uses the placeholder while loading, for an
        // empty URL and on failure. RGB_565 bitmaps take two bytes per pixel.
        displayImageOptionsBig = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_placeholder)
                .showImageForEmptyUri(R.drawable.ic_placeholder)
                .showImageOnFail(R.drawable.ic_placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imgLoader.displayImage(userImage, ivProfile, displayImageOptionsBig);

    }

    /**
     * The recycler gets an adapter over an empty list before any response arrives; showResponse
     * later replaces the rows.
     */
    private void setAddress() {
        addressListModelNewList = new ArrayList<>();
        addressListAdapterNew = new ProfileAddressListAdapter(addressListModelNewList, activity, this);
        addressListAdapterNew.setOnItemClickListener(this);
        rvAddress.setAdapter(addressListAdapterNew);
        getAddresslist();

    }


    /**
     * Asks the presenter for the stored user's addresses. When the device is offline, nothing is
     * requested and the list keeps its current rows.
     */
    private void getAddresslist(){
        String userId= MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        if (Utils.isOnline(activity, true)){
            mainPresenter.getAddress(userId);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The row and its label both open the change-password dialog.
        if (v == rlChangePsw || v == tvChangePsw) {
            DialogFragmentChangePsw dialogFragmentChangePsw = new DialogFragmentChangePsw();
            // Request code 999 is the value onActivityResult checks before reloading profile data
            // and the toolbar after either dialog.
            dialogFragmentChangePsw.setTargetFragment(this, 999);
            dialogFragmentChangePsw.show(getFragmentManager(), activity.getString(R.string.lbl_changepassword));
        } else if (v == tvEdit) {
            DialogFragmentProfile dialogFragmentProfile = new DialogFragmentProfile();
            dialogFragmentProfile.setTargetFragment(this, 999);
            dialogFragmentProfile.show(getFragmentManager(), activity.getString(R.string.lbl_choosprofile));
        } else if (v == cvAddAddress) {
            AddAddressFragment addAddressFragment = new AddAddressFragment();
            // Opens an empty add-address form; onItemClick opens the same fragment with the tapped
            // address in its arguments.
            Utils.addNextFragment(activity, addAddressFragment, this, false);
        }
    }

    /**
     * Records this fragment as the current one in Utils and sets the toolbar title. The host must
     * be a HomeActivity or the cast throws.
     */
    public void initToolbar() {
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(activity.getString(R.string.nav_my_account), false, true, false, false);
    }

    /**
     * Runs when the fragment is shown again. It reloads addresses only if
     * Constans.is_address_refress is set, clearing the flag first so that one request follows each
     * time it is set. It then refreshes the toolbar and profile, and any exception from that
     * refresh is printed rather than thrown.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (Constans.is_address_refress) {
                Constans.is_address_refress = false;
                getAddresslist();
            }
            try {
                initToolbar();
                setUpUserData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showResponse(ListAddressMainModel model) {
        if (model.getStatus() == 1 && model.getDetails() != null) {
            rlEmpty.setVisibility(View.GONE);
            rvAddress.setVisibility(View.VISIBLE);
            // From here the field points at the response rows, so later selection changes act on
            // these rows and reach the adapter through addData.
            addressListModelNewList = model.getDetails();
            addressListAdapterNew.addData(addressListModelNewList);
            String selected_addId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_addressID), "");

            // With no stored choice, or one that matches none (a deleted address), the first
            // address becomes selected and its id is saved, so a default always exists once data
            // arrives.
            if (!setSelectedId(selected_addId) && !addressListModelNewList.isEmpty()) {
                setSelectedId(addressListModelNewList.get(0).getAddressId() + "");
            }
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            rvAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {

    }

    /**
     * Marks every address whose id equals addressId ignoring case and saves that id; if none
     * matches, nothing is selected and the stored id stays unchanged. Returns whether one matched.
     */
    private boolean setSelectedId(String addressId) {
        boolean matched = false;
        for (int i = 0; i < addressListModelNewList.size(); i++) {

            // The comparison ignores case, so a stored "A1" matches a row id "a1". The id saved is
            // the row's own spelling.
            if (addressListModelNewList.get(i).getAddressId().equalsIgnoreCase(addressId)) {
                addressListModelNewList.get(i).setSelected(true);
                MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_addressID), addressListModelNewList.get(i).getAddressId() + "");
                matched = true;
            } else {
                addressListModelNewList.get(i).setSelected(false);
            }
        }
        // The adapter is refreshed even when nothing matched, and in that case every row shows as
        // unselected.
        addressListAdapterNew.addData(addressListModelNewList);
        return matched;
    }

    /**
     * Marks only the row at position and saves its id. For example, position 1 in three rows
     * selects just the second. A position outside the list clears every flag and saves nothing.
     */
    public void selectedDeliveryAddress(int position) {
        for (int i = 0; i < addressListModelNewList.size(); i++) {
            if (i == position) {
                addressListModelNewList.get(i).setSelected(true);
                MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_addressID), addressListModelNewList.get(i).getAddressId() + "");
            } else {
                addressListModelNewList.get(i).setSelected(false);
            }
        }
        addressListAdapterNew.addData(addressListModelNewList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999 triggers the reload. resultCode is not checked, so a dismissed
        // dialog refreshes the profile too.
        if (requestCode == 999) {
            setUpUserData();
            initToolbar();
        }
    }

    @Override
    public void onItemClick(View view, ListAddressDetails obj) {
        // The tapped address is passed as a Parcelable under the bdl_model key, so the add-address
        // fragment receives it as its argument.
        AddAddressFragment addAddressFragment = new AddAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(activity.getString(R.string.bdl_model), obj);
        addAddressFragment.setArguments(bundle);
        Utils.addNextFragment(activity, addAddressFragment, this, false);
    }
}
