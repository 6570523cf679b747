/*
 * A form screen that creates, edits or deletes a delivery address through an injected presenter,
 * which answers through the show*Response and showError callbacks. A parcelable address in the
 * arguments sets addressId and switches to edit mode: fields are prefilled, the submit button
 * reads update, and submit calls updateAddress instead of addAddress. In add mode it asks for
 * location permission, takes one fused-location fix and reverse-geocodes it on a worker thread;
 * GeocoderHandler writes the result into the street field. The city list is loaded on every open;
 * when the server flags societies, the society and zip row appears and societies are fetched for
 * the chosen city. On status 1 each save or delete sets the refresh flag and pops the back stack.
 */
package com.nordaza.mart.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.model.addressBook.add.AddAddressMainModel;
import com.nordaza.mart.model.addressBook.add.CityDataModel;
import com.nordaza.mart.model.addressBook.add.CityMainModel;
import com.nordaza.mart.model.addressBook.add.SociatyDataModel;
import com.nordaza.mart.model.addressBook.add.SociatyMainModel;
import com.nordaza.mart.model.addressBook.list.ListAddressDetails;
import com.nordaza.mart.mvp.address.add.AddAddressScreen;
import com.nordaza.mart.mvp.address.add.AddAddressScreenModule;
import com.nordaza.mart.mvp.address.add.AddAddressScreenPresenter;
import com.nordaza.mart.mvp.address.add.DaggerAddAddressScreenComponent;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Acts as the presenter's view, so the presenter calls back into the show* methods below once each
 * request finishes.
 */
public class AddAddressFragment extends BaseFragment implements AddAddressScreen.View {

    private LinearLayout llContainer, society_zip_lay;
    private Activity activity;
    private EditText etFlatNumber,street_address;
    private EditText etPhone;
    private EditText etFullName;
    private EditText etZipCode, etLocality;
    /**
     * Both fields act as dropdowns. Their typed text is matched case-insensitively against the
     * loaded lists by getCityPos and getSocietyPos, so free text that matches no entry counts as
     * unselected.
     */
    AutoCompleteTextView et_city, et_society;


    private TextView tvSubmit;
    private String fullName, phone, buildingNo, zipCode, locality, streetAddress;

    /**
     * An empty string means add mode. It is set only from the arguments in onCreate, and every
     * add-or-edit branch in this class tests it.
     */
    private String addressId = "";

    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * This is the last fix from the location callback. It stays null until a fix arrives, and
     * addAddress reads the submitted coordinates from it.
     */
    private Location mylocation;
    /**
     * In edit mode these hold the saved coordinates. Otherwise they stay empty unless a fix
     * arrives before submit.
     */
    private String latitude = "", longitude = "";

    private ListAddressDetails lidtAddressDetailsResult;

    LocationManager locationManager;


    /**
     * The positions in these lists match the adapter entries, because each response builds its
     * name list in the same order; the zip lookup by society position relies on that.
     */
    private ArrayList<CityDataModel> cityListArry = new ArrayList<>();
    private ArrayList<SociatyDataModel> sociatyLisArry = new ArrayList<>();

    @Inject
    AddAddressScreenPresenter mainPresenter;


