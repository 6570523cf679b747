/*
 * Loads one order's details from the server, using the order id passed in the fragment arguments,
 * and renders them into a pre-inflated layout. onCreateView sets the toolbar first, then
 * initComponents binds the views, issues the request through VolleyRequest and hides the content
 * container and the optional tax, wallet and coupon rows. A successful response goes to setView,
 * which parses the JSON and fills the summary, status and payment fields. It also appends one
 * inflated row per product, reveals whichever optional rows apply and shows the container as its
 * last step. A non-1 status or any parsing exception leaves the content hidden and shows a toast
 * instead.
 */
package com.nordaza.mart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;
import com.nordaza.mart.util.VolleyRequest;
import com.nordaza.mart.util.WsConstants;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root content container; it stays hidden until setView has parsed a response with status 1.
     */
    LinearLayout lay;
    private TextView address, orderDate, cus_name, cus_phone, payment_method,cgst_lbl,igst_lbl,tvWallet,tvCoupon,tvCoupanTx,tvDelicvery;
    private TextView product_amount, total_paid_amount, total_amount, deliveryDate, orderId, order_status;
    private ImageView order_status_img;
    /**
     * Receives one inflated items_list row per product; each call to setView appends its rows
     * here.
     */
    LinearLayout addView;
    CardView cardView;
    /**
     * Optional summary rows, hidden at start; setView reveals each one only when tax, wallet
     * credit or a coupon applies.
     */
    LinearLayout cgstLay,igstLay,walletLay,couponLay;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dailog_order_details, container, false);
        // initToolbar casts the host activity to HomeActivity, so this fragment must be hosted
        // there.
        initToolbar();
        initComponents(view);
        return view;
    }

    @Override
    public void initComponents(View view) {
        lay= view.findViewById(R.id.lay);
        address = view.findViewById(R.id.address);
        tvCoupon = view.findViewById(R.id.tvCoupon);
        tvCoupanTx = view.findViewById(R.id.tvCoupanTx);
        orderDate = view.findViewById(R.id.orderDate);
        cus_name = view.findViewById(R.id.cus_name);
        cus_phone = view.findViewById(R.id.cus_phone);
        product_amount =  view.findViewById(R.id.product_amount);
        total_paid_amount =  view.findViewById(R.id.total_paid_amount);
        total_amount =  view.findViewById(R.id.total_amount);
        deliveryDate = view.findViewById(R.id.deliveryDate);
        orderId = view.findViewById(R.id.orderId);
        order_status =  view.findViewById(R.id.order_status);
        order_status_img =view.findViewById(R.id.order_status_img);
        payment_method =  view.findViewById(R.id.payment_method);
        tvWallet =  view.findViewById(R.id.tvWallet);
        tvDelicvery =  view.findViewById(R.id.tvDelicvery);
        cgst_lbl =  view.findViewById(R.id.cgst_lbl);
        igst_lbl =  view.findViewById(R.id.igst_lbl);
        addView=view.findViewById(R.id.addView);
        cardView=view.findViewById(R.id.cardView);
         cgstLay=view.findViewById(R.id.cgstLay);
        igstLay=view.findViewById(R.id.igstLay);
        walletLay=view.findViewById(R.id.walletLay);
        couponLay=view.findViewById(R.id.couponLay);
        // Starts loading. The hides that follow set the default state, and only setView makes lay
        // or an optional row visible again.
        orders_product_details_api();
        lay.setVisibility(View.GONE);
        igstLay.setVisibility(View.GONE);
        cgstLay.setVisibility(View.GONE);
        walletLay.setVisibility(View.GONE);
        couponLay.setVisibility(View.GONE);
    }


    public void initToolbar() {
        // Records this fragment as the current one in the shared Utils state before the toolbar
        // title is set.
        Utils.curFragment = OrderDetailsFragment.this;
        ((HomeActivity)getActivity()).setUpToolbar(""+getString(R.string.order_details), false, true,false,false);
    }

    private void orders_product_details_api() {
        if (Utils.isOnline(getActivity(), true)) {
            HashMap<String, String> params = new HashMap<>();
            // getArguments() must hold the order id under the order_id_bdl key, which
            // OrderListFragment.showReciepe provides; with no arguments bundle this line throws.
            params.put("order_id", getArguments().getString(getString(R.string.order_id_bdl)));
            params.put("user_id", MyApplication.getUserID());
            params.put("lng_id", MyApplication.getLangId());
            // The progress dialog is hidden in both callbacks. When offline, no dialog is shown
            // and only a toast appears.
            Utils.showProgressDialogWhite();
            new VolleyRequest(getActivity(), WsConstants.BASE_URL + "orders_product_details_api",
                    params, new VolleyRequest.StringResponseListner() {
                @Override
                public void onResponse(String response) {
                    Utils.hideProgressDialogWhite();
                    // The dialog is hidden before parsing, so it is dismissed even when setView
                    // fails and toasts an error.
                    setView(response);
                }
                @Override
                public void onError(String response) {
                    CustomToast.show(getActivity(), response);
                    Utils.hideProgressDialogWhite();
                }
            });
        } else {
            CustomToast.show(getActivity(), getString(R.string.check_connection));
        }
    }

    /**
     * Any missing key or wrong type throws inside the try block and ends in the catch below.
     * Because lay becomes visible only as the last success step, a partly filled screen stays
     * hidden.
     */
    private void setView(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("status") == 1) {
                JSONObject jsonObject = object.getJSONObject("orders_details");
                String order_iD = jsonObject.getString("order_id");
                Double sub_total = jsonObject.getDouble("sub_total");
                Double delivery_charge = jsonObject.getDouble("delivery_charge");
                // my_wallet is read from the top-level response, not from orders_details; the same
                // holds for product_details and tax_used below.
                Double my_wallet = object.getDouble("my_wallet");
                Double coupon_discount = jsonObject.getDouble("coupon_discount");

                // sub_total is concatenated as a raw Double, so 500 appears as 500.0, unlike the
                // formatted paid amount.
                total_amount.setText(getString(R.string.pricesymoble) +sub_total);
                // The paid amount is sub_total minus wallet credit only; neither the coupon
                // discount nor the delivery charge enters it. For example, sub_total 500.0 and
                // my_wallet 50.0 give 450 formatted by Constans.decimalFormat.
                total_paid_amount.setText(getString(R.string.pricesymoble) +
                        Constans.decimalFormat.format((sub_total)-(my_wallet)));


                // A zero or negative charge is shown as free delivery in green.
                if (delivery_charge > 0.0) {
                    tvDelicvery.setText("+ " + getString(R.string.pricesymoble) + delivery_charge);
                    tvDelicvery.setTextColor(getResources().getColor(R.color.color_black));
                } else {
                    tvDelicvery.setText("Free Delivery");
                    tvDelicvery.setTextColor(getResources().getColor(R.color.green));
                }

                // The wallet row is revealed only for a positive credit. Otherwise its text is set
                // to zero, but the row stays hidden.
                if (my_wallet > 0.0) {
                    tvWallet.setText("- " + getString(R.string.pricesymoble) + my_wallet);
                    walletLay.setVisibility(View.VISIBLE);
                } else {
                    tvWallet.setText(getString(R.string.pricesymoble) + "0");
                }

                String coupon_code = jsonObject.getString("coupon_code");
                // All three checks must pass: a positive discount, a non-empty code and a code
                // other than the literal text "null".
                if (coupon_discount > 0.0 && coupon_code.isEmpty() == false && coupon_code.equals("null") == false) {
                    tvCoupanTx.setText("Coupon Discount (" + coupon_code + ") : ");
                    tvCoupon.setText("- " + getString(R.string.pricesymoble) + coupon_discount);
                    couponLay.setVisibility(View.VISIBLE);
                } else {
                    tvCoupon.setText(getString(R.string.pricesymoble) + "0");
                }


                orderDate.setText("" + jsonObject.getString("order_date"));
                deliveryDate.setText("" + jsonObject.getString("delivery_date"));
                cus_phone.setText("" + jsonObject.getString("user_phone"));
                cus_name.setText("" + jsonObject.getString("username"));
                orderId.setText("ORDER ID : #" + order_iD);
                address.setText("" + jsonObject.getString("address") + " " + jsonObject.getString("society")
                        + " " + jsonObject.getString("city") + " " + jsonObject.getString("pincode"));

                String status = jsonObject.getString("order_status");
                // Status codes map as 0 pending, 1 cancelled, 2 delivered and 3 pickup, with
                // cancelled the only case given a distinct card background. Any other value falls
                // to N/A with the launcher icon.
                if (status.equalsIgnoreCase("0")) {
                    order_status.setText(getString(R.string.status_pending));
                    order_status.setTextColor(getResources().getColor(R.color.yellow));
                    order_status_img.setImageDrawable(getResources().getDrawable( R.drawable.ic_order_pending));
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                } else if (status.equalsIgnoreCase("1")) {
                    order_status.setTextColor(getResources().getColor(R.color.red));
                    order_status.setText(getString(R.string.cancelled));
                    order_status_img.setImageDrawable(getResources().getDrawable( R.drawable.ic_order_cancel));
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.order_cancel_bgcolro));
                }else if (status.equalsIgnoreCase("2")) {
                    order_status.setTextColor(getResources().getColor(R.color.green));
                    order_status.setText(getString(R.string.status_delivered));
                    order_status_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_order_delivred));
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                }else if (status.equalsIgnoreCase("3")) {
                    order_status.setTextColor(getResources().getColor(R.color.green));
                    order_status.setText(getString(R.string.status_pickup));
                    order_status_img.setImageDrawable(getResources().getDrawable( R.drawable.ic_order_pending));
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                } else  {
                    order_status.setTextColor(getResources().getColor(R.color.red));
                    order_status.setText("N/A");
                    order_status_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                }


                // The key is spelled pyment_method in the response. Codes 0 to 4 map to labels,
                // and anything else shows Unknown.
                String paymentMethod = jsonObject.getString("pyment_method");
                if (paymentMethod.equals("0")) {
                    payment_method.setText("COD");
                } else if (paymentMethod.equals("1")) {
                    payment_method.setText("Net Banking");
                } else if (paymentMethod.equals("2")) {
                    payment_method.setText("Credit/Debit Card");
                } else if (paymentMethod.equals("3")) {
                    payment_method.setText("Wallate");
                } else if (paymentMethod.equals("4")) {
                    payment_method.setText("My Wallet");
                } else {
                    payment_method.setText("Unknown");
                }

                    JSONArray jsonArray = object.getJSONArray("product_details");
                // p_total sums each product's total_sel_price independently of sub_total; for
                // example, rows of 120.0 and 80.0 give a product amount of 200 in decimalFormat
                // form.
                Double p_total = 0.0;
                Double cgst_tax = 0.0;
                Double igst_tax = 0.0;

            for (int i = 0; jsonArray.length() > i; i++) {

                    JSONObject pObject = jsonArray.getJSONObject(i);

                    // Inflated without a parent; the row is attached to addView at the end of the
                    // loop.
                    View view1 = getActivity().getLayoutInflater().inflate(R.layout.items_list, null);

                    ImageView image = (ImageView) view1.findViewById(R.id.image);
                    TextView name = (TextView) view1.findViewById(R.id.name);
                    TextView variant = (TextView) view1.findViewById(R.id.varient);
                    TextView qty = (TextView) view1.findViewById(R.id.qtn);
                    TextView total = (TextView) view1.findViewById(R.id.total);

                    MyApplication.setImageView(R.drawable.ic_launcher,pObject.getString("variant_image"),image);
                    name.setText(pObject.getString("product_name"));
                    variant.setText(pObject.getString("varient"));
                    // The quantity line is built from the raw strings, so qty 2 and sel_price 60
                    // give "2  X  60".
                    qty.setText(pObject.getString("qty")+"  X  " +pObject.getString("sel_price"));
                    p_total = p_total+pObject.getDouble("total_sel_price");
                    total.setText(getString(R.string.pricesymoble) + pObject.getString("total_sel_price"));

                    // tax_used comes from the top-level object, so one flag decides for every
                    // product; igst and cgst accumulate only when it is 1.
                    if(object.getString("tax_used").equals("1")) {
                        igst_tax = igst_tax + pObject.getDouble("igst_tax");
                        cgst_tax = cgst_tax + pObject.getDouble("cgst_tax");
                    }

                    addView.addView(view1);
                }

                product_amount.setText(getString(R.string.pricesymoble) + Constans.decimalFormat.format((p_total)));

                // Tax rows show the summed values as raw Doubles; for example, two products with
                // igst 4.5 and 5.5 give "+ 10.0" after the price symbol.
                if(object.getString("tax_used").equals("1")) {
                    igstLay.setVisibility(View.VISIBLE);
                    cgstLay.setVisibility(View.VISIBLE);
                    igst_lbl.setText( "+ "+getString(R.string.pricesymoble) + igst_tax);
                    cgst_lbl.setText( "+ "+getString(R.string.pricesymoble) + cgst_tax);
                } else {
                    igstLay.setVisibility(View.GONE);
                    cgstLay.setVisibility(View.GONE);
                }
                // Shown last, so every earlier step must succeed for the content to appear.
                lay.setVisibility(View.VISIBLE);
            }else{
                // For a status other than 1, the server msg is toasted; a missing msg key would
                // throw and reach the catch below.
                lay.setVisibility(View.GONE);
                CustomToast.show(getActivity(),object.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception's localized message is toasted, and the content container keeps its
            // current visibility, which is hidden on first load.
            CustomToast.show(getActivity(),e.getLocalizedMessage());
        }
    }
}
