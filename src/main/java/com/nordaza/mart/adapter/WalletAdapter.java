/*
 * Shows wallet transactions in a RecyclerView, one wallet_new_single row per WalletDetails.
 * onBindViewHolder writes the amount, transaction id, type, resource and creation time into the
 * row. It then colours the type, the amount and the circle icon according to whether the type is
 * credit or debit. digitsOf reduces the resource text to the digits shown as the transaction id.
 */
package com.nordaza.mart.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.R;
import com.nordaza.mart.customecomponent.CustomTextView;
import com.nordaza.mart.model.WalletModel.WalletDetails;

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.ViewHolder> {

    private Context context;
    private List<WalletDetails> list;

    public WalletAdapter(List<WalletDetails> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public WalletAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The adapter's own context inflates the row against the parent without attaching it; the
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.wallet_new_single, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final WalletAdapter.ViewHolder holder, final int position) {
        final WalletDetails details = list.get(position);
        // The amount follows the pricesymoble string directly, with no space between them.
        holder.resouceAmount.setText(context.getString(R.string.pricesymoble) + details.getTr_amount());
        // The id shows only the digits of the resource. For example, "ORD#12-34" becomes
        // "Transaction ID : 1234", and a resource with no digits leaves the id empty.
        holder.resourceId.setText("Transaction ID : " + digitsOf(details.getTr_resource()));
        holder.tr_type.setText(details.getTr_type());
        holder.tr_resource.setText(details.getTr_resource());
        // The match is exact and case-sensitive. Any other type leaves the three colours as they
        // were last set on this reused row, or as the layout defines them. getTr_type must be
        // non-null because equals is called on it.
        if (details.getTr_type().equals("credit")) {
            holder.tr_type.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.resouceAmount.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.imgCircle.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } else if (details.getTr_type().equals("debit")) {
            holder.tr_type.setTextColor(ContextCompat.getColor(context, R.color.gmail_lable_color));
            holder.resouceAmount.setTextColor(ContextCompat.getColor(context, R.color.gmail_lable_color));

            holder.imgCircle.setColorFilter(ContextCompat.getColor(context, R.color.gmail_lable_color), PorterDuff.Mode.SRC_IN);

        }

        holder.resourceTime.setText(details.getCreated_date_time());
    }

    /**
     * Strips every character outside 0 to 9 and keeps the digits in order. The argument must be
     * non-null because replaceAll is called on it.
     */
    private String digitsOf(String resourceid) {
        return resourceid.replaceAll("[^0-9]", "");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Keeps the row's six views, each found once by id when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView resouceAmount, resourceId, resourceTime, tr_type, tr_resource;
        ImageView imgCircle;

        public ViewHolder(View itemView) {
            super(itemView);
            resouceAmount = itemView.findViewById(R.id.resouceAmount);
            resourceId = itemView.findViewById(R.id.resourceId);
            resourceTime = itemView.findViewById(R.id.resourceTime);
            tr_type = itemView.findViewById(R.id.tr_type);
            tr_resource = itemView.findViewById(R.id.tr_resource);
            imgCircle = itemView.findViewById(R.id.imgCircle);
        }

    }
}
