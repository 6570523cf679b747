/*
 * Runs the checkout step of an order: it shows delivery dates and time slots, applies a promo code
 * and the wallet balance, takes a payment method, and then places the order. Cart totals and the
 * address come in through the fragment arguments. The injected presenter fetches the wallet
 * balance, dates, slots and promo results and calls back into the CheckoutScreen.View methods
 * here. Every change to the promo, the wallet or the totals runs afterDeductible, which recomputes
 * the payable amount and clears the chosen method. Pressing pay rechecks cart stock, then either
 * opens PaymentGateway and places the order on its success result, or places it directly for cash
 * or a full wallet payment.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.activity.PaymentGateway;
import com.nordaza.mart.model.addressBook.list.ListAddressDetails;
import com.nordaza.mart.model.checkout.PromoCodeDataModel;
import com.nordaza.mart.model.checkout.PromoCodeMainModel;
import com.nordaza.mart.model.checkout.WalletNewModel;
import com.nordaza.mart.model.slote.DeliveryDateList;
import com.nordaza.mart.model.slote.DeliveryDateResponse;
import com.nordaza.mart.model.slote.SloteDataResponseModel;
import com.nordaza.mart.model.slote.SloteMainResponseModel;
import com.nordaza.mart.mvp.checkout.CheckoutScreen;
import com.nordaza.mart.mvp.checkout.CheckoutScreenModule;
import com.nordaza.mart.mvp.checkout.CheckoutScreenPresenter;
import com.nordaza.mart.mvp.checkout.DaggerCheckoutScreenComponent;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;
import com.nordaza.mart.util.VolleyRequest;
import com.nordaza.mart.util.WsConstants;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the pay, apply and remove views, and as the view side of the
 * checkout presenter. Its two inner adapters share the date, slot and selection fields with it.
 */
public class PaymentFragment extends BaseFragment implements View.OnClickListener, CheckoutScreen.View {

    ListAddressDetails listAddressDetails;
    /**
     * Request code for the PaymentGateway activity; onActivityResult handles only results that
     * carry this code.
     */
    int GETWAY_RESULT = 1002;
    /**
     * Address id read from the arguments and sent as address_id when the order is created.
     */
    String addId;
    @Inject
    CheckoutScreenPresenter mainPresenter;
    SlotDateAdapter slotDateAdapter;
    private CheckBox checkboxWallet;
    private RadioGroup rgPaymnet;
    private RadioButton rbEsewa, rbCard, rbUpi, rbNetBamking, rbCashOnDelivery;
    private TextView myWalletPrice, totalOrderAmount;
    private TextView paymentButton;
    private EditText etPromocode;
    private RelativeLayout rlPromocodeEdit, rlPromocodeDone;
    private TextView tvApply, tvRemove;
    private TextView tvPromocodeDiscount, tvPromocodeDes;
    private TextView total_amount;
    private TextView tvDeliveryCharge, tvDeliveryChargeMinAmount;

    /**
     * payment_method holds a code set by the radio group or by afterDeductible: "0" cash on
     * delivery, "1" net banking or eSewa, "2" card, "3" UPI, "4" paid fully from the wallet. An
     * empty value blocks the pay button, and so do an empty mDate or mTime.
     */
    String payment_method = "", coupon_id = "", mDate = "", mTime = "";
    /**
     * Sent unchanged as delivery_option with every order.
     */
    String delivery_option = "standrad";
    String userId = "";
    /**
     * Order amount at or above which delivery is free; below it, deliveryCharge is added in
     * afterDeductible.
     */
    Double deliveryMinimumAmount = 0.0d;
    Double deliveryCharge = 0.0d;

    /**
     * Total taken from the arguments and sent as total_price; promo, wallet and delivery changes
     * do not alter it.
     */
    Double totalPrice = 0.0;
    /**
     * Payable amount rebuilt by afterDeductible: the items price, plus delivery when below the
     * minimum, minus any promo discount.
     */
    Double totalSubPrice = 0.0;
    Double promoCodeDisPrice = 0.0;
    Double delivery_price = 0.0;
    /**
     * walletAmountDouble is the balance reported by the server; takeWalletAmountDouble is the part
     * of it applied to this order.
     */
    Double walletAmountDouble = 0.0;
    Double takeWalletAmountDouble = 0.0;
    /**
     * Cart items price from the arguments; it is the base for the delivery check and for a
     * percentage promo.
     */
    Double itemsPriceDouble = 0.0;
    /**
     * Amount left for the online gateway after the wallet share; set to zero for cash on delivery
     * or a full wallet payment.
     */
    Double transactionAmountDouble = 0.0;
    /**
     * transaction_resource names the gateway option for the chosen method and is lower-cased into
     * the gateway's method extra.
     */
    String transactionId = "", transaction_resource, transaction_status;

