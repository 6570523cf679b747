/*
 * Shows notifications in row_notification_list rows, with title, message and date taken straight
 * from each item. addData swaps the backing list and redraws all rows. A tap hands the bound item
 * to the registered listener after a 200 ms delay.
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
import com.nordaza.mart.fragment.NotificationListFragment;
import com.nordaza.mart.model.notification.NotificationDetails;

import java.util.List;

/**
 * Notification rows: title, message and date; a tap goes to the item listener.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by getItemCount and onBindViewHolder, so it must be non-null; addData replaces the
     * reference rather than copying it.
     */
    private List<NotificationDetails> notificationList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public NotificationListAdapter(List<NotificationDetails> notificationList, Context mContext, NotificationListFragment fragment) {
        this.notificationList = notificationList;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Full refresh: every visible row is rebound from the new list.
     */
    public void addData(List<NotificationDetails> notificationList) {
        this.notificationList = notificationList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderData) holder).bindData(notificationList.get(position));
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NotificationDetails obj);
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvMessage, tvDate;

        public ViewHolderData(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.row_notification_tvTitle);
            tvMessage = itemView.findViewById(R.id.row_notification_tvMessage);
            tvDate = itemView.findViewById(R.id.row_notification_tvDate);
        }

        public void bindData(final NotificationDetails item) {
            // Values are shown unformatted; a null field leaves its view empty.
            tvTitle.setText(item.getNotification_title());
            tvMessage.setText(item.getMessage());
            tvDate.setText(item.getDate());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Checked when tapped, so a listener set after binding still receives taps;
                    // without one, taps are ignored.
                    if (onItemClickListener != null) {
                        // Created in the click handler on the main thread, so the delayed callback
                        // also runs there, 200 ms after the tap.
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
