/*
 * Runs the checkout step: it takes the cart lines passed in its arguments, totals them once in
 * onCreate, lists them with the discounted total, loads the user's saved addresses through an
 * injected presenter and fetches the minimum order amount from the API. Address results come back
 * through showResponse, which fills a horizontal list and reselects the address whose id is stored
 * in preferences. Selection lives in each ListAddressDetails' selected flag and in that
 * preference. Confirming checks the discounted total against the minimum, then hands the selected
 * address, delivery charges, both totals and the cart lines to PaymentFragment. setupDagger must
 * run in onCreate before onCreateView asks the presenter for addresses.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.adapter.AddressListAdapter;
import com.nordaza.mart.adapter.OrderSummaryListAdapter;
import com.nordaza.mart.model.addressBook.list.ListAddressDetails;
import com.nordaza.mart.model.addressBook.list.ListAddressMainModel;
import com.nordaza.mart.model.cart.CartListResult;
import com.nordaza.mart.model.minimumOrder.MinimumOrderDetail;
import com.nordaza.mart.mvp.ApiClient;
import com.nordaza.mart.mvp.InterfaceApi;
import com.nordaza.mart.mvp.address.list.DaggerListAddressScreenComponent;
import com.nordaza.mart.mvp.address.list.ListAddressScreen;
import com.nordaza.mart.mvp.address.list.ListAddressScreenModule;
import com.nordaza.mart.mvp.address.list.ListAddressScreenPresenter;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the presenter's view, receiving showResponse and showError, and as the address adapter's
 * item click listener.
 */
public class CheckOutFragmnet extends BaseFragment implements View.OnClickListener,ListAddressScreen.View,AddressListAdapter.OnItemClickListener{

    private Activity activity;
    private RelativeLayout rlConfirmOreder,rlEmpty;
    private RecyclerView rvAddressList, rvOrderList;
    private OrderSummaryListAdapter orderListAdapter;
    private AddressListAdapter addressListAdapterNew;
    private List<CartListResult> orderlistArr;
    private List<ListAddressDetails> addressListModelNewList;
    /**
     * totalPrice sums price and totalDisPrice sums discount_price, each times quantity; only
     * totalDisPrice is shown and checked against the minimum.
     */
    private Double totalPrice = 0.0, totalDisPrice = 0.0;
    /**
     * Stay "0" unless a successful address response replaces them; both go to PaymentFragment as
     * strings.
     */
    private String deliveryMinimumAmount = "0", deliveryCharge = "0";
    private PaymentFragment paymentFragment;

    /**
     * Not private, since CheckOutFragmnet_MembersInjector in this package assigns it directly.
     */
    @Inject
    ListAddressScreenPresenter mainPresenter;
    /**
     * Shown by getAddresslist and hidden by showResponse or showError.
     */
    private ProgressDialog progressDialog;
    final String[] value = {};
    private TextView tvTotalPrice;
    private LinearLayoutManager mLayoutManager;

    private CardView cvAddAddress;

    public CheckOutFragmnet() {
    System.out.println("this is checkout frag");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before setupDagger, which reads the application context from it.
        activity = getActivity();
        setupDagger();
        orderlistArr = new ArrayList<>();
        Bundle data = getArguments();
        // Without arguments the order list stays empty and both totals stay 0.0.
        if (data != null) {
            orderlistArr = data.getParcelableArrayList(activity.getString(R.string.bdl_model));
           getPrice();
        }

    }