    RecyclerView recyclerViewDates, recyclerViewTimes;
    /**
     * Accepted promo data, or null when no code is applied; afterDeductible reapplies it on every
     * recalculation.
     */
    PromoCodeDataModel promoCodeDataModel = null;
    // slote
    List<SloteDataResponseModel> sloteDataResponseModelList = new ArrayList<>();
    /**
     * Created once and attached to recyclerViewTimes when the dates load; it reads
     * sloteDataResponseModelList, so it shows new slots after that field changes and
     * notifyDataSetChanged runs.
     */
    SlotTimeAdapter slotTimeAdapter = new SlotTimeAdapter();
    /**
     * Index of the checked time slot; reset to 0 whenever new slots load, so the first slot is the
     * default.
     */
    int selectedSlotTimePos = 0;
    CardView dateTimeLay;
    /**
     * Formats amounts with at most two decimals and no trailing zeros; for example, 190.5 shows as
     * 190.5 and 33.333 as 33.33.
     */
    DecimalFormat decimalFormat = new DecimalFormat("##.##");

    /**
     * Injection runs here, before onCreateView, because initComponents already calls the
     * presenter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDagger();
        Utils.curFragment = this;
        // This stored user id is used only for the wallet request; the cart, promo and order calls
        // use MyApplication.getUserID.
        userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");

        // Each amount arrives as a string and is parsed to a double; with no arguments the amounts
        // stay 0.0 and the address fields stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            addId = bundle.getString(getString(R.string.bdl_add_id));
            itemsPriceDouble = Double.valueOf(bundle.getString(getString(R.string.bdl_total_subprice)));
            totalPrice = Double.valueOf(bundle.getString(getString(R.string.bdl_total_totralprice)));
            deliveryCharge = Double.valueOf(bundle.getString(getString(R.string.bdl_del_charges)));
            deliveryMinimumAmount = Double.valueOf(bundle.getString(getString(R.string.bdl_del_charges_min_amount)));
            listAddressDetails = bundle.getParcelable(getString(R.string.bdl_add_model));
        }

    }

    /**
     * Builds the checkout component from the application's network component and injects
     * mainPresenter, passing this fragment to the module as the view.
     */
    private void setupDagger() {
        DaggerCheckoutScreenComponent.builder()
                .netComponent(((MyApplication) getActivity().getApplicationContext()).getNetComponent())
                .checkoutScreenModule(new CheckoutScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_fragment, container, false);
        // The cast requires the fragment to be hosted by HomeActivity.
        initToolbar();
        initComponents(view);
        return view;
    }

    public void initToolbar() {
        ((HomeActivity) getActivity()).setUpToolbar(getString(R.string.check_out_now), false, true, false, false);
        Utils.curFragment = this;
    }

