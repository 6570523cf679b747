/*
 * Lists a product's variants in row_select_gram rows showing unit and selling price, and for
 * discounted variants the struck-through list price and a percentage badge. The constructor turns
 * the selected index into the variant object it refers to, and each bind compares against that
 * object to draw the mark. Binding also writes the row index into the variant through setPos. A
 * tap hands the tapped variant to the registered listener after 200 ms.
 */
package com.nordaza.mart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.R;
import com.nordaza.mart.model.product.VariantListModel;

import java.util.List;

/**
 * Variant rows of the unit picker. Each bound variant gets its row index as pos, which the dialog
 * returns as the chosen variant. The current choice is remembered as an object, so it stays marked
 * when the dialog re-sorts the list.
 */
public class DialogGramListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VariantListModel> variantList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Null when the constructor index is out of range; then no row shows the selected mark.
     */
    private VariantListModel selectedVariant;

    public DialogGramListAdapter(List<VariantListModel> variantList, Context mContext, int selectedVariant) {
        this.variantList = variantList;
        this.mContext = mContext;
        // For a three-variant list, index 1 picks the second variant, while -1 or 3 leave the
        // selection null instead of throwing.
        if (selectedVariant >= 0 && selectedVariant < variantList.size()) {
            this.selectedVariant = variantList.get(selectedVariant);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_gram, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VariantListModel item = variantList.get(position);
        // Mutates the shared model on every bind, so pos holds the index the variant was last
        // bound at.
        item.setPos(position);
        ((ViewHolderData) holder).bindData(item);
    }

    @Override
    public int getItemCount() {
        return variantList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, VariantListModel obj);
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {
        private TextView tvUnit, tvPrice, tvMrp, tvDiscount;
        private ImageView ivSelect;

        public ViewHolderData(View itemView) {
            super(itemView);
            tvUnit = itemView.findViewById(R.id.row_select_gram_tvUnit);
            tvPrice = itemView.findViewById(R.id.row_select_gram_tvPrice);
            tvMrp = itemView.findViewById(R.id.row_select_gram_tvMrp);
            tvDiscount = itemView.findViewById(R.id.row_select_gram_tvDiscount);
            ivSelect = itemView.findViewById(R.id.row_select_gram_ivSelect);
        }

        public void bindData(final VariantListModel item) {
            String symbol = mContext.getString(R.string.pricesymoble);
            // A discount of "15" counts as discounted; null, "" and "0" do not, and then the list
            // price and badge are hidden.
            boolean discounted = item.getDiscount() != null && !item.getDiscount().isEmpty() && !item.getDiscount().equals("0");
            // Subunit and unit option are joined without a space, so "500" and "g" give "500g".
            tvUnit.setText(item.getSubunit() + item.getUnit_option());
            tvPrice.setText(symbol + item.getDiscount_price());
            tvMrp.setText(symbol + item.getPrice());
            // The strike flag is added on every bind and never removed; only visibility decides
            // whether the list price shows.
            tvMrp.setPaintFlags(tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvMrp.setVisibility(discounted ? View.VISIBLE : View.GONE);
            tvDiscount.setText(item.getDiscount() + " % OFF");
            tvDiscount.setVisibility(discounted ? View.VISIBLE : View.GONE);
            // Identity, not equals: a different object with the same fields is not marked.
            ivSelect.setImageResource(item == selectedVariant ? R.drawable.ic_select_slote : R.drawable.ic_unselect_slote);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (onItemClickListener != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onItemClickListener.onItemClick(v, item);
                            }
                        }, 200);
                    }
                }
            });
        }
    }
}
