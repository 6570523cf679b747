/*
 * Binds order history into row_order_history_list cards showing the total, the order and delivery
 * dates, the id, and a status label, colour and icon. One switch on the status code picks those
 * three resources. The same code also decides the card background and whether the cancel button
 * shows. The cancel and view-details buttons pass the item and its bound position to
 * OrderListFragment. addData swaps the list and redraws every row.
 */
package com.nordaza.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.R;
import com.nordaza.mart.fragment.OrderListFragment;
import com.nordaza.mart.model.order.OrderDetails;

import java.util.List;

/**
 * Order history rows; cancel and details go to the fragment. Status "0" pending, "1" cancelled,
 * "2" delivered, "3" ready for pickup; pending and pickup orders can be cancelled.
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OrderDetails> orderList;
    private Context mContext;
    /**
     * Required: both button handlers call it without a null check.
     */
    private OrderListFragment orderListFragment;

    public OrderListAdapter(List<OrderDetails> orderList, Context mContext, OrderListFragment orderListFragment) {
        this.orderList = orderList;
        this.mContext = mContext;
        this.orderListFragment = orderListFragment;
    }

    public void addData(List<OrderDetails> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_history_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderData) holder).bindData(orderList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return orderList.size();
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

        public void bindData(final OrderDetails item, final int position) {
            // Shows sub_total after the currency symbol string, e.g. the symbol followed by "250".
            total_amount.setText(mContext.getString(R.string.pricesymoble) + item.getSub_total());
            orderDate.setText(item.getOrder_date());
            deliveryDate.setText(item.getDelivery_date());
            // adp_order_id is a format string that receives the order id as its argument.
            orderId.setText(mContext.getString(R.string.adp_order_id, item.getOrderId()));
            // Concatenating with "" turns any status type into a string. A null status becomes
            // "null" and falls to the default branch instead of making the switch throw.
            String status = "" + item.getOrderStatus();
            int text, color, icon;
            switch (status) {
                case "0": text = R.string.status_pending; color = R.color.yellow; icon = R.drawable.ic_order_pending; break;
                case "1": text = R.string.cancelled; color = R.color.red; icon = R.drawable.ic_order_cancel; break;
                case "2": text = R.string.status_delivered; color = R.color.green; icon = R.drawable.ic_order_delivred; break;
                case "3": text = R.string.status_pickup; color = R.color.green; icon = R.drawable.ic_order_pending; break;
                // Any other code, e.g. "4", shows the unknown label in red with the launcher icon.
                default: text = R.string.adp_status_unknown; color = R.color.red; icon = R.drawable.ic_launcher;
            }
            order_status.setText(text);
            order_status.setTextColor(mContext.getResources().getColor(color));
            order_status_img.setImageResource(icon);
            // Set on every bind because cards are recycled; resetting to white keeps a reused card
            // from carrying a cancelled background.
            cardView.setCardBackgroundColor(mContext.getResources().getColor(status.equals("1") ? R.color.order_cancel_bgcolro : R.color.white));
            // INVISIBLE, not GONE, keeps the button's space, so the row layout is the same for
            // every status.
            cancel_btn.setVisibility(status.equals("0") || status.equals("3") ? View.VISIBLE : View.INVISIBLE);
            // Handlers are replaced on every bind, so a recycled holder acts on the item it now
            // shows.
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListFragment.cancelOrder(item, position);
                }
            });
            view_details_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListFragment.showReciepe(item, position);
                }
            });
        }
    }
}