    /**
     * Finds the views and wires the listeners, then starts the date and wallet requests whose
     * callbacks fill in the rest of the screen.
     */
    @Override
    public void initComponents(View view) {
        recyclerViewDates = view.findViewById(R.id.recyclerViewDates);
        recyclerViewTimes = view.findViewById(R.id.recyclerViewTimes);
        paymentButton = view.findViewById(R.id.paymentButton);
        tvDeliveryCharge = view.findViewById(R.id.fragment_paymentNew_tvDeliveryCharge);
        rgPaymnet = view.findViewById(R.id.rgPaymnet);
        rbEsewa = view.findViewById(R.id.rbEsewa);
        rbCard = view.findViewById(R.id.rbCard);
        rbUpi = view.findViewById(R.id.rbUpi);
        dateTimeLay = view.findViewById(R.id.dateTimeLay);
        rbNetBamking = view.findViewById(R.id.rbNetbanking);
        total_amount = view.findViewById(R.id.total_amount);
        rbCashOnDelivery = view.findViewById(R.id.rbCashOnDelivery);
        tvDeliveryChargeMinAmount = view.findViewById(R.id.fragment_paymentNew_tvDeliveryMinAmount);
        rlPromocodeEdit = view.findViewById(R.id.fragment_payment_rl_codeDiscountApply);
        rlPromocodeDone = view.findViewById(R.id.fragment_payment_rl_codeDiscount);
        etPromocode = view.findViewById(R.id.etPromocode);
        tvApply = view.findViewById(R.id.fragment_payment_tv_codeDiscountApplay);
        tvRemove = view.findViewById(R.id.fragment_payment_tv_codeDiscountRemove);
        tvPromocodeDiscount = view.findViewById(R.id.fragment_payment_tv_codeDiscount);
        tvPromocodeDes = view.findViewById(R.id.fragment_payment_tv_codeDiscription);
        checkboxWallet = view.findViewById(R.id.checkboxWallet);
        myWalletPrice = view.findViewById(R.id.myWalletPrice);
        totalOrderAmount = view.findViewById(R.id.totalOrderAmount);


        paymentButton.setOnClickListener(this);
        tvApply.setOnClickListener(this);
        tvRemove.setOnClickListener(this);
        dateTimeLay.setVisibility(View.VISIBLE);

        // The payment listener is set before any recalculation can run, since afterDeductible
        // clears the group while this listener is attached.
        setUpPaymentMethod();
        callSlotDateAPI();
        // The wallet box starts disabled and is enabled by showWalletAmount only when it reports a
        // positive balance.
        mainPresenter.getWalletAmountByUserId(userId);

        checkboxWallet.setEnabled(false);
        // Toggling the wallet changes what the user owes, so the chosen method is dropped and the
        // totals are recomputed.
        checkboxWallet.setOnCheckedChangeListener((compoundButton, b) -> {
            rgPaymnet.clearCheck();
            afterDeductible();
        });


    }

    /**
     * Maps the checked radio button to a method code and a gateway resource. Net banking and eSewa
     * both use code "1" and differ only in transaction_resource. A checked id that matches none of
     * the five buttons leaves both fields as they were.
     */
    private void setUpPaymentMethod() {

        rgPaymnet.setOnCheckedChangeListener((group, checkId) -> {

            if (checkId == rbCashOnDelivery.getId()) {
                payment_method = "0";
                transaction_resource = "";
            } else if (checkId == rbCard.getId()) {
                payment_method = "2";
                transaction_resource = "CARD";
            } else if (checkId == rbNetBamking.getId()) {
                payment_method = "1";
                transaction_resource = "NETBANKING";
            } else if (checkId == rbUpi.getId()) {
                payment_method = "3";
                transaction_resource = "UPI";
            } else if (checkId == rbEsewa.getId()) {
                payment_method = "1";
                transaction_resource = "ESEWA";
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The pay button checks connectivity, date, time and method in that order, and shows the
        // message for the first one missing; only when all four pass is the cart stock checked.
        super.onClick(view);
        Utils.hideKeyboard(getActivity());
        if (view == paymentButton) {
            if (!Utils.isOnline(getActivity(), true)) {
                CustomToast.show(getActivity(), getString(R.string.check_connection));
            } else if (mDate.isEmpty()) {
                CustomToast.show(getActivity(), getString(R.string.pls_select_date));
            } else if (mTime.isEmpty()) {
                CustomToast.show(getActivity(), getString(R.string.pls_select_time));
            } else if (payment_method.isEmpty()) {
                CustomToast.show(getActivity(), getString(R.string.select_payment_method));
            } else {
                // Clearing the transaction fields keeps an order started now from reusing an id
                // from an earlier gateway attempt.
                transactionId = "";
                transaction_status = "";
                checkItemQuantity();
            }
        } else if (view == tvApply) {
            checkPromocode();
        } else if (view == tvRemove) {
            removePromove();
        }
    }

    /**
     * Reloads the cart from cartview_api and compares each item's product_qty with its total_qty.
     * The first item whose total_qty is lower stops checkout with a message naming it. For
     * example, product_qty 5 and total_qty 3 shows a limit of 3 units. Only when no item falls
     * short does checkout move on.
     */
    public void checkItemQuantity() {
        Utils.showProgressDialogWhite();
        Map<String, String> params = new HashMap();
        params.put("user_id", MyApplication.getUserID());
        params.put("lng_id", MyApplication.getLangId());
        String url = WsConstants.BASE_URL + "cartview_api";
        new VolleyRequest(getActivity(), url, params, new VolleyRequest.StringResponseListner() {
            @Override
            public void onResponse(String response) {
                Utils.hideProgressDialogWhite();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("details");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Integer product_qty = jsonObject1.getInt("product_qty");
                            Integer total_qty = jsonObject1.getInt("total_qty");
                            if (total_qty < product_qty) {
                                String detailsNotAvailable = "You can not order " + jsonObject1.getString("product_name") + " more than " + total_qty + " unit";
                                CustomToast.show(getActivity(), detailsNotAvailable);
                                return;
                            }
                        }

                        checkPaymentGatewaysMove();

                    } else {
                        CustomToast.show(getActivity(), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                CustomToast.show(getActivity(), message);
                Utils.hideProgressDialogWhite();
            }
        });

    }

    /**
     * Codes 1, 2 and 3 open PaymentGateway with the remaining amount, the user's contact details
     * and the lower-cased resource; the order is then created from onActivityResult. Codes 0 and 4
     * place the order at once with a zero transaction amount. Any other code does nothing here,
     * though onClick already blocks an empty one.
     */
    private void checkPaymentGatewaysMove() {
        if (payment_method.equals("1") || payment_method.equals("2") || payment_method.equals("3")) {
            Intent intent = new Intent(getActivity(), PaymentGateway.class);
            intent.putExtra("amount", "" + transactionAmountDouble);
            intent.putExtra("email", MyApplication.getUserEmail());
            intent.putExtra("phone", MyApplication.getUserPhone());
            intent.putExtra("method", "" + transaction_resource.toLowerCase());
            startActivityForResult(intent, GETWAY_RESULT);
        } else if (payment_method.equals("0") || payment_method.equals("4")) {
            transactionAmountDouble = 0.0;
            create_order();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and whose only button resends create_order with the
     * same fields.
     */
    private void retry() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.app_name_new));
        builder.setCancelable(false);
        builder.setMessage(Html.fromHtml("For some reason your <b>ORDER PLACE</b> has not been done, please <b>retry</b> again."));
        builder.setPositiveButton("ORDER PLACE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                create_order();
            }
        });
        builder.show();
    }

