/*
 * Shows the user's cart as a list with quantity controls and a price summary. onCreate keeps the
 * host activity and injects the presenter, so both are ready when onCreateView runs
 * initComponents, which asks the presenter for the cart and also fetches delivery settings with
 * VolleyRequest. Answers come back through the CartScreen.View callbacks, which replace or edit
 * productListModelArrayList and redraw rows through the inner adapter. Quantity edits change the
 * row before the server answers and are rolled back on refusal or error. getTotalPrice draws the
 * summary only once both the cart and the delivery settings have loaded.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.model.addtocart.AddToCartResponseModel;
import com.nordaza.mart.model.cart.CartDeleteModel;
import com.nordaza.mart.model.cart.CartListResult;
import com.nordaza.mart.model.cart.CartMainModel;
import com.nordaza.mart.mvp.cart.CartScreen;
import com.nordaza.mart.mvp.cart.CartScreenModule;
import com.nordaza.mart.mvp.cart.CartScreenPresenter;
import com.nordaza.mart.mvp.cart.DaggerCartScreenComponent;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.Utils;
import com.nordaza.mart.util.VolleyRequest;
import com.nordaza.mart.util.WsConstants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class CartListFragment extends BaseFragment implements CartScreen.View {
    private Activity activity;
    private ImageView close;
    private TextView delivery_charge;
    private TextView discount_price;
    private TextView mrp_price;
    private TextView sub_total1;
    private TextView sub_total2;
    private MenuItem item;
    private ImageView home;
    private TextView heading;

    @Inject
    CartScreenPresenter mainPresenter;
    CartListAdapter cartListAdapter = new CartListAdapter();
    private List<CartListResult> productListModelArrayList = new ArrayList<>();
    RecyclerView recyclerViewCart;
    /**
     * totalPriceDouble sums price times quantity; subDisTotalDouble sums discount_price times
     * quantity, plus the delivery charge when it applies; the two delivery values stay null until
     * addressview_api parses them.
     */
    Double totalPriceDouble = 0.0, subDisTotalDouble = 0.0, deliveryChargeAmnt, minimumPriceAmnt;
    /**
     * At most two decimals, with trailing zeros dropped, so 110.0 shows as 110 and 12.50 as 12.5.
     */
    DecimalFormat decimalFormat = new DecimalFormat("##.##");
    CardView topLay;
    private LinearLayout next_lay;
    private RelativeLayout checkout_view;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart_list, container, false);
        // Casts the host to HomeActivity, so this fragment must be shown inside that activity.
        initToolbar();
        initComponents(view);
        return view;
    }

    /**
     * Runs before onCreateView, so activity and mainPresenter are set before initComponents sends
     * the first requests.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setupDagger();
    }

    private void setupDagger() {
        // Builds the cart component from the application's network component, hands this fragment
        // to CartScreenModule, and injects mainPresenter.
        DaggerCartScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .cartScreenModule(new CartScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initComponents(View view) {
        recyclerViewCart = view.findViewById(R.id.recyclerViewCart);
        mrp_price = view.findViewById(R.id.mrp_price);
        discount_price = view.findViewById(R.id.discount_price);
        delivery_charge = view.findViewById(R.id.delivery_charge);
        close = view.findViewById(R.id.close);
        home = view.findViewById(R.id.home);
        heading = view.findViewById(R.id.heading);
        sub_total1 = view.findViewById(R.id.sub_total1);
        sub_total2 = view.findViewById(R.id.sub_total2);
        checkout_view = view.findViewById(R.id.checkout_view);
        next_lay = view.findViewById(R.id.next_lay);
        topLay = view.findViewById(R.id.topLay);


        recyclerViewCart.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewCart.setAdapter(cartListAdapter);
        // Summary panels stay hidden until showResponse finds at least one row.
        checkout_view.setVisibility(View.GONE);
        topLay.setVisibility(View.GONE);

        close.setOnClickListener(this);
        home.setOnClickListener(this);
        next_lay.setOnClickListener(this);

        // The two requests may answer in either order; each callback calls getTotalPrice, which
        // draws only once both results are in.
        getCartList();
        addressview_api();

    }

    /**
     * Recomputes both sums from scratch and applies the delivery rule. Example: one row with qty
     * 2, price 50 and discount_price 40, with minimum 100 and charge 30, gives subDis 80 and total
     * 100; the discount shows -20, 80 is below 100 so 30 is added, delivery shows +30 in red, both
     * subtotals show 110 and the MRP line shows 100.
     */
    private void getTotalPrice() {
        // Delivery settings not loaded yet; addressview_api recalculates once they arrive
        if (minimumPriceAmnt == null || deliveryChargeAmnt == null) {
            return;
        }
        // Reset so that repeated calls after edits or deletions do not accumulate.
        totalPriceDouble = subDisTotalDouble = 0.0;
        for (int i = 0; i < productListModelArrayList.size(); i++) {

            // Quantities and prices come as strings and are parsed again on every call.
            int qty = Integer.parseInt(productListModelArrayList.get(i).getProductQty());

            subDisTotalDouble += qty * Double.parseDouble(productListModelArrayList.get(i).getDiscount_price());
            totalPriceDouble += qty * Double.parseDouble(productListModelArrayList.get(i).getPrice());


        }

        // The discount is the list total minus the discounted total, taken before any delivery
        // charge is added.
        discount_price.setText("-" + getString(R.string.pricesymoble) + decimalFormat.format((totalPriceDouble - subDisTotalDouble)));

        // Only the discounted goods total is compared with the minimum.
        if (subDisTotalDouble < minimumPriceAmnt) {

            subDisTotalDouble = subDisTotalDouble + deliveryChargeAmnt;

            // intValue drops any fraction, so a charge of 30.5 is shown as 30 while 30.5 is added
            // to the subtotal.
            delivery_charge.setText("+" + getString(R.string.pricesymoble) + deliveryChargeAmnt.intValue());

            delivery_charge.setTextColor(getResources().getColor(R.color.red));
        } else if (subDisTotalDouble > minimumPriceAmnt) {

            // Strictly above the minimum means no charge.
            delivery_charge.setText("Free Delivery");

            delivery_charge.setTextColor(getResources().getColor(R.color.green));

        } else {

            // Exactly at the minimum, delivery is neither charged nor labelled free, and it shows
            // as zero.
            delivery_charge.setText(getString(R.string.pricesymoble) + "0");
            delivery_charge.setTextColor(getResources().getColor(R.color.color_black));
        }

        // Both subtotal views show the same amount, with delivery included.
        sub_total1.setText(getString(R.string.pricesymoble) + decimalFormat.format(subDisTotalDouble));
        sub_total2.setText(getString(R.string.pricesymoble) + decimalFormat.format(subDisTotalDouble));
        mrp_price.setText(getString(R.string.pricesymoble) + decimalFormat.format(totalPriceDouble));


    }

    /**
     * When offline, only a toast appears and no request is sent; when online, the dialog opened
     * here is closed in showResponse or showError.
     */
    private void getCartList() {
        if (Utils.isOnline(activity, true)) {
            String userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
            // Falls back to en when no language has been saved.
            String languageId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_languageId), "en");
            Utils.showProgressDialogWhite();
            mainPresenter.getCartList(userId, languageId);
        } else {
            Toast.makeText(activity, "" + activity.getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == next_lay) {
            CheckOutFragmnet checkOutFragmnet = new CheckOutFragmnet();
            Bundle bundle = new Bundle();
            // Passes the current rows to checkout under the bdl_model key; the cast requires the
            // held list to be an ArrayList of Parcelable rows.
            bundle.putParcelableArrayList(activity.getString(R.string.bdl_model), (ArrayList<? extends Parcelable>) productListModelArrayList);
            checkOutFragmnet.setArguments(bundle);
            Utils.addNextFragment(activity, checkOutFragmnet, this, true);
        } else if (v == close) {
            // Close goes back one back-stack entry.
            this.getFragmentManager().popBackStack();
        } else if (v == home) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry and empties the back
            // stack.
            this.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        }
    }

    public void initToolbar() {
        // Records this fragment as the current one in Utils before setting up the toolbar for it.
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(activity.getString(R.string.nav_menu_home), false, false, false, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the toolbar each time the fragment becomes visible again; any exception is
        // only logged.
        if (!hidden) {
            try {
                initToolbar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Row and quantity before the last plus or minus, put back if the server refuses the change.
    private int qtyPosition = -1;
    private String qtyBefore;

    /**
     * The quantity is changed locally before the server answers, so totals and rows reflect the
     * new value once the response arrives; a refused or failed change is undone.
     */
    public void addToCart(boolean isPlus, int position) {
        String userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");

        // With no saved user id nothing happens, not even a message.
        if (!userId.isEmpty()) {
            // The flag is raised as soon as a change is tried, before the server answers.
            Constans.is_product_refress = true;
            // When offline, the row is left unchanged.
            if (Utils.isOnline(activity, true)) {
                if (isPlus) {
                    Utils.showProgressDialogWhite();
                    // Example: a row at 3 becomes 4; 3 is kept for undo and 4 is sent.
                    int qtn = Integer.parseInt(productListModelArrayList.get(position).getProductQty()) + 1;
                    qtyPosition = position;
                    qtyBefore = (qtn - 1) + "";

                    productListModelArrayList.get(position).setProductQty(qtn + "");
                    // The new total quantity is sent, not the step of one.
                    addToCartlist(productListModelArrayList.get(position).getProduct_id(), userId, productListModelArrayList.get(position).getVariant_id(), productListModelArrayList.get(position).getProductQty());
                } else {
                    int qtn = Integer.parseInt(productListModelArrayList.get(position).getProductQty());
                    // Minus at quantity 1 is ignored, with no request and no dialog, so a row can
                    // only leave the cart through delete.
                    if (qtn > 1) {
                        Utils.showProgressDialogWhite();
                        qtyPosition = position;
                        qtyBefore = qtn + "";
                        // Example: 3 becomes 2, and 3 is kept for undo.
                        productListModelArrayList.get(position).setProductQty((qtn - 1) +"");
                        addToCartlist(productListModelArrayList.get(position).getProduct_id(), userId, productListModelArrayList.get(position).getVariant_id(), productListModelArrayList.get(position).getProductQty());
                    }

                }
            } else {
                Toast.makeText(activity, "" + activity.getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Checks connectivity again before calling the presenter; the answer arrives in
     * showResponseAddToCart or showError.
     */
    private void addToCartlist(String productId, String userId, String variant_id, String qtn) {
        if (Utils.isOnline(activity, true)) {
            mainPresenter.addToCart(productId, userId, variant_id, qtn);
        } else {
            Toast.makeText(activity, "" + activity.getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The row's cart id and its position go to the presenter; showResponseDeleteCart removes the
     * row at the position it receives.
     */
    public void deleteItem(final int position) {
        if (Utils.isOnline(activity, true)) {
            Utils.showProgressDialogWhite();
            mainPresenter.delete(productListModelArrayList.get(position).getCartId(), position);
        } else {
            Toast.makeText(activity, "" + activity.getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the menu_left action while this screen is shown.
        item = menu.findItem(R.id.menu_left);
        item.setVisible(false);

    }

    @Override
    public void showResponse(CartMainModel body) {
        // Starts from an empty list so that the previous cart never stays on screen, even on
        // failure.
        productListModelArrayList = new ArrayList<>();
        Utils.hideProgressDialogWhite();
        if (body.getStatus() == 1) {
            // getDetails may return null; the check below replaces null with an empty list.
            productListModelArrayList = body.getDetails();
            if (productListModelArrayList != null && productListModelArrayList.size() > 0) {
                // Stores the number of rows, not the sum of quantities, as the cart count.
                MyApplication.getmInstance().savePreferenceDataInt(activity.getString(R.string.preferances_cartcount), productListModelArrayList.size());
                topLay.setVisibility(View.VISIBLE);
                checkout_view.setVisibility(View.VISIBLE);
                getTotalPrice();


            } else {
                productListModelArrayList = new ArrayList<>();
                topLay.setVisibility(View.GONE);
                checkout_view.setVisibility(View.GONE);
                Toast.makeText(activity, body.getMsg(), Toast.LENGTH_SHORT).show();

                // An empty cart resets the saved count to zero.
                MyApplication.getmInstance().savePreferenceDataInt(activity.getString(R.string.preferances_cartcount), 0);
            }
        } else {
            topLay.setVisibility(View.GONE);
            checkout_view.setVisibility(View.GONE);
            Toast.makeText(activity, body.getMsg(), Toast.LENGTH_SHORT).show();

            MyApplication.getmInstance().savePreferenceDataInt(activity.getString(R.string.preferances_cartcount), 0);
        }
        // The adapter reads productListModelArrayList on every call, so the new list shows without
        // being handed over.
        cartListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showResponseAddToCart(AddToCartResponseModel body) {
        Utils.hideProgressDialogWhite();
        if (body.getStatus() == 1) {
            Constans.is_product_refress = true;
            // Clearing the marker commits the change, so a later error cannot roll it back.
            qtyPosition = -1;
            // Totals are recalculated from the quantity already changed in addToCart; on failure
            // that local change is undone.
            getTotalPrice();
            // Redraws rows so that the changed row's line total shows its new quantity.
            cartListAdapter.notifyDataSetChanged();
        } else {
            undoQty();
        }
    }

    /**
     * Rolls back the last pending quantity change; when qtyPosition is -1, as after a load or
     * delete error, nothing changes.
     */
    private void undoQty() {
        if (qtyPosition >= 0) {
            productListModelArrayList.get(qtyPosition).setProductQty(qtyBefore);
            cartListAdapter.notifyDataSetChanged();
        }
        qtyPosition = -1;
    }

    @Override
    public void showResponseDeleteCart(CartDeleteModel body, int position) {
        Utils.hideProgressDialogWhite();
        // A null body or a status other than 1 leaves the row in place and only closes the dialog.
        if (body != null && body.getStatus() == 1) {
            // Removal shifts later rows up by one; the full refresh below rebinds them, so their
            // click handlers take the new positions.
            productListModelArrayList.remove(position);

            // When the list is now empty this computes zeros, and the panels are hidden just
            // below.
            getTotalPrice();

            if (productListModelArrayList.size() == 0) {
                checkout_view.setVisibility(View.GONE);
                topLay.setVisibility(View.GONE);
            }

            cartListAdapter.notifyDataSetChanged();
            Constans.is_product_refress = true;
            Utils.addToCartCount(false, activity);
        }
    }

    /**
     * Handles errors from any presenter call: it closes the dialog, logs the message and rolls
     * back a pending quantity change if there is one.
     */
    @Override
    public void showError(String msg) {
        Utils.hideProgressDialogWhite();
        Log.d("showResponse", "message==" + msg);
        undoQty();

    }


    /**
     * Reads productListModelArrayList straight from the fragment, so its size and rows always
     * follow whatever list that field holds.
     */
    public class CartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_list_adapter, viewGroup, false);
            return new ViewHolderData(rootView);
        }

        /**
         * Returns the default, so every row uses the same cart_list_adapter layout.
         */
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolderData) holder).bindData(productListModelArrayList.get(position), position);
        }


        @Override
        public int getItemCount() {
            return productListModelArrayList.size();
        }


        /**
         * Holds one cart row's views, looked up once when the row is created.
         */
        protected class ViewHolderData extends RecyclerView.ViewHolder {
            private TextView selling_price;
            private TextView discount_per;
            private TextView pro_name;
            private TextView item_price;
            private TextView price;
            private TextView pro_weight;
            private TextView qtn_value;
            private ImageView image;
            private ImageView delete;
            private ImageView minus;
            private ImageView plus;

            public ViewHolderData(View itemView) {
                super(itemView);
                item_price = itemView.findViewById(R.id.item_price);
                price = itemView.findViewById(R.id.price);
                selling_price = itemView.findViewById(R.id.selling_price);
                discount_per = itemView.findViewById(R.id.discount_per);
                pro_name = itemView.findViewById(R.id.pro_name);
                pro_weight = itemView.findViewById(R.id.pro_weight);
                qtn_value = itemView.findViewById(R.id.qtn_value);
                image = itemView.findViewById(R.id.image);
                delete = itemView.findViewById(R.id.delete);
                minus = itemView.findViewById(R.id.minus);
                plus = itemView.findViewById(R.id.plus);
            }

            /**
             * Each bind attaches new plus, minus and delete handlers that hold this bind's
             * position, so they stay correct only because the list is fully refreshed after every
             * change.
             */
            public void bindData(CartListResult modelList, int position) {
                pro_name.setText(modelList.getProname());
                pro_weight.setText(modelList.getSubunit() + " " + modelList.getUnit_option());
                qtn_value.setText(modelList.getProductQty() + "");

                // A discount of "0" hides both the struck-through list price and the percentage
                // label.
                price.setVisibility(modelList.getDiscount().equalsIgnoreCase("0") ? View.GONE : View.VISIBLE);
                price.setText(getString(R.string.pricesymoble) + modelList.getPrice());

                // The flag is ORed in, so applying it again to recycled views changes nothing.
                price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                itemView.setTag(modelList);
                discount_per.setText(modelList.getDiscount() + " " + "% OFF");
                discount_per.setVisibility(modelList.getDiscount().equalsIgnoreCase("0") ? View.GONE : View.VISIBLE);


                // Glide shows the launcher icon until the variant image loads, then crops the
                // image to fill the view.
                Glide.with(activity)
                        .load(modelList.getVariant_image())
                        .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_launcher)
                        .centerCrop())
                        .into(image);

                // The line total is discount_price times quantity, so 40 and 2 give 80.0.
                item_price.setText(getString(R.string.pricesymoble) + getPriceWithQty(modelList.getDiscount_price(), modelList.getProductQty()));
                selling_price.setText(getString(R.string.pricesymoble) + modelList.getDiscount_price());

                plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addToCart(true, position);
                    }
                });

                minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addToCart(false, position);
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteItem(position);
                    }
                });
            }
        }

        /**
         * Returns the raw double as text, so 12.5 times 3 gives 37.5 and whole results keep a
         * trailing .0, unlike the DecimalFormat totals.
         */
        private String getPriceWithQty(String price, String productQty) {
            Double priceDouble = Double.parseDouble(price);
            Integer productQtyInt = Integer.parseInt(productQty);
            return (priceDouble * productQtyInt) + "";
        }
    }


    /**
     * Posts user_id and lng_id to the addressview_api endpoint, reads delivery_charge and
     * minimum_price from the JSON answer and then redraws the totals.
     */
    public void addressview_api() {
        HashMap<String, String> postParam = new HashMap<String, String>();
        postParam.put("user_id", MyApplication.getUserID());
        postParam.put("lng_id", MyApplication.getLangId());

        new VolleyRequest(getActivity(), WsConstants.BASE_URL + "addressview_api", postParam,
                new VolleyRequest.StringResponseListner() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If parsing fails or a key is missing, the exception is only logged
                            // and any value not yet read stays null, so the summary is never
                            // drawn.
                            deliveryChargeAmnt = jsonObject.getDouble("delivery_charge");
                            minimumPriceAmnt = jsonObject.getDouble("minimum_price");
                            getTotalPrice();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A network error only shows the message, and the totals stay undrawn.
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }


}
