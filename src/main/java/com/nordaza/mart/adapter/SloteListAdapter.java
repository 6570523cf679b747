/*
 * Lists time slots in a RecyclerView, one row_timeslote row per SloteDataResponseModel. Each row
 * shows the slot's start and end time and a selected or unselected icon. onCreateViewHolder builds
 * the rows, ViewHolderData.bindData fills them, and addData swaps in a new list and redraws every
 * row. Tapping the time text hands the slot to the listener from setOnItemClickListener after 200
 * ms. The adapter itself never changes a slot's selection, so an icon changes only when its model
 * changes and the list is redrawn.
 */
package com.nordaza.mart.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.R;
import com.nordaza.mart.customecomponent.CustomTextView;
import com.nordaza.mart.model.slote.SloteDataResponseModel;

import java.util.ArrayList;
import java.util.List;

public class SloteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is read directly for the count and for binding. It must be non-null because
     * getItemCount calls size on it.
     */
    private List<SloteDataResponseModel> SloteDataResponseModels;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public SloteListAdapter(List<SloteDataResponseModel> slotList, Context context) {
        this.SloteDataResponseModels = slotList;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row_timeslote, parent, false);
        return new ViewHolderData(view);
    }

    /**
     * Replaces the whole list rather than appending to it, then redraws every row, so selection
     * flags changed on the models show up.
     */
    public void addData(ArrayList<SloteDataResponseModel> slotList) {
        this.SloteDataResponseModels = slotList;
        notifyDataSetChanged();
    }

    /**
     * Returns the default type, so every row shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    /**
     * The cast below holds because onCreateViewHolder only ever creates ViewHolderData.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderData) holder).bindData(SloteDataResponseModels.get(position), position);

    }

    @Override
    public int getItemCount() {
        return SloteDataResponseModels.size();
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {
        private CustomTextView tvTime;
        private LinearLayout llMain;
        private ImageView rbName;

        public ViewHolderData(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            llMain = itemView.findViewById(R.id.llMain);
            rbName = itemView.findViewById(R.id.rbTime);
        }

        public void bindData(final SloteDataResponseModel item, int position) {
            // For example, a slot from "10:00" to "12:00" reads "10:00 To 12:00".
            tvTime.setText(item.getStart_time() + " To " + item.getEnd_time());
            itemView.setTag(item);
            // The same background is set on every bind, whether or not the slot is selected.
            llMain.setBackground(mContext.getDrawable(R.drawable.drawable_select_unit));
            {
                // A null flag counts as unselected. Checking for null first avoids unboxing a null
                // Boolean.
                if (item.getSelected()!=null&&item.getSelected()){
                    rbName.setImageDrawable(mContext.getDrawable(R.drawable.ic_select_slote));
                }else {
                    rbName.setImageDrawable(mContext.getDrawable(R.drawable.ic_unselect_slote));
                }

            }

            // Only the time text takes taps, not the whole row or the icon.
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The callback reaches the main thread's looper 200 ms after the tap and
                        // passes the item captured when this row was bound.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onItemClickListener.onItemClick(view, item);
                            }
                        }, 200L);
                    }
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, SloteDataResponseModel obj);
    }
}
