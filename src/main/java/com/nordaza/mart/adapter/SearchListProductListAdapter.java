/*
 * Lists search hits in a RecyclerView, one row_search_list row per SearchModelDetail, and passes a
 * tapped row to the registered OnItemClickListener. The caller builds the adapter with a first
 * list and replaces the whole list through addData. The listener may be set or changed at any
 * time, because each tap reads the field when it happens. Each bind installs a fresh click handler
 * holding the item at that position, so a recycled row never reports the item it showed before.
 */
package com.nordaza.mart.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.R;
import com.nordaza.mart.model.search.SearchModelDetail;

import java.util.List;

/**
 * Search suggestions: the hit's name and whether it is a product, category or subcategory.
 */
public class SearchListProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null from the
     * constructor onward.
     */
    private List<SearchModelDetail> searchList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public SearchListProductListAdapter(Context mContext, List<SearchModelDetail> searchList) {
        this.mContext = mContext;
        this.searchList = searchList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list reference instead of copying its items, then redraws every row.
     * Later changes to that list show only after another notify call.
     */
    public void addData(List<SearchModelDetail> searchList) {
        this.searchList = searchList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderData) holder).bindData(searchList.get(position));
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    public interface OnItemClickListener {
        void onItemClickProduct(View view, SearchModelDetail model);
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {
        private TextView tvName, tvType;

        public ViewHolderData(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.row_search_tvName);
            tvType = itemView.findViewById(R.id.row_search_tvType);
        }

        public void bindData(final SearchModelDetail item) {
            tvName.setText(item.getName());
            String type = item.getType();
            // Type matching ignores case, so "Category" and "category" both get the category
            // label. Any other value, null included, falls back to the product label, because
            // equalsIgnoreCase(null) returns false.
            tvType.setText("category".equalsIgnoreCase(type) ? R.string.adp_type_category
                    : "sub_category".equalsIgnoreCase(type) ? R.string.adp_type_sub_category : R.string.adp_type_product);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // With no listener set, a tap does nothing and nothing is scheduled.
                    if (onItemClickListener != null) {
                        // A Handler made with no arguments binds to the current thread's looper,
                        // which is the UI thread for a click, so the listener runs there 200 ms
                        // after the tap.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onItemClickListener.onItemClickProduct(v, item);
                            }
                        }, 200);
                    }
                }
            });
        }
    }
}
