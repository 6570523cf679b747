/*
 * Fills an auto-image slider with one page per SliderDetail, and Glide loads each item's image
 * into the row's ImageView. A tap reaches the listener from setOnItemClickListener by one of two
 * routes. The image's own listener passes the item captured when the row was bound. The row-level
 * onClick reads the item back from the view tag. Either route fires only when a listener is set,
 * and it calls back 200 ms after the tap.
 */
package com.nordaza.mart.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordaza.mart.R;
import com.nordaza.mart.model.category.SliderDetail;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> implements View.OnClickListener {

    private List<SliderDetail> mSliderItems = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * The caller's list is kept by reference, not copied, so the slider reads it directly for its
     * count and binding.
     */
    public SliderAdapterExample(Context context, List<SliderDetail> mSliderItems) {
        this.context = context;
        this.mSliderItems = mSliderItems;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shop, null);
        // The adapter itself handles taps on the whole row; that path reads the item from the
        // view tag, which onBindViewHolder sets.
        inflate.setOnClickListener(this);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        // The position stays below the list size because getCount reports that size.
        final SliderDetail sliderItem = mSliderItems.get(position);
        // The shared row handler in onClick finds the tapped item through this tag.
        viewHolder.itemView.setTag(sliderItem);
        Glide.with(viewHolder.itemView).load(sliderItem.getImage()).
                into(viewHolder.imageViewBackground);


        // A fresh listener is set on every bind, so the captured item matches this position even
        // when the view is reused.
        viewHolder.imageViewBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // new Handler() binds to the looper of the clicking thread, which is the main
                    // thread for view clicks, so the callback runs there 200 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onItemClickListener.onItemClick(view, sliderItem);
                        }
                    }, 200L);
                }

            }
        });

    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        ImageView imageViewBackground;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            // The image view is looked up by id once per inflated row.
            imageViewBackground = itemView.findViewById(R.id.ivCode);
        }
    }

    @Override
    public void onClick(final View view) {
        if (onItemClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The cast holds for rows bound by onBindViewHolder, which tags each row with
                    // its SliderDetail.
                    onItemClickListener.onItemClick(view, (SliderDetail) view.getTag());
                }
            }, 200L);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SliderDetail obj);
    }
}