    /**
     * Posts the order with the amounts last computed by afterDeductible, the selected date and
     * slot text joined by a space, the wallet split, and the address from the arguments.
     */
    private void create_order() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", MyApplication.getUserID());
        map.put("lng_id", MyApplication.getLangId());
        map.put("order_status", "0");
        // sub_total is the payable amount after delivery and promo but before the wallet;
        // wallet_amount is the part of it taken from the wallet.
        map.put("sub_total", String.valueOf(totalSubPrice));
        map.put("total_price", String.valueOf(totalPrice));
        map.put("product_total_price", String.valueOf(itemsPriceDouble));
        map.put("pyment_method", payment_method);
        map.put("delivery_date", mDate + " " + mTime);
        map.put("delivery_option", delivery_option);
        map.put("delivery_price", String.valueOf(delivery_price));
        map.put("coupon_discount", String.valueOf(promoCodeDisPrice));
        map.put("coupon_id", coupon_id);

        map.put("transaction_id", transactionId);
        map.put("transaction_amount", String.valueOf(transactionAmountDouble));
        map.put("transaction_resource", transaction_resource);
        // transaction_status is always sent empty, whatever the field of the same name holds.
        map.put("transaction_status", "");
        map.put("wallet_amount", String.valueOf(takeWalletAmountDouble));
        map.put("my_wallet_amount", String.valueOf(walletAmountDouble));

        // wallet_resource is the string "true" or "false", taken from the checkbox state when the
        // order is sent.
        if (checkboxWallet.isChecked()) {
            map.put("wallet_resource", "true");
        } else {
            map.put("wallet_resource", "false");
        }

        map.put("address_id", addId);
        // The address model comes from the arguments, so it must have been passed in for the order
        // to be built.
        map.put("latitude", listAddressDetails.getLatitude());
        map.put("longitude", listAddressDetails.getLongitude());
        map.put("society", listAddressDetails.getSociety());
        map.put("city", listAddressDetails.getCity());

