/*
 * Shows the current user's orders in a vertical list and lets them open an order's details or
 * cancel an order that can still be cancelled. When the view is created, the fragment sets the
 * toolbar, attaches an inner adapter to the RecyclerView and posts the user and language ids to
 * the order-list endpoint. The reply's orders array replaces the shared jsonArray field, which the
 * adapter reads directly for both its count and each row. A confirmed cancel posts to the cancel
 * endpoint and, on success, reloads the whole list. Each row's status code decides its label,
 * colour, icon, card background and whether its cancel button shows.
 */
package com.nordaza.mart.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;
import com.nordaza.mart.util.VolleyRequest;
import com.nordaza.mart.util.WsConstants;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListing extends BaseFragment {
    private RecyclerView recyclerView;
    private OrderListAdapter listAdapter;
    /**
     * Holds the order objects from the last list reply. It starts empty so getItemCount returns 0
     * before the first response, and the inner adapter reads this field itself rather than keeping
     * a copy.
     */
    private JSONArray jsonArray = new JSONArray();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_listing, container, false);
        initToolbar();
        initComponents(view);
        return view;
    }

    @Override
    public void initComponents(View view) {
            recyclerView = view.findViewById(R.id.recyclerView);
            listAdapter = new OrderListAdapter(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(listAdapter);
            // The fetch starts only after the adapter is attached, so the notify in the response
            // callback reaches a bound list.
            ordersList_api();

    }

    /**
     * Fetches the user's orders. When offline it only shows a toast and leaves the current list as
     * it is; otherwise it shows the progress dialog and posts user_id and lng_id to
     * ordersList_api.
     */
    private void ordersList_api(){
        if (!Utils.isOnline(getActivity(), true)) {
            CustomToast.show(getActivity(), getString(R.string.check_connection));
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id", MyApplication.getUserID());
            params.put("lng_id", MyApplication.getLangId());
            Utils.showProgressDialogWhite();
            new VolleyRequest(getActivity(), WsConstants.BASE_URL +
                    "ordersList_api", params, new VolleyRequest.StringResponseListner() {
                @Override
                public void onResponse(String response) {
                    Utils.hideProgressDialogWhite();
                    // Cleared before parsing, so a status other than 1 or an unparsable reply
                    // leaves an empty list instead of the previous orders.
                    jsonArray =new JSONArray();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Status 1 means success; any other value shows the server's msg text.
                        if (jsonObject.getInt("status") == 1) {
                           jsonArray= jsonObject.getJSONArray("orders_List");
                        } else {
                            CustomToast.show(getActivity(),jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomToast.show(getActivity(), e.getLocalizedMessage());
                    }
                    // Runs after every parse outcome, including the failing ones, so the list
                    // redraws against whichever array is now installed.
                    listAdapter.notifyDataSetChanged();
                }
                @Override
                public void onError(String volleyError) {
                    // On a network error the existing list stays as it was; only the message and
                    // the dialog are handled.
                    CustomToast.show(getActivity(), volleyError);
                    Utils.hideProgressDialogWhite();
                }
            });
        }
    }
    /**
     * Asks the server to cancel one order by posting order_status 1, the same code bindData
     * renders as cancelled, with the user and language ids. Unlike the list fetch, it does not
     * check connectivity first. On status 1 it refetches the whole list so the row picks up its
     * new status from the server; other statuses show the server's msg.
     */
    private void cancelOrder(String orderid){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_id", orderid);
        params.put("order_status", "1");
        params.put("user_id", MyApplication.getUserID());
        params.put("lng_id", MyApplication.getLangId());
        Utils.showProgressDialogWhite();
        new VolleyRequest(getActivity(), WsConstants.BASE_URL +
                "orderscancle_api", params, new VolleyRequest.StringResponseListner() {
            @Override
            public void onResponse(String response) {
                Utils.hideProgressDialogWhite();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {
                        ordersList_api();
                    } else {
                        CustomToast.show(getActivity(),jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // A malformed reply is only logged, with no toast; the dialog is already
                    // hidden at this point.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String volleyError) {
                CustomToast.show(getActivity(), volleyError);
                Utils.hideProgressDialogWhite();
            }
        });
    }

    /**
     * An inner, non-static adapter, so it can read the fragment's jsonArray and call cancelOrder
     * and getActivity directly. Every row uses the same layout and holder type.
     */
    public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;

        public OrderListAdapter(Context context) {
            mContext = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_history_list, parent, false);
            return new ViewHolderData(view);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                // The cast holds because onCreateViewHolder only ever builds ViewHolderData.
                ViewHolderData viewHolderData = (ViewHolderData) holder;
                viewHolderData.bindData(position);
        }
        @Override
        public int getItemCount() {
            // Reads the live field, so once notifyDataSetChanged runs the count follows whichever
            // array the last response installed.
            return jsonArray.length();
        }

        protected class ViewHolderData extends RecyclerView.ViewHolder {
            private TextView orderDate, total_amount, deliveryDate, orderId, order_status;
            private TextView view_details_btn, cancel_btn;
            private CardView cardView;
            private ImageView order_status_img;

            public ViewHolderData(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                orderDate = itemView.findViewById(R.id.orderDate);
                total_amount = itemView.findViewById(R.id.total_amount);
                deliveryDate = itemView.findViewById(R.id.deliveryDate);
                orderId = itemView.findViewById(R.id.orderId);
                order_status = itemView.findViewById(R.id.order_status);
                view_details_btn = itemView.findViewById(R.id.view_details_btn);
                cancel_btn = itemView.findViewById(R.id.cancel_btn);
                order_status_img = itemView.findViewById(R.id.order_status_img);
            }

            /**
             * Fills one row from the order at this position. Holders are recycled, so each status
             * branch sets every status-driven view (cancel visibility, label, colour, icon and
             * card background) to clear leftovers from a previous order. A missing key throws a
             * JSONException, which is caught and logged, leaving the row partly filled.
             */
            public void bindData(final int position) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(position);
                    final String orderIdVal=jsonObject.getString("order_id");
                    // The amount is the currency-symbol string followed by sub_total exactly as
                    // sent, with no number formatting; for example, a sub_total of "120.50"
                    // appears right after the symbol.
                    total_amount.setText(mContext.getString(R.string.pricesymoble)+jsonObject.getString("sub_total"));
                    orderDate.setText(jsonObject.getString("order_date"));
                    deliveryDate.setText(jsonObject.getString("delivery_date"));
                    orderId.setText("ORDER ID : #" +orderIdVal);
                    String ostatus=jsonObject.getString("order_status");
                    // Status codes: 0 (pending) and 3 (pickup) keep the cancel button visible; 1
                    // (cancelled) and 2 (delivered) hide it; any other value shows N/A with the
                    // launcher icon. The comparison uses the string form, and getString turns a
                    // numeric 0 in the JSON into "0", so it matches too.
                    if(ostatus.equalsIgnoreCase("0")){
                        cancel_btn.setVisibility(View.VISIBLE);
                        order_status.setText(mContext.getString(R.string.status_pending));
                        order_status.setTextColor(mContext.getResources().getColor(R.color.yellow));
                        order_status_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_order_pending));
                        cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));

                    }else if(ostatus.equalsIgnoreCase("1")){
                        // INVISIBLE keeps the button's layout space, so the row keeps the same
                        // shape whether or not cancel is offered.
                        cancel_btn.setVisibility(View.INVISIBLE);
                        order_status.setTextColor(mContext.getResources().getColor(R.color.red));
                        order_status.setText(mContext.getString(R.string.cancelled));
                        order_status_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_order_cancel));
                        cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.order_cancel_bgcolro));

                    }else if(ostatus.equalsIgnoreCase("2")){
                        cancel_btn.setVisibility(View.INVISIBLE);
                        order_status.setTextColor(mContext.getResources().getColor(R.color.green));
                        order_status.setText(mContext.getString(R.string.status_delivered));
                        order_status_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_order_delivred));
                        cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }else if(ostatus.equalsIgnoreCase("3")){
                        cancel_btn.setVisibility(View.VISIBLE);
                        order_status.setTextColor(mContext.getResources().getColor(R.color.green));
                        order_status.setText(mContext.getString(R.string.status_pickup));
                        order_status_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_order_pending));
                        cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));

                    }else{
                        cancel_btn.setVisibility(View.INVISIBLE);
                        order_status.setTextColor(mContext.getResources().getColor(R.color.red));
                        order_status.setText("N/A");
                        order_status_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_launcher));
                        cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));

                    }
                    // orderIdVal is captured on each bind, so after a row is recycled its
                    // listeners target the order it now shows.
                    cancel_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDailog(orderIdVal);
                        }
                    });
                    view_details_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the order details screen, passing the order id under the key
                            // named by the order_id_bdl string resource; the details fragment has
                            // to read that same key.
                            OrderDetailsFragment orderDetailsFragment=new OrderDetailsFragment();
                            Bundle bundle=new Bundle();
                            bundle.putString(getString(R.string.order_id_bdl),orderIdVal);
                            orderDetailsFragment.setArguments(bundle);
                            Utils.addNextFragment(getActivity(), orderDetailsFragment, OrderListing.this, false);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
        /**
         * Asks for confirmation before cancelling. Because the dialog is not cancelable, it closes
         * only through Yes, which calls cancelOrder, or No, which just closes it.
         */
        private void confirmDailog(final String orderid) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle(R.string.confirm_delete);
            alertDialogBuilder.setMessage(R.string.are_you_sure_delete);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelOrder(orderid);
                }
            });
            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialogBuilder.show();
        }
    }

    /**
     * Marks this fragment as current in Utils and sets the order-history title on the host; the
     * cast requires the host to be HomeActivity.
     */
    public void initToolbar() {
        Utils.curFragment = this;
        ((HomeActivity) getActivity()).setUpToolbar(getString(R.string.order_history), false, true, false, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again by hide and show does not pass through onCreateView, so the
        // toolbar is reset here. Any exception from that reset, such as from a host that is not a
        // HomeActivity, is swallowed.
        if (!hidden) {
            try {
                initToolbar();
            } catch (Exception e) {
            }
        }
    }
}