    /**
     * Dagger runs here, before any view exists, because initComponents calls getCityList, which
     * needs mainPresenter. The mere presence of arguments selects edit mode.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setupDagger();
        Bundle bundle = getArguments();
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (bundle != null) {
            lidtAddressDetailsResult = bundle.getParcelable(activity.getString(R.string.bdl_model));
            addressId = "" + lidtAddressDetailsResult.getAddressId();
        }

    }
    /**
     * Stopping updates here means a fix that has not arrived before the pause is dropped. The
     * request is only made again from initComponents when the view is recreated.
     */
    @Override
    public void onPause() {
        super.onPause();
        onStopLocationUpdate();
    }
    /**
     * Both references are cleared, so a second call finds them null and removes nothing.
     */
    private void onStopLocationUpdate() {
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        fusedLocationClient = null;
        locationCallback = null;
    }
    /**
     * Requires the GPS or the network provider to be on. It asks for high-accuracy fixes every
     * 2000 ms, or every 1000 ms at the fastest, and registers only when fine permission is held;
     * with only coarse permission nothing is requested and no dialog appears.
     */
    private void checkLocationEnable(){
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER)||lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(2000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationCallback = new LocationCallback(){
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        // Only the first location in the batch is used. Updates are removed right
                        // after it, so at most one fix per request reaches geocoding.
                        mylocation = locationResult.getLocations().get(0);
                        if (mylocation != null) {
                            // The handler is created here on the thread that delivers the
                            // callback. With a null looper that is the calling thread's looper,
                            // the main thread here, so its handleMessage may update views.
                            getAddressFromLocation(mylocation, getActivity(), new GeocoderHandler());
                            fusedLocationClient.removeLocationUpdates(locationCallback);
                            onStopLocationUpdate();
                        }
                    }
                };
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                fusedLocationClient.requestLocationUpdates(locationRequest,locationCallback, null);
            }
        }else{
            showGPSDisabledAlertToUser();
        }

    }
    /**
     * The dialog cannot be dismissed without choosing. Its only button opens the system location
     * settings with request code 1, which onActivityResult uses to check the providers again.
     */
    private void showGPSDisabledAlertToUser(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage("GPS is disabled on your device. Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Setting",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id){
                                Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(callGPSSettingIntent, 1);
                            }
                        });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
    /**
     * The result code is ignored. Returning from settings always re-runs the provider check, so
     * the dialog reappears if location is still off.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                checkLocationEnable();
                break;
        }
    }
    /**
     * Below Android M this method does nothing, so no fix is requested there. Permission request
     * code 0 is not checked in onRequestPermissionsResult.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
               checkLocationEnable();
            } else {
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // A dismissed or interrupted request returns an empty array, which counts as refused.
        // Granting only coarse passes this test, but checkLocationEnable then skips the request
        // because it needs fine.
        if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            checkLocationEnable();
        }else{
            CustomToast.show(getActivity(), "You have not granted <b>Location</b> Permission!");

        }
    }
    /**
     * Geocoder.getFromLocation blocks on lookup, so it runs on a new thread and asks for a single
     * result. The finally block sends a message on every run, even after an exception. If nothing
     * is found, what is 1 and both strings are empty. If the address line is null, what stays 0,
     * no bundle is attached, and the handler clears the street field.
     */
    public void getAddressFromLocation(final Location location, final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                String result = "", knownName = "";
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    List<Address> addressList = geocoder.getFromLocation(
                            location.getLatitude(), location.getLongitude(), 1);
                    if (addressList != null && addressList.size () > 0) {
                        result = addressList.get(0).getAddressLine(0);
                        try {
                            // The sub-locality is only passed along for logging in the handler; a
                            // failure here still keeps the address line already read.
                            knownName = addressList.get(0).getSubLocality();
                        } catch (Exception e) {
                            Log.e("ADDRESS : ", "Unable connect to Geocoder " + e.getLocalizedMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.e("ADDRESS : ", "Unable connect to Geocoder " + e.getLocalizedMessage());
                } finally {
                    // The message is bound to the given handler, so sendToTarget delivers it on
                    // that handler's looper rather than on this worker thread.
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    if (result != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("addressLine", result);
                        bundle.putString("subLocality", knownName);
                        message.setData(bundle);
                    }
                    message.sendToTarget();
                }
            }
        };
        thread.start();

    }
    /**
     * An inner, non-static class, so it can reach the street field of its fragment. Each message
     * overwrites whatever the user typed in the street field.
     */
    public class GeocoderHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            String addressLine="", subLocality="";
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    addressLine = bundle.getString("addressLine");
                    subLocality = bundle.getString("subLocality");
                    break;
                default:

            }
            if(addressLine != null) {
                street_address.setText(addressLine);
            } else {
                street_address.setText("");
            }
            Log.e("location Address=",addressLine+" "+subLocality);
        }
    }


    /**
     * initToolbar and initComponents both read addressId, which onCreate has already set.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_add_address, container, false);
        setHasOptionsMenu(true);
        initToolbar();
        initComponents(rootView);
        return rootView;
    }

    /**
     * Builds the component from the application's network component and a module wrapping this
     * view. The cast requires the application context to be MyApplication.
     */
    private void setupDagger() {
        //injecting dagger dependencies
        DaggerAddAddressScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .addAddressScreenModule(new AddAddressScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initComponents(View v) {
        llContainer = v.findViewById(R.id.fragment_add_address_llContainer);
        society_zip_lay = v.findViewById(R.id.society_zip_lay);
        street_address = v.findViewById(R.id.street_address);

        etFlatNumber = v.findViewById(R.id.fragment_add_address_etFlatNumber);
        etPhone = v.findViewById(R.id.fragment_add_address_etPhone);
        etFullName = v.findViewById(R.id.fragment_add_address_etFullName);
        etZipCode = v.findViewById(R.id.fragment_add_address_etZip);
        tvSubmit =  v.findViewById(R.id.fragment_add_address_tvAdd);
        et_city =  v.findViewById(R.id.et_city);
        et_society =  v.findViewById(R.id.et_society);

        etLocality = v.findViewById(R.id.fragment_add_address_etLocality);

        tvSubmit.setOnClickListener(this);
        // Picking a city reloads its societies. getSociatyList does nothing while the society row
        // is hidden.
        et_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                getSociatyList();
            }
        });
        et_society.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
              // The zip code is filled only when the society text matches a list entry. Typed text
              // that matches none leaves the zip unchanged.
              int societyPos = getSocietyPos();
                if (societyPos>=0){
                    etZipCode.setText(sociatyLisArry.get(societyPos).getZipcode());
                }
            }
        });
        // Touching either field opens the full suggestion list. Returning false lets the normal
        // touch handling, such as focus and cursor, go on.
        et_city.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                et_city.showDropDown();
                return false;
            }
        });

        et_society.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_society.showDropDown();
                return false;
            }
        });
        // The row stays hidden until showCityResponse receives a society flag of "1", and the
        // society and zip checks in addAddress apply only while it is shown.
        society_zip_lay.setVisibility(View.GONE);
        // Location is requested for a new address only, so an edited address keeps its saved
        // street and coordinates.
        if (addressId.isEmpty()) {
            requestPermissions();
        }
        if (addressId != null && !addressId.isEmpty()) {
            etFullName.setText(""+lidtAddressDetailsResult.getAddName());
            etFlatNumber.setText(""+lidtAddressDetailsResult.getAddress());
            etLocality.setText(""+lidtAddressDetailsResult.getLandmark());
            etPhone.setText(""+lidtAddressDetailsResult.getPhoneno());
            et_city.setText(""+lidtAddressDetailsResult.getCity());
            et_society.setText(""+lidtAddressDetailsResult.getSociety());
            etZipCode.setText(""+lidtAddressDetailsResult.getPincode());
            street_address.setText(""+lidtAddressDetailsResult.getStreet_address());

            // The saved coordinates are kept because mylocation stays null in edit mode, where no
            // fix is requested.
            latitude = lidtAddressDetailsResult.getLatitude();
            longitude = lidtAddressDetailsResult.getLongitude();

            tvSubmit.setText(getString(R.string.update_address));
        } else {
            // Add mode prefills name and phone from the stored profile, defaulting to empty.
            String phoneNo = MyApplication.getmInstance().getSharedPreferences().getString(this.getString(R.string.preferances_userPhone), "");
            String fullName= MyApplication.getmInstance().getSharedPreferences().getString(this.getString(R.string.preferances_firstName),"");
            etFullName.setText(fullName);
            etPhone.setText(phoneNo);
        }

        // Runs in both modes. Its response can replace the city text set above with the saved city
        // or with the first city.
        getCityList();
    }

    /**
     * A linear, case-insensitive search that returns -1 when nothing matches or the list is empty.
     * For example, with cities "Alpha" and "Beta", the text "beta" returns 1 and "Gamma" returns
     * -1.
     */
    private Integer getCityPos(){


        String  cityName = et_city.getText().toString();
        for (int posi = 0; posi<cityListArry.size();posi++){
            if (cityListArry.get(posi).getCity_name().equalsIgnoreCase(cityName)){
                return posi;
            }

        }
        return -1;
    }

    /**
     * Same search over societies, used both for the zip fill and for submit validation.
     */
    private Integer getSocietyPos(){
        String  societyName = et_society.getText().toString();
        for (int posi = 0; posi<sociatyLisArry.size();posi++){
            if (sociatyLisArry.get(posi).getSociety_name().equalsIgnoreCase(societyName)){
                return posi;
            }

        }
        return -1;
    }


    //Fetches the society list for the selected city.
    private void getSociatyList() {
        // While the row is hidden the server has not asked for societies, so no request is made.
        if (society_zip_lay.getVisibility() == View.GONE){
            return;
        }

        if (Utils.isOnline(activity, true)) {
            Integer pos = getCityPos();
            if (pos>=0){
                String cityId = cityListArry.get(pos).getCity_id();
                mainPresenter.getSociaty(cityId);
            }else {
                // Unmatched city text falls back to the first city's id. For example, a typed
                // "xyz" gives position -1, and societies of the city at index 0 are fetched.
                String cityId = cityListArry.get(0).getCity_id();
                mainPresenter.getSociaty(cityId);
            }

        } else {
            Utils.snackbar(llContainer, "" + activity.getString(R.string.check_connection), true, activity);
        }
    }

    private void getCityList() {

        if (Utils.isOnline(activity, true)) {

            // The user id comes from stored preferences, defaulting to empty when none was saved.
            String userId = MyApplication.getmInstance().getSharedPreferences().getString(this.getString(R.string.preferances_userID), "");
            mainPresenter.getCity(userId);
        } else {
            Utils.snackbar(llContainer, "" + activity.getString(R.string.check_connection), true, activity);
        }
    }

    //Initialize toolbar
    public void initToolbar() {

        // The two toolbar calls differ only in the final flag, which is chosen by mode.
        if (addressId != null && !addressId.isEmpty()) {
            ((HomeActivity) activity).setUpToolbarWithDelete(activity.getString(R.string.update_address), false, true, false,true);
        }else {
            ((HomeActivity) activity).setUpToolbarWithDelete(activity.getString(R.string.add_address), false, true, false,false);
        }

        ((HomeActivity) activity).getIvCart().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's cart icon is reused here to start the delete confirmation for the
                // current addressId.
                confirmDailog(addressId);

            }
        });
    }
    /**
     * Yes sends the delete request with the stored user id, and the result arrives in
     * showDeleteResponse. No just closes the dialog, and the dialog cannot be cancelled any other
     * way.
     */
    private void confirmDailog(String addId){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Confirm delete street !");
        builder.setMessage("Are you sure want to delete street ?");
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
                        mainPresenter.deleteAddress(addId,userId);
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        builder.show();
    }
    //API CALL for add address
    private void addAddress() {

        // Most fields are trimmed before checking, but the city, society and street texts are used
        // as typed.
        buildingNo = etFlatNumber.getText().toString().trim();
        fullName = etFullName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        zipCode = etZipCode.getText().toString().trim();
        locality = etLocality.getText().toString().trim();
        String cityName = et_city.getText().toString();
        String socityName = et_society.getText().toString();
        streetAddress = street_address.getText().toString();

        // Only a new address asks for a GPS fix, so an edited address keeps its saved
        // coordinates. A new address with no fix sends empty strings.
        if (mylocation!=null){
            latitude = String.valueOf(mylocation.getLatitude());
            longitude = String.valueOf(mylocation.getLongitude());
        }

        // Checks run in a fixed order, and only the first failure is shown, as one snackbar,
        // before returning.
        if (fullName.isEmpty()) {
            Utils.snackbar(llContainer, activity.getString(R.string.val_enter_fullname), true, activity);
        } else if (phone.isEmpty()) {
            Utils.snackbar(llContainer, activity.getString(R.string.val_enter_phone), true, activity);
        }        else if (streetAddress.isEmpty()) {
            Utils.snackbar(llContainer, activity.getString(R.string.val_enter_zipcode), true, activity);
        }
        else if (buildingNo.isEmpty()) {
            Utils.snackbar(llContainer, activity.getString(R.string.val_enter_building), true, activity);
        }
        else if (locality.isEmpty()) {
            Utils.snackbar(llContainer, activity.getString(R.string.val_enter_locality), true, activity);
        }
        else if (getCityPos()<0) {
            Utils.snackbar(llContainer, activity.getString(R.string.val_enter_city), true, activity);
        }else if (cityName.isEmpty()) {
            Utils.snackbar(llContainer, activity.getString(R.string.val_enter_city), true, activity);
        } else if (socityName.isEmpty() && society_zip_lay.getVisibility()==View.VISIBLE) {
            Utils.snackbar(llContainer, activity.getString(R.string.val_enter_sociaty), true, activity);
        }else if (getSocietyPos()<0 && society_zip_lay.getVisibility()==View.VISIBLE) {
            Utils.snackbar(llContainer, activity.getString(R.string.val_enter_sociaty), true, activity);
        }  else if (zipCode.isEmpty() && society_zip_lay.getVisibility()==View.VISIBLE) {
            Utils.snackbar(llContainer, activity.getString(R.string.val_enter_zipcode), true, activity);
        } else {
            if (Utils.isOnline(activity, true)) {

                // The progress dialog opened here is closed by whichever response or error
                // callback the presenter makes.
                Utils.showProgressDialogWhite();
                String userId = MyApplication.getmInstance().getSharedPreferences().getString(this.getString(R.string.preferances_userID), "");
                if (addressId != null && !addressId.isEmpty()) {

                    // Both calls pass the same fields in the same order, with two empty strings in
                    // the same position; only the leading addressId differs.
                    mainPresenter.updateAddress(addressId, userId, fullName, buildingNo, phone, zipCode, cityName, socityName, "", "", locality, latitude,longitude,streetAddress);
                } else {
                    mainPresenter.addAddress(userId, fullName, buildingNo, phone, zipCode, cityName,socityName, "", "", locality,latitude,longitude,streetAddress);
                }


            } else {
                Utils.snackbar(llContainer, "" + activity.getString(R.string.check_connection), true, activity);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // The keyboard is hidden on any click routed here, but only the submit view triggers a
        // save.
        Utils.hideKeyboard(activity);

        if (view == tvSubmit) {
            addAddress();
        }
    }

    //Handles the add address response.
    @Override
    public void showResponse(AddAddressMainModel result) {
        // On status 1 the returned id is stored as the current address id, and the refresh flag is
        // set for the address list before leaving. Any other status keeps the form open with the
        // server message.
        Utils.hideProgressDialogWhite();
        CustomToast.show(getActivity(), result.getMsg());
        if (result.getStatus()==1) {
            String address_id = result.getAddress_id();
            MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_addressID), address_id);
            Constans.is_address_refress = true;
            getFragmentManager().popBackStack();
        }

    }

    @Override
    public void showUpdateResponse(AddAddressMainModel result) {
        Utils.hideProgressDialogWhite();
        CustomToast.show(getActivity(), result.getMsg());
        if (result.getStatus()==1) {
            String address_id = result.getAddress_id();
            MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_addressID), address_id);
            Constans.is_address_refress = true;
            getFragmentManager().popBackStack();
        }

    }

    @Override
    public void showDeleteResponse(AddAddressMainModel result) {
        Utils.hideProgressDialogWhite();
        CustomToast.show(getActivity(), result.getMsg());
        if (result.getStatus()==1) {
            Constans.is_address_refress = true;
            getFragmentManager().popBackStack();


        }

    }

    @Override
    public void showCityResponse(CityMainModel cityMainModel) {
        Utils.hideProgressDialogWhite();
        // A response with status 1 and at least one city fills the dropdown, with suggestions
        // shown after one typed character. Edit mode restores the saved city when it is not null,
        // and otherwise the first city is selected.
        if (cityMainModel.getStatus()==1 && cityMainModel.getCityDataModelArrayList().size()>0) {
            cityListArry = cityMainModel.getCityDataModelArrayList();
            ArrayList<String> cityName = new ArrayList<>();
            for (int i =0;i<cityListArry.size();i++){
                cityName.add(cityListArry.get(i).getCity_name());

            }


            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.droup_lay,cityName );
            et_city.setThreshold(1);
            et_city.setAdapter(adapter);

            if (addressId != null && !addressId.isEmpty() && lidtAddressDetailsResult.getCity()!= null) {
                et_city.setText(lidtAddressDetailsResult.getCity());
            }else {
                et_city.setText(cityListArry.get(0).getCity_name());
            }

            // The layout must be made visible before getSociatyList runs, because that method
            // returns at once while the row is hidden.
            if (cityMainModel.getSocietyShow().equals("1")){
                society_zip_lay.setVisibility(View.VISIBLE);
                getSociatyList();

            }
        }else {
            // A failed or empty response clears both dropdowns and their texts. The society row
            // keeps its current visibility.
            et_city.setAdapter(null);
            et_society.setAdapter(null);
            et_city.setText("");
            et_society.setText("");
        }

    }

    @Override
    public void showSociatyResponse(SociatyMainModel sociatyMainModel) {
        // Progress is not hidden here; society loading never shows the dialog.
        if (sociatyMainModel.getStatus()==1 && sociatyMainModel.getSociatyDataModelArrayList().size()>0) {
            sociatyLisArry = sociatyMainModel.getSociatyDataModelArrayList();

            ArrayList<String> sociatyName = new ArrayList<>();
            for (int i =0;i<sociatyLisArry.size();i++){
                sociatyName.add(sociatyLisArry.get(i).getSociety_name());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),  R.layout.droup_lay,sociatyName );
            et_society.setThreshold(1);
            et_society.setAdapter(adapter);
            // Edit mode restores the saved society and pincode when the saved society is not null.
            // Otherwise the first society and its zip are chosen, so the zip always matches a
            // listed entry.
            if (addressId != null && !addressId.isEmpty() && lidtAddressDetailsResult.getSociety()!= null){
                et_society.setText(lidtAddressDetailsResult.getSociety());
                etZipCode.setText(lidtAddressDetailsResult.getPincode());

            }else {
            et_society.setText(sociatyLisArry.get(0).getSociety_name());
                etZipCode.setText(sociatyLisArry.get(0).getZipcode());
            }
        }else {
            // On failure the dropdown, the texts and the cached zipCode are cleared. addAddress
            // reads the zip field again, so the empty field then blocks submit while the row is
            // visible.
            et_society.setAdapter(null);
            etZipCode.setText("");
            et_society.setText("");
            zipCode="";
        }


    }

    //Getting error if response fetches some error.
    @Override
    public void showError(String error) {
        // The progress dialog is dismissed and the error shown; the form keeps its state.
        Utils.hideProgressDialogWhite();
        CustomToast.show(getActivity(), error);
    }
}
