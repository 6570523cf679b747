/*
 * Shows product images in an auto-image slider that starts empty. update swaps in a new list and
 * asks the slider to redraw. Each page loads the item's product image name through Glide into the
 * slider_Image view. A tap reaches the listener from setOnItemClickListener in one of two ways.
 * From the image, it passes the item captured at bind time after 100 ms. From the row, it passes
 * the item read back from the view tag after 200 ms.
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
import com.nordaza.mart.model.product.SliderImage;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderProductDetails extends SliderViewAdapter<SliderProductDetails.SliderAdapterVH> implements View.OnClickListener {

    /**
     * The list starts empty, so getCount returns 0 and nothing is bound before the first update
     * call.
     */
    private List<SliderImage> mSliderItems = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public SliderProductDetails(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as given, not copied. It must be non-null because getCount calls size on
     * it.
     */
    public void update(List<SliderImage> images) {
        mSliderItems = images;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_row, null);
        // The row-level handler reads a SliderImage from the view tag, which onBindViewHolder
        // sets.
        inflate.setOnClickListener(this);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        // Reads the list from the latest update; the position stays below its size because
        // getCount reports that size.
        final SliderImage sliderItem = mSliderItems.get(position);
        // The row-level onClick recovers the tapped image from this tag.
        viewHolder.itemView.setTag(sliderItem);
        Glide.with(viewHolder.itemView).load(sliderItem.getProduct_image_name())
                .into(viewHolder.imageViewBackground);

        // The listener is set again on every bind, so the captured item matches this position when
        // the view is reused.
        viewHolder.imageViewBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The callback is posted to the clicking thread's looper and arrives 100 ms
                    // after the tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onItemClickListener.onItemClick(view, sliderItem);
                        }
                    }, 100L);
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
            imageViewBackground = itemView.findViewById(R.id.slider_Image);
        }
    }

    @Override
    public void onClick(final View view) {
        if (onItemClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The cast holds for rows bound by onBindViewHolder, which tags each row with
                    // its SliderImage.
                    onItemClickListener.onItemClick(view, (SliderImage) view.getTag());
                }
            }, 200L);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SliderImage obj);
    }
}