    /**
     * Builds the address-list component from the application's network component and a module
     * bound to this view, then inject fills mainPresenter.
     */
    private void setupDagger() {
        DaggerListAddressScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .listAddressScreenModule(new ListAddressScreenModule(this))
                .build().inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_out_fragmnet, container, false);
        // The request starts before the views exist; showResponse uses rlEmpty, rvAddressList and
        // the adapter, which are set up by the calls below.
        getAddresslist();
        initToolbar();
        initComponents(view);
        setAddressAdapter();
        setOrderList();
        getServiceResponseData();
        return view;
    }

        /**
         * Applies until the minimum-amount call answers. On failure, an error status or an empty
         * answer it becomes 0, so any total passes the check in onClick.
         */
        int minimumAmount=100;
    /**
     * The call runs asynchronously and only updates minimumAmount; onClick checks whatever value
     * it holds when confirm is tapped.
     */
    private void getServiceResponseData() {
        InterfaceApi services = ApiClient.getClient().create(InterfaceApi.class);
        Call<List<MinimumOrderDetail>> responseCall = services.getMinimumAmount();
        responseCall.enqueue(new Callback<List<MinimumOrderDetail>>() {
            @Override
            public void onResponse(Call<List<MinimumOrderDetail>> call, Response<List<MinimumOrderDetail>> response) {
                // Retrofit gives a null body for an error status, so both that and an empty list
                // are sent to onFailure.
                List<MinimumOrderDetail> minimumOrders = response.body();
                if (minimumOrders == null || minimumOrders.isEmpty()) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                System.out.println("response "+minimumOrders.get(0).getMinimum_order_amount());
                // Only the first entry is used; a decimal amount is rounded up to whole rupees.
                minimumAmount = (int) Math.ceil(Double.parseDouble( minimumOrders.get(0).getMinimum_order_amount()));
            }

            @Override
            public void onFailure(Call<List<MinimumOrderDetail>> call, Throwable t) {
                System.out.println("olacab"+t.getMessage());
                minimumAmount=0;
            }
        });

    }

    private void getAddresslist() {
        String userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        // Offline, no request is made and no dialog is shown; a toast appears and the address list
        // stays as it was.
        if (Utils.isOnline(activity, true)) {
            progressDialog = Utils.showProgressDialog(activity, getString(R.string.please_wait), false);
            mainPresenter.getAddress(userId);

        } else {
            CustomToast.show(getActivity(), activity.getString(R.string.check_connection));
        }
    }

    @Override
    public void initComponents(View view) {
        mLayoutManager = new LinearLayoutManager(activity);

        rlConfirmOreder = view.findViewById(R.id.fragment_checkout_btnConfirmOrder);
        rvAddressList = view.findViewById(R.id.fragment_checkout_rvAddressList);
        // Addresses scroll horizontally, while the order lines below use the vertical
        // mLayoutManager.
        rvAddressList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvOrderList = view.findViewById(R.id.fragment_checkout_rvOrderList);
        cvAddAddress = view.findViewById(R.id.cvAddAddress);
        rlEmpty = view.findViewById(R.id.address_rlEmpty);
        tvTotalPrice = view.findViewById(R.id.fragment_order_list_tvTotalPrice);

        rvOrderList.setLayoutManager(mLayoutManager);
        addressListModelNewList = new ArrayList<>();

        rlConfirmOreder.setOnClickListener(this);
        cvAddAddress.setOnClickListener(this);
    }

    public void initToolbar() {
        ((HomeActivity) activity).setUpToolbar(activity.getString(R.string.check_out_now), false, true, false, false);
        Utils.curFragment = this;
    }

    private void setAddressAdapter() {
        // The adapter starts with an empty list; later address lists reach it through addData.
        addressListModelNewList = new ArrayList<>();
        addressListAdapterNew = new AddressListAdapter((ArrayList<ListAddressDetails>) addressListModelNewList,activity,this);
        rvAddressList.setAdapter(addressListAdapterNew);
        addressListAdapterNew.setOnItemClickListener(this);
    }

    private void setOrderList() {
        orderListAdapter = new OrderSummaryListAdapter(orderlistArr,activity,this);
        rvOrderList.setAdapter(orderListAdapter);
        // The "##.##" pattern prints at most two decimals and drops trailing zeros: 90.0 shows as
        // "90", 120.456 as "120.46".
        tvTotalPrice.setText(activity.getString(R.string.pricesymoble)
                + new DecimalFormat("##.##").format(totalDisPrice));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == rlConfirmOreder) {
            // With totalDisPrice 90.0 and the default minimum of 100 the toast appears; once the
            // response sets 80, the same total passes.
            if (totalDisPrice>=minimumAmount) {
                openFragment();
            } else {
                CustomToast.show(getActivity(), "Must order amount at least "+minimumAmount+" rupees !");
            }
        } else if (view == cvAddAddress) {
            AddAddressFragment addAddressFragment = new AddAddressFragment();
            Utils.addNextFragment(activity, addAddressFragment, this, false);
        }
    }

    private void openFragment() {
        // Null when no address is selected, including when the list is empty; the toast then asks
        // for a delivery address.
        ListAddressDetails listAddressDetails = selectedAddress();
        if (listAddressDetails != null) {
            paymentFragment = new PaymentFragment();
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.bdl_add_id), listAddressDetails.getAddressId());
            bundle.putString(activity.getString(R.string.bdl_del_charges), deliveryCharge);
            bundle.putString(activity.getString(R.string.bdl_del_charges_min_amount), deliveryMinimumAmount);
            bundle.putParcelable(activity.getString(R.string.bdl_add_model), listAddressDetails);
            // Totals are sent as Double strings, such as "90.0".
            bundle.putString(activity.getString(R.string.bdl_total_subprice), "" + totalDisPrice);
            bundle.putString(activity.getString(R.string.bdl_total_totralprice), "" + totalPrice);
            // The cast holds because orderlistArr is either the ArrayList made in onCreate or the
            // list read from the arguments.
            bundle.putParcelableArrayList(activity.getString(R.string.bdl_model), (ArrayList<? extends Parcelable>) orderlistArr);
            paymentFragment.setArguments(bundle);
            Utils.addNextFragment(activity, paymentFragment, this, false);
        } else {
            CustomToast.show(getActivity(), getString(R.string.pls_select_delivery_add));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the screen is shown again the toolbar is reset. The addresses reload only when
        // Constans.is_address_refress is set, and the flag is cleared first so one reload follows
        // each setting.
        if (!hidden) {
            initToolbar();
            if (Constans.is_address_refress) {
                Constans.is_address_refress = false;
                getAddresslist();
            }
        }
    }

    @Override
    public void showResponse(ListAddressMainModel listAddressMainModel) {
        Utils.hideProgressDialogWhite(progressDialog);
        // Addresses are shown only for status 1 with a non-null details list; any other answer
        // goes to the empty branch.
        if (listAddressMainModel.getStatus() == 1 && listAddressMainModel.getDetails() != null) {
            rlEmpty.setVisibility(View.GONE);
            rvAddressList.setVisibility(View.VISIBLE);
            addressListModelNewList = listAddressMainModel.getDetails();
            addressListAdapterNew.addData(addressListModelNewList);
            // The delivery charge and its minimum come from this same response and are stored for
            // openFragment.
            deliveryCharge = listAddressMainModel.getDelivery_charge();
            deliveryMinimumAmount = listAddressMainModel.getMinimum_delivery_charge();
            // The id last saved by setSelectedId or selectedDeliveryAddress.
            String addressId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_addressID), "");
            // The saved id is reselected. With none, or one that matches none (a deleted address),
            // the first address is selected and saved.
            if (!setSelectedId(addressId) && !addressListModelNewList.isEmpty()) {
                setSelectedId("" + addressListModelNewList.get(0).getAddressId());
            }
        } else {
            // No addresses are left, so none can be selected for the order.
            addressListModelNewList = new ArrayList<>();
            // The adapter keeps its old rows while the list is hidden; selectedAddress now scans
            // the empty list and returns null.
            rlEmpty.setVisibility(View.VISIBLE);
            rvAddressList.setVisibility(View.GONE);
        }
    }


    /**
     * Each line adds quantity times price to totalPrice and quantity times discount_price to
     * totalDisPrice. For quantity "2", price "50" and discount price "45", that adds 100.0 and
     * 90.0.
     */
    private void getPrice() {
        totalDisPrice = 0.0;
        totalPrice = 0.0;
        int rows = orderlistArr.size();
        for (int i = 0; i < rows; i++) {
            int productQty = Integer.parseInt(orderlistArr.get(i).getProductQty());
            totalPrice = totalPrice + (productQty * Double.parseDouble(orderlistArr.get(i).getPrice()));
            totalDisPrice = totalDisPrice + (productQty * Double.parseDouble(orderlistArr.get(i).getDiscount_price()));
        }
    }

    @Override
    public void showError(String error) {
        CustomToast.show(getActivity(), error);
        // Hiding the dialog here means a failed request doesn't leave it showing.
        Utils.hideProgressDialogWhite(progressDialog);
    }

    /**
     * Tapping an address opens AddAddressFragment with that address in its bundle for editing;
     * this handler doesn't change the selection.
     */
    @Override
    public void onItemClick(View view, ListAddressDetails listAddressDetails) {
        AddAddressFragment editAddressFragment = new AddAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(activity.getString(R.string.bdl_model), listAddressDetails);
        editAddressFragment.setArguments(bundle);
        Utils.addNextFragment(activity, editAddressFragment, this, false);

    }

    /**
     * Matching ignores case. Every match is marked selected and saved, so with duplicate ids the
     * last match stays in preferences; all others are deselected. Returns whether one matched.
     */
    private boolean setSelectedId(String addressId) {
        boolean matched = false;
        for (int i = 0; i < addressListModelNewList.size(); i++) {
            if (addressListModelNewList.get(i).getAddressId().equalsIgnoreCase(addressId)) {
                addressListModelNewList.get(i).setSelected(true);
                MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_addressID), "" + addressListModelNewList.get(i).getAddressId());
                matched = true;
            } else {
                addressListModelNewList.get(i).setSelected(false);
            }
        }
        // The adapter gets the list again so the new selected flags are drawn.
        addressListAdapterNew.addData(addressListModelNewList);
        return matched;
    }

    /**
     * Selects by list position rather than by id and saves that address's id. A position outside
     * the list, such as -1, deselects all and saves nothing.
     */
    public void selectedDeliveryAddress(int selectedPosition) {
        for (int i = 0; i < addressListModelNewList.size(); i++) {
            if (i == selectedPosition) {
                addressListModelNewList.get(i).setSelected(true);
                MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_addressID), "" + addressListModelNewList.get(i).getAddressId());
            } else {
                addressListModelNewList.get(i).setSelected(false);
            }
        }
        addressListAdapterNew.addData(addressListModelNewList);
    }

    /**
     * Scans the whole list, so if several are flagged the last one is returned; null when none is.
     */
    public ListAddressDetails selectedAddress() {
        ListAddressDetails addressModel = null;
        for (int i = 0; i < addressListModelNewList.size(); i++) {
            if (addressListModelNewList.get(i).isSelected()) {
                addressModel = addressListModelNewList.get(i);
            }
        }
        return addressModel;
    }

}
