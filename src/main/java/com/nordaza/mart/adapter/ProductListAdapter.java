/*
 * Binds products into row_product_list_new_one rows, showing the product name and wishlist heart.
 * From the currently selected variant it also shows unit, prices, discount badge, image and stock
 * state. Row controls call ProductListFragment by bound position: plus and add-to-cart call
 * addToCart(true), minus calls addToCart(false), the heart calls likeUnLike, and the unit text
 * opens the variant picker through openGramDailog. The adapter changes no model state, so a row
 * updates only after the fragment changes the item and the rows are rebound, for example through
 * addData. A tap elsewhere on the row reaches the registered listener after 200 ms.
 */
package com.nordaza.mart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordaza.mart.R;
import com.nordaza.mart.customecomponent.CustomTextView;
import com.nordaza.mart.fragment.ProductListFragment;
import com.nordaza.mart.model.product.ProductResultModel;
import com.nordaza.mart.model.product.VariantListModel;

import java.util.List;

/**
 * Product rows of a product list; cart, wishlist and variant actions go to the fragment by row
 * position, and the heart shows the item's wishlist flag.
 */
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; addData replaces it and redraws all rows.
     */
    private List<ProductResultModel> productModelList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Required: the unit, cart and heart handlers call it without a null check.
     */
    private ProductListFragment productListFragment;

    public ProductListAdapter(Context mContext, List<ProductResultModel> productModelList, ProductListFragment productListFragment) {
        this.productModelList = productModelList;
        this.mContext = mContext;
        this.productListFragment = productListFragment;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_list_new_one, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderData) holder).bindData(productModelList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return productModelList.size();
    }

    public void addData(List<ProductResultModel> productModelList) {
        this.productModelList = productModelList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ProductResultModel viewModel);
    }

    /**
     * Only null, "" and "0" count as zero; "00" or "0.0" do not.
     */
    private static boolean isZero(String value) {
        return value == null || value.isEmpty() || value.equals("0");
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {

        private CustomTextView tvProductName, tvProductPrice, tvAddToCard, tvTotalKg;
        private CustomTextView tvKg, tvProductPriceNew, tvoutOfStock;
        private ImageView ivLikeUnLike, ivProImg, ivPlus, ivMins;
        private RelativeLayout rlTotalCartItem;
        private TextView tvDiscount;

        public ViewHolderData(View view) {
            super(view);
            tvProductName = view.findViewById(R.id.row_productlist_tvName);
            tvProductPrice = view.findViewById(R.id.row_productlist_tvPrice);
            tvAddToCard = view.findViewById(R.id.row_produclist_tvAddtoCart);
            tvTotalKg = view.findViewById(R.id.row_productlist_tvTotalKg);
            ivLikeUnLike = view.findViewById(R.id.row_productlist_ivLikeUnLike);
            ivProImg = view.findViewById(R.id.row_productlist_ivProImg);
            ivPlus = view.findViewById(R.id.row_productlist_ivPlus);
            tvKg = view.findViewById(R.id.row_productlist_tvKg);
            tvProductPriceNew = view.findViewById(R.id.row_productlist_tvPriceNew);
            ivMins = view.findViewById(R.id.row_productlist_ivMins);
            rlTotalCartItem = view.findViewById(R.id.row_produclist_rlTotalCart);
            tvDiscount = view.findViewById(R.id.row_productlist_tvDescount);
            tvoutOfStock = view.findViewById(R.id.row_produclist_tvOutOfStock);
        }

        public void bindData(final ProductResultModel item, final int position) {
            tvProductName.setText("" + item.getProduct_name());
            // Case-insensitive match against "true"; null or any other text shows the empty heart.
            ivLikeUnLike.setImageResource("true".equalsIgnoreCase(item.getWishlist()) ? R.drawable.ic_fav_select : R.drawable.adp_ic_fav_unselect);
            // Without variants, only the name, heart and click handlers are set; the price, stock
            // and image views are left as they are.
            if (item.getVariantListModel() != null && item.getVariantListModel().size() > 0) {
                // getSelecteVariant must be a valid index into the variant list, or get throws
                // IndexOutOfBoundsException.
                VariantListModel variant = item.getVariantListModel().get(item.getSelecteVariant());
                String symbol = mContext.getString(R.string.pricesymoble);
                // p_qty feeds both this count and the inCart test below.
                tvTotalKg.setText("" + variant.getP_qty());
                tvDiscount.setText(variant.getDiscount() + " % OFF");
                tvDiscount.setVisibility(isZero(variant.getDiscount()) ? View.GONE : View.VISIBLE);
                Glide.with(mContext).load(variant.getVariant_image())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).centerCrop()).into(ivProImg);
                // Exactly one of the three controls shows. total_qty "0" gives only the
                // out-of-stock label; total_qty "5" with p_qty "2" gives the stepper showing 2;
                // total_qty "5" with p_qty "0" gives the add-to-cart button.
                boolean outOfStock = isZero(variant.getTotal_qty());
                boolean inCart = !isZero(variant.getP_qty());
                tvoutOfStock.setVisibility(outOfStock ? View.VISIBLE : View.GONE);
                rlTotalCartItem.setVisibility(!outOfStock && inCart ? View.VISIBLE : View.GONE);
                tvAddToCard.setVisibility(!outOfStock && !inCart ? View.VISIBLE : View.GONE);
                tvKg.setText(variant.getSubunit() + variant.getUnit_option());
                tvProductPriceNew.setText(symbol + variant.getDiscount_price());
                // With no discount, the plain discount price shows and the strike flag is cleared,
                // since a recycled row may still have it set. With a discount of "10", the list
                // price is struck through beside the discount price in tvProductPriceNew.
                if (isZero(variant.getDiscount())) {
                    tvProductPrice.setPaintFlags(tvProductPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvProductPrice.setText(symbol + variant.getDiscount_price());
                } else {
                    tvProductPrice.setPaintFlags(tvProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvProductPrice.setText(symbol + variant.getPrice());
                }
            }

            tvKg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the variant list, the row position and the current selection index,
                    // which the picker uses as its initial mark.
                    productListFragment.openGramDailog(item.getVariantListModel(), position, item.getSelecteVariant());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The listener is read at tap time; with none set, a row tap does nothing, and
                    // otherwise the callback runs 200 ms later.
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
            View.OnClickListener add = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    productListFragment.addToCart(true, position);
                }
            };
            ivPlus.setOnClickListener(add);
            tvAddToCard.setOnClickListener(add);
            ivMins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    productListFragment.addToCart(false, position);
                }
            });
            ivLikeUnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    productListFragment.likeUnLike(position);
                }
            });
        }
    }
}
