/*
 * Shows delivery addresses in row_address_list cards, each with a name, one joined address line, a
 * phone number and a selection mark. A card tap passes its bound position to
 * CheckOutFragmnet.selectedDeliveryAddress. The edit control hands the item to the registered
 * listener 200 ms after the tap. The mark is read only from each item's isSelected flag, so it
 * moves only after those flags change and the rows are rebound, for example through addData.
 */
package com.nordaza.mart.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.R;
import com.nordaza.mart.fragment.CheckOutFragmnet;
import com.nordaza.mart.model.addressBook.list.ListAddressDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Address cards of the checkout screen: tapping a card selects it through the fragment, the edit
 * button goes to the item listener.
 */
public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its size, so it must not be null.
     */
    private List<ListAddressDetails> addressList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Set only by the public constructor; selectAddress dereferences it, so row taps need an
     * adapter built with a fragment.
     */
    private CheckOutFragmnet checkOutFragment;

    public AddressListAdapter(ArrayList<ListAddressDetails> addressList, Context mContext, CheckOutFragmnet checkOutFragment) {
        this(addressList, mContext);
        this.checkOutFragment = checkOutFragment;
    }

    /**
     * Leaves the fragment and the listener null.
     */
    AddressListAdapter(List<ListAddressDetails> addressList, Context mContext) {
        this.addressList = addressList;
        this.mContext = mContext;
    }

    /** Marks the address at this position as the delivery address. */
    void selectAddress(int position) {
        checkOutFragment.selectedDeliveryAddress(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the whole list and redraws every row; there is no per-item change notification.
     */
    public void addData(List<ListAddressDetails> addressList) {
        this.addressList = addressList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderData) holder).bindData(addressList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ListAddressDetails obj);
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {
        private TextView tvName, tvAddress, tvPhone, tvEdit;
        private ImageView ivSelect;

        public ViewHolderData(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.row_address_tvName);
            tvAddress = itemView.findViewById(R.id.row_address_tvAddress);
            tvPhone = itemView.findViewById(R.id.row_address_tvPhone);
            tvEdit = itemView.findViewById(R.id.row_address_tvEdit);
            ivSelect = itemView.findViewById(R.id.row_address_ivSelect);
        }

        public void bindData(final ListAddressDetails item, final int position) {
            tvName.setText(item.getAddName());
            // Joins the non-empty parts in a fixed order. For example, address "Flat 2", a null
            // street, landmark "", society "Oak Court", a null city and pincode "12345" give "Flat
            // 2, Oak Court, 12345".
            List<String> parts = new ArrayList<>();
            for (String part : new String[]{item.getAddress(), item.getStreet_address(), item.getLandmark(),
                    item.getSociety(), item.getCity(), item.getPincode()}) {
                if (!TextUtils.isEmpty(part)) {
                    parts.add(part);
                }
            }
            tvAddress.setText(TextUtils.join(", ", parts));
            tvPhone.setText(item.getPhoneno());
            ivSelect.setImageResource(item.isSelected() ? R.drawable.ic_select_slote : R.drawable.ic_unselect_slote);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; a full refresh through addData
                    // rebinds the rows, so positions follow the new list.
                    selectAddress(position);
                }
            });
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The listener is read at tap time, so it can be set after rows are bound;
                    // with none set the tap does nothing. The callback runs 200 ms later on the
                    // main looper.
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
