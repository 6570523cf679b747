/*
 * Shows each cart line in row_order_summary with its name, unit, quantity times price, and the
 * variant image loaded by Glide. It has no click handling and no method to replace the list, so
 * the rows come from the list passed to the constructor.
 */
package com.nordaza.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordaza.mart.R;
import com.nordaza.mart.fragment.CheckOutFragmnet;
import com.nordaza.mart.model.cart.CartListResult;

import java.util.List;

/**
 * Read-only cart lines of the checkout summary.
 */
public class OrderSummaryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list object the caller passed; changes to it show only after the adapter is
     * notified.
     */
    private List<CartListResult> cartList;
    private Context mContext;

    public OrderSummaryListAdapter(List<CartListResult> cartList, Context mContext, CheckOutFragmnet checkOutFragment) {
        this.cartList = cartList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderData) holder).bindData(cartList.get(position));
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {
        private TextView tvName, tvUnit, tvQtyPrice;
        private ImageView ivImage;

        public ViewHolderData(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.row_order_summary_ivImage);
            tvName = itemView.findViewById(R.id.row_order_summary_tvName);
            tvUnit = itemView.findViewById(R.id.row_order_summary_tvUnit);
            tvQtyPrice = itemView.findViewById(R.id.row_order_summary_tvQtyPrice);
        }

        public void bindData(CartListResult item) {
            tvName.setText(item.getProname());
            // Subunit and unit option are separated by a space here, e.g. "1" and "kg" give "1
            // kg".
            tvUnit.setText(item.getSubunit() + " " + item.getUnit_option());
            // A quantity of 3 at discount price "40" reads "3 x " plus the currency symbol plus
            // "40".
            tvQtyPrice.setText(item.getProductQty() + " x " + mContext.getString(R.string.pricesymoble) + item.getDiscount_price());
            // The placeholder shows while the image loads; centerCrop fills the view, cropping
            // images whose aspect ratio differs.
            Glide.with(mContext).load(item.getVariant_image())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).centerCrop()).into(ivImage);
        }
    }
}