        Utils.showProgressDialogWhite();
        String url = WsConstants.BASE_URL + "create_order";
        new VolleyRequest(getActivity(), url, map, new VolleyRequest.StringResponseListner() {
            @Override
            public void onResponse(String response) {
                Utils.hideProgressDialogWhite();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {

                        // On acceptance, clears the transaction id and payment type saved by
                        // onActivityResult and zeroes the cart count, then moves on to
                        // ThankYouFragment.
                        MyApplication.getmInstance().savePreferenceDataString(getString(R.string.pref_key_transition_time), "");
                        MyApplication.getmInstance().savePreferenceDataString(getString(R.string.pref_key_payment_type), "");
                        MyApplication.getmInstance().savePreferenceDataInt(getString(R.string.preferances_cartcount), 0);

                        ThankYouFragment thankYouFragment = new ThankYouFragment();
                        Utils.addNextFragment(getActivity(), thankYouFragment, PaymentFragment.this, false);
                    } else {
                        // A refused order and a network error both lead to the retry dialog.
                        CustomToast.show(getActivity(), "\n" + jsonObject.getString("msg") + "\n");
                        retry();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                CustomToast.show(getActivity(), message);
                retry();
                Utils.hideProgressDialogWhite();
            }
        });
    }

    /**
     * Starts the chain that fills both slot lists: the date response preselects the first date and
     * then requests its time slots.
     */
    private void callSlotDateAPI() {
        Utils.showProgressDialogWhite();
        mainPresenter.getDateSlote("");
    }

    /**
     * Requires a network connection and a non-empty code; the code goes out with the items price
     * and user id, and the result arrives in showResponsePromocode.
     */
    private void checkPromocode() {
        if (Utils.isOnline(getActivity(), true)) {
            String codeName = etPromocode.getText().toString();
            if (codeName.isEmpty()) {
                CustomToast.show(getActivity(), getString(R.string.pls_enter_code));
            } else {
                Utils.showProgressDialogWhite();
                mainPresenter.promocode(codeName, String.valueOf(itemsPriceDouble), MyApplication.getUserID());
            }
        } else {
            CustomToast.show(getActivity(), getString(R.string.check_connection));
        }
    }

    /**
     * Requests the slots for the current mDate, so callers set mDate before calling this.
     */
    private void getSlotelist() {
        if (Utils.isOnline(getActivity(), true)) {
            Utils.showProgressDialogWhite();
            mainPresenter.getSlote(mDate);
        } else {
            CustomToast.show(getActivity(), getString(R.string.check_connection));
        }
    }

    /**
     * The server message is shown in every case. Only status 1 with data stores the code and
     * recalculates; any other result leaves an earlier code in place.
     */
    @Override
    public void showResponsePromocode(PromoCodeMainModel promoCodeMainModel) {

        Utils.hideProgressDialogWhite();
        CustomToast.show(getActivity(), promoCodeMainModel.getMsg());
        if (promoCodeMainModel.getStatus() == 1 && promoCodeMainModel.getPromoCodeDataModel() != null) {
            promoCodeDataModel = promoCodeMainModel.getPromoCodeDataModel();
            afterDeductible();
        }
    }

    /**
     * Drops the applied code and its discount and shows the entry row again. It then recalculates
     * so the delivery and wallet amounts follow.
     */
    private void removePromove() {
        etPromocode.setText("");
        promoCodeDataModel = null;
        promoCodeDisPrice = 0.0;
        coupon_id = "";
        rlPromocodeDone.setVisibility(View.GONE);
        rlPromocodeEdit.setVisibility(View.VISIBLE);
        afterDeductible();

    }

    /**
     * mTime is cleared first, so the pay button refuses to proceed until a slot for the new date
     * is known.
     */
    @Override
    public void showResponseSlote(SloteMainResponseModel sloteMainResponseModel) {
        Utils.hideProgressDialogWhite();
        mTime = "";
        // On success, the first slot becomes the selection. The index is reset because the new
        // list may be shorter than the old one.
        if (sloteMainResponseModel.getStatus() == 1 && sloteMainResponseModel.getSloteDataResponseModels().size() > 0) {
            sloteDataResponseModelList = sloteMainResponseModel.getSloteDataResponseModels();

            selectedSlotTimePos = 0;
            SloteDataResponseModel data = sloteDataResponseModelList.get(0);
            mTime = data.getStart_time() + " to " + data.getEnd_time();
            slotTimeAdapter.notifyDataSetChanged();
        } else {
            // The previous date's slots go, so none of them can be chosen for this date.
            sloteDataResponseModelList = new ArrayList<>();
            slotTimeAdapter.notifyDataSetChanged();
            CustomToast.show(getActivity(), sloteMainResponseModel.getMsg());
        }
    }

    /**
     * Builds the date adapter, whose highlight starts at 0 to match the first date chosen here.
     * The slots for that date are then requested, and the time list is attached to its adapter.
     */
    @Override
    public void showResponseDateSlote(DeliveryDateResponse response) {
        Utils.hideProgressDialogWhite();
        if (response.getStatus() == 1) {
            List<DeliveryDateList> list = response.getDeliveryDateList();
            slotDateAdapter = new SlotDateAdapter(list);
            recyclerViewDates.setHasFixedSize(true);
            recyclerViewDates.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewDates.setAdapter(slotDateAdapter);

            // An empty date list leaves mDate empty, so the pay button keeps asking for a date.
            if (list.size() > 0) {
                DeliveryDateList data = list.get(0);
                mDate = data.getDeliveryDate();
                getSlotelist();
            }
            recyclerViewTimes.setHasFixedSize(true);
            recyclerViewTimes.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewTimes.setAdapter(slotTimeAdapter);
        } else {
            CustomToast.show(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showError(String error) {
        Utils.hideProgressDialogWhite();
        CustomToast.show(getActivity(), error);
    }

    /**
     * Shows the balance and ticks the wallet box only when the balance is positive; a negative
     * balance matches neither branch and leaves the box as it was. setChecked fires the box's
     * listener only when the state changes, so afterDeductible is called here as well to update
     * the totals in every case.
     */
    @Override
    public void showWalletAmount(WalletNewModel walletNewModel) {
        walletAmountDouble = walletNewModel.getDetails().getWallet_balance();
        myWalletPrice.setText(getString(R.string.pricesymoble) + walletAmountDouble);
        if (walletAmountDouble > 0) {
            checkboxWallet.setChecked(true);
            checkboxWallet.setEnabled(true);
        } else if (walletAmountDouble == 0) {
            checkboxWallet.setChecked(false);
            checkboxWallet.setEnabled(false);
        }
        afterDeductible();
    }

    /**
     * Rebuilds the payable amount from the stored inputs on every call, so repeated calls give the
     * same result. For example, items of 300 with a minimum of 500 and a charge of 40 give 340,
     * and a flat code of 50 brings that to 290. A checked wallet of 100 then takes 100 and leaves
     * 190 for the gateway, while a wallet of 400 covers the whole amount and sets code 4.
     */
    private void afterDeductible() {
        // The chosen option is cleared with the method, so that choosing it again sets it. Clearing the group
        // reports the option that was checked to its listener, so the method is emptied after it.
        rgPaymnet.clearCheck();
        payment_method = "";
        transaction_resource = "";
        tvDeliveryChargeMinAmount.setText(getString(R.string.your_order_amount) + " " + getString(R.string.pricesymoble) + deliveryMinimumAmount.intValue() + " " + getString(R.string.or_greater_then_delivery_is_free));
        // Delivery is charged only when the items price is below the minimum; with a minimum of
        // 500, an items price of 499 pays delivery and 500 ships free.
        totalSubPrice = itemsPriceDouble;
        if (totalSubPrice < deliveryMinimumAmount) {
            totalSubPrice = totalSubPrice + deliveryCharge;
            delivery_price = deliveryCharge;
            tvDeliveryCharge.setText(getString(R.string.total_charges) + " " + getString(R.string.pricesymoble) + " " + delivery_price.intValue());
        } else {
            tvDeliveryCharge.setText(getString(R.string.free_delivery));
            delivery_price = 0.0;
        }

        if (promoCodeDataModel != null) {
            String discount_price = promoCodeDataModel.getDiscount_price();
            String offer_type = promoCodeDataModel.getOffer_type();
            coupon_id = promoCodeDataModel.getCoupon_id() + "";
            tvPromocodeDes.setText(promoCodeDataModel.getDescription() + "");

            // Offer type 1 is a flat amount. Type 2 is a percentage of the items price alone, not
            // of the total with delivery: 10 on items of 300 gives 30. Any other type returns at
            // once, which skips the wallet split and the totals shown below.
            if (offer_type.equalsIgnoreCase("1")) {
                promoCodeDisPrice = Double.valueOf(discount_price);
            } else if (offer_type.equalsIgnoreCase("2")) {
                // percentage
                promoCodeDisPrice = (itemsPriceDouble / 100.0f) * Double.parseDouble(discount_price);
            } else {
                return;
            }

            rlPromocodeEdit.setVisibility(View.GONE);
            rlPromocodeDone.setVisibility(View.VISIBLE);
            tvPromocodeDiscount.setText(getString(R.string.price) + " " + getString(R.string.pricesymoble) + decimalFormat.format(promoCodeDisPrice));
            // The discount comes off the delivery-inclusive subtotal, so with free delivery it
            // reduces the items price directly.
            totalSubPrice = totalSubPrice - promoCodeDisPrice;
        }

        // When the wallet covers the whole amount, the code becomes "4". onClick accepts that code
        // without a radio choice, and checkPaymentGatewaysMove sends it straight to create_order.
        if (checkboxWallet.isChecked()) {
            if (walletAmountDouble >= totalSubPrice) {
                payment_method = "4";
                takeWalletAmountDouble = totalSubPrice;
                transactionAmountDouble = 0.0;
                paymentButton.setText("ORDER NOW");
                // With the whole amount paid from the wallet, every method button is disabled and
                // greyed, so the code "4" cannot be replaced by a radio choice.
                rbEsewa.setEnabled(false);
                rbCard.setEnabled(false);
                rbUpi.setEnabled(false);
                rbCashOnDelivery.setEnabled(false);
                rbNetBamking.setEnabled(false);
                rbEsewa.setTextColor(getResources().getColor(R.color.disable_color));
                rbCard.setTextColor(getResources().getColor(R.color.disable_color));
                rbUpi.setTextColor(getResources().getColor(R.color.disable_color));
                rbCashOnDelivery.setTextColor(getResources().getColor(R.color.disable_color));
                rbNetBamking.setTextColor(getResources().getColor(R.color.disable_color));
            } else {
                // Otherwise the entire balance is used and the rest goes through the chosen
                // method: 290 owed with 100 in the wallet leaves 190.
                takeWalletAmountDouble = walletAmountDouble;
                transactionAmountDouble = totalSubPrice - takeWalletAmountDouble;
                paymentButton.setText("PAY " + getString(R.string.pricesymoble) + decimalFormat.format(transactionAmountDouble));

                rbEsewa.setEnabled(true);
                rbCard.setEnabled(true);
                rbUpi.setEnabled(true);
                rbCashOnDelivery.setEnabled(true);
                rbNetBamking.setEnabled(true);
                rbEsewa.setTextColor(getResources().getColor(R.color.colorBlack));
                rbCard.setTextColor(getResources().getColor(R.color.colorBlack));
                rbUpi.setTextColor(getResources().getColor(R.color.colorBlack));
                rbCashOnDelivery.setTextColor(getResources().getColor(R.color.colorBlack));
                rbNetBamking.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        } else {
            // Without the wallet, the whole payable amount goes through the chosen method, and
            // every option is enabled again.
            takeWalletAmountDouble = 0.0;
            transactionAmountDouble = totalSubPrice;
            paymentButton.setText("PAY " + getString(R.string.pricesymoble) + decimalFormat.format(totalSubPrice));

            rbEsewa.setEnabled(true);
            rbCard.setEnabled(true);
            rbUpi.setEnabled(true);
            rbCashOnDelivery.setEnabled(true);
            rbNetBamking.setEnabled(true);

            rbEsewa.setTextColor(getResources().getColor(R.color.colorBlack));
            rbCard.setTextColor(getResources().getColor(R.color.colorBlack));
            rbUpi.setTextColor(getResources().getColor(R.color.colorBlack));
            rbCashOnDelivery.setTextColor(getResources().getColor(R.color.colorBlack));
            rbNetBamking.setTextColor(getResources().getColor(R.color.colorBlack));
        }

        // total_amount shows the payable amount before the wallet, while totalOrderAmount shows
        // the items price alone.
        total_amount.setText(getString(R.string.pricesymoble) + decimalFormat.format(totalSubPrice));
        totalOrderAmount.setText(getString(R.string.pricesymoble) + decimalFormat.format(itemsPriceDouble));
    }

    /**
     * On success, the returned id becomes transactionId and is saved with the method in
     * preferences; create_order clears both once the order is accepted. Any other result shows the
     * gateway's message and keeps the checkout screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GETWAY_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                transactionId = data.getStringExtra("id");

                MyApplication.getmInstance().savePreferenceDataString(getString(R.string.pref_key_transition_time), "" + transactionId);
                MyApplication.getmInstance().savePreferenceDataString(getString(R.string.pref_key_payment_type), "" + payment_method);

                CustomToast.show(getActivity(), getString(R.string.payment_success));
                create_order();

            } else {
                CustomToast.show(getActivity(), data.getStringExtra("message"));
            }
        }
    }


    /**
     * Horizontal list of delivery dates with one date highlighted; tapping a date stores it in
     * mDate and requests its slots.
     */
    public class SlotDateAdapter extends RecyclerView.Adapter<SlotDateAdapter.ViewHolder> {


        /**
         * Position of the highlighted date; it starts at 0 to match the first date preselected in
         * showResponseDateSlote.
         */
        int selected = 0;
        List<DeliveryDateList> deliveryDateList;

        public SlotDateAdapter(List<DeliveryDateList> deliveryDateList) {
            this.deliveryDateList = deliveryDateList;
        }


        @Override
        public SlotDateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_date_adapter, parent, false);
            return new SlotDateAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final SlotDateAdapter.ViewHolder holder, final int position) {

            String dateValue = deliveryDateList.get(position).getDeliveryDate();
            String p = timeStampFormatShow(dateValue);
            // The shown text is split at the hyphen of the EEE-dd MMM pattern, which puts the
            // weekday name in t1 and the day and month in t2.
            String[] data = p.split("-");
            holder.t1.setText(data[0]);
            holder.t2.setText(data[1]);

            // The highlight is set on every bind, both ways, because recycled rows keep the
            // colours of the row they last showed.
            if (selected == position) {
                holder.click.setBackgroundResource(R.color.colorPrimary);
                holder.t1.setTextColor(getResources().getColor(R.color.white));
                holder.t2.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.click.setBackgroundResource(R.drawable.plan_1dp_border);
                holder.t1.setTextColor(getResources().getColor(R.color.colorBlack));
                holder.t2.setTextColor(getResources().getColor(R.color.colorGray));
            }


            // Rebinding the whole list moves the highlight; the slot request then replaces the
            // time list and resets its selection.
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = position;
                    notifyDataSetChanged();
                    mDate = dateValue;
                    getSlotelist();
                }
            });
        }

        /**
         * Converts a yyyy-MM-dd date to the weekday abbreviation, a hyphen, then the day and short
         * month name, in the default locale. A date that fails to parse gives an empty string.
         */
        public String timeStampFormatShow(String date) {
            SimpleDateFormat sdf = null;
            String parseTime = "";
            try {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf1 = new SimpleDateFormat("EEE-dd MMM");
                Date parse = sdf.parse(date);
                parseTime = sdf1.format(parse);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return parseTime;
        }

        @Override
        public int getItemCount() {
            return deliveryDateList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView t1, t2;
            public LinearLayout click;

            public ViewHolder(View itemView) {
                super(itemView);
                t1 = itemView.findViewById(R.id.t1);
                t2 = itemView.findViewById(R.id.t2);
                click = itemView.findViewById(R.id.click);
            }
        }
    }


    /**
     * Vertical list of time slots read from the fragment's sloteDataResponseModelList, with the
     * radio at selectedSlotTimePos shown checked.
     */
    public class SlotTimeAdapter extends RecyclerView.Adapter<SlotTimeAdapter.ViewHolder> {


        @Override
        public SlotTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slot_time_adapter, parent, false);
            return new SlotTimeAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final SlotTimeAdapter.ViewHolder holder, final int position) {
            SloteDataResponseModel data = sloteDataResponseModelList.get(position);

            // The label uses " To " while mTime uses " to "; only mTime is sent with the order.
            holder.radio.setText("     " + data.getStart_time() + " To " + data.getEnd_time());
            // The checked state is set both ways on each bind, because recycled rows keep the
            // state of the row they last showed.
            if (selectedSlotTimePos == position) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }

            // Tapping a row stores its range in mTime and rebinds the list, so only the tapped
            // radio stays checked.
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedSlotTimePos = position;
                    mTime = data.getStart_time() + " to " + data.getEnd_time();
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            // Reads the size of the list currently in the field, which is empty after a failed
            // slot request.
            return sloteDataResponseModelList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            RadioButton radio;
            public LinearLayout click;

            public ViewHolder(View itemView) {
                super(itemView);
                radio = itemView.findViewById(R.id.radio);
                click = itemView.findViewById(R.id.click);
            }
        }
    }

}
