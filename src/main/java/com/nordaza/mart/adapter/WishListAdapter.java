/*
 * Displays the user's wish-listed products in a RecyclerView, one row per ProductResultModel,
 * showing the currently selected variant's image, quantity, unit, prices, discount badge and stock
 * state. Row actions do not change data here: cart, like and variant clicks call back into
 * WishListFragment with the row position, and whole-row clicks reach the OnItemClickListener after
 * a 200 ms delay. The adapter and fragment share the product list. After changing it, the fragment
 * calls addData so every row rebinds with fresh positions.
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
import com.nordaza.mart.fragment.WishListFragment;
import com.nordaza.mart.model.product.ProductResultModel;
import com.nordaza.mart.model.unit.UnitModel;

import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Backing list for all rows. The constructor and addData store the caller's reference, so both
     * sides see the same list.
     */
    private List<ProductResultModel> productModelList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Receives the cart, like and variant-dialog actions, each identified by the row position
     * captured at bind time.
     */
    private WishListFragment wishListFragment;

    public WishListAdapter(Context mContext, List<ProductResultModel> productModelList,  WishListFragment wishListFragment) {
        this.productModelList = productModelList;
        this.mContext = mContext;
        this.wishListFragment = wishListFragment;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself; every row uses
        // the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_list_new_one, parent, false);
        // For bound rows, bindData later sets its own click listener on itemView, which replaces
        // this one.
        view.setOnClickListener(this);
        return new ViewHolderData(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderData) holder).bindData(productModelList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Row count follows whichever list addData last installed.
        return productModelList.size();
    }

    @Override
    public void onClick(final View v) {
        if (onItemClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(v, (ProductResultModel) v.getTag());
                }
            }, 200);
        }
    }

    /**
     * Replaces the list reference and refreshes everything, so each row rebinds and its captured
     * position and item are current again.
     */
    public void addData(List<ProductResultModel> productModelList) {
        this.productModelList = productModelList;
        notifyDataSetChanged();
    }

    /**
     * Callback for whole-row clicks, given the clicked view and its product.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ProductResultModel viewModel);
    }

    /**
     * Holds the row's child views, looked up once per inflated row and reused on every bind.
     */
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

        /**
         * All variant-dependent views are set only when the product has at least one variant. With
         * no variants, a recycled row keeps the texts and visibility from its previous product,
         * and only the name and listeners change. getSelecteVariant must be a valid index into the
         * variant list.
         */
        public void bindData(final ProductResultModel item, final int position) {

            // Concatenating with an empty string turns the value into text, so a null name
            // displays as the word null.
            tvProductName.setText("" + item.getProduct_name());
            if (item.getVariantListModel() != null && item.getVariantListModel().size() > 0) {
                tvTotalKg.setText("" + item.getVariantListModel().get(item.getSelecteVariant()).getP_qty());
                tvDiscount.setText(item.getVariantListModel().get(item.getSelecteVariant()).getDiscount() + " % OFF");
                // The badge is hidden for an empty or "0" discount. For example, "15" shows "15 %
                // OFF".
                tvDiscount.setVisibility(item.getVariantListModel().get(item.getSelecteVariant()).getDiscount().isEmpty() || item.getVariantListModel().get(item.getSelecteVariant()).getDiscount().equalsIgnoreCase("0") ? View.GONE : View.VISIBLE);
                // The adapter-level onClick reads the product back from this tag.
                itemView.setTag(item);
                Glide.with(mContext).load(item.getVariantListModel().get(item.getSelecteVariant()).getVariant_image())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).centerCrop()).into(ivProImg);
                // Every row in this list is drawn with the selected favourite icon.
                ivLikeUnLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_fav_select));

                // Stock decides which control appears. An empty or "0" total quantity shows only
                // the out-of-stock label. Otherwise a cart quantity of "0" shows the add-to-cart
                // button, and any other value shows the plus/minus stepper.
                if (item.getVariantListModel().get(item.getSelecteVariant()).getTotal_qty().isEmpty() || item.getVariantListModel().get(item.getSelecteVariant()).getTotal_qty().equalsIgnoreCase("0")) {
                    tvoutOfStock.setVisibility(View.VISIBLE);
                    rlTotalCartItem.setVisibility(View.GONE);
                    tvAddToCard.setVisibility(View.GONE);
                } else {
                    tvoutOfStock.setVisibility(View.GONE);
                    rlTotalCartItem.setVisibility(item.getVariantListModel().get(item.getSelecteVariant()).getP_qty().equalsIgnoreCase("0") ? View.GONE : View.VISIBLE);
                    tvAddToCard.setVisibility(item.getVariantListModel().get(item.getSelecteVariant()).getP_qty().equalsIgnoreCase("0") ? View.VISIBLE : View.GONE);
                }
                // Subunit and unit option are joined with no separator, so "500" and "g" display
                // as "500g".
                tvKg.setText(item.getVariantListModel().get(item.getSelecteVariant()).getSubunit() + item.getVariantListModel().get(item.getSelecteVariant()).getUnit_option());
                // Both price views start with the discounted price; the branch below then decides
                // what the second view shows.
                tvProductPriceNew.setText(mContext.getString(R.string.pricesymoble) + item.getVariantListModel().get(item.getSelecteVariant()).getDiscount_price());
                tvProductPrice.setText(mContext.getString(R.string.pricesymoble) + item.getVariantListModel().get(item.getSelecteVariant()).getDiscount_price());
                // No discount shows the discounted price without strike-through; clearing the
                // strike flag undoes any strike left on a recycled row. Otherwise the regular
                // price is struck through next to the discounted one.
                if (item.getVariantListModel().get(item.getSelecteVariant()).getDiscount().isEmpty() || item.getVariantListModel().get(item.getSelecteVariant()).getDiscount().equalsIgnoreCase("0")) {
                    tvProductPrice.setPaintFlags(tvProductPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvProductPrice.setText(mContext.getString(R.string.pricesymoble) + item.getVariantListModel().get(item.getSelecteVariant()).getDiscount_price());
                } else {
                    tvProductPrice.setPaintFlags(tvProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvProductPrice.setText(mContext.getString(R.string.pricesymoble) + item.getVariantListModel().get(item.getSelecteVariant()).getPrice());
                }
            }

            // Tapping the unit text opens the fragment's variant picker with this product's
            // variants, its row position and the current selection.
            tvKg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wishListFragment.openGramDailog(item.getVariantListModel(), position, item.getSelecteVariant());
                }
            });

            // Delays the item callback by 200 ms, the same as the adapter-level handler, and
            // passes the bound item directly rather than reading the tag.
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

            // The boolean tells the fragment which direction to change the quantity: true for
            // plus, false for minus.
            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wishListFragment.addToCart(true, position);
                }
            });
            ivMins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wishListFragment.addToCart(false, position);
                }
            });

            // The add-to-cart button sends the same call as plus, so the first add and later
            // increments share one path.
            tvAddToCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wishListFragment.addToCart(true, position);
                }
            });
            // Like toggling is handled entirely by the fragment using only the row position.
            ivLikeUnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    wishListFragment.likeUnLike(position);
                }
            });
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

            ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wishListFragment.addToCart(true, position);
                }
            });
            ivMins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wishListFragment.addToCart(false, position);
                }
            });

            tvAddToCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wishListFragment.addToCart(true, position);
                }
            });
            ivLikeUnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wishListFragment.likeUnLike(position);

                }
            });

        }

        /**
         * Integer division of the parsed quantity, so fractions are dropped. For example, "1000"
         * and 4 give 250, and "10" and 3 give 3. An i of zero throws ArithmeticException, and
         * non-numeric text throws NumberFormatException.
         */
        private int getGramPrice1(String getTotal_qty, int i) {
            return Integer.parseInt(getTotal_qty) / i;
        }

        /**
         * Returns the price of the first unit whose option matches case-insensitively, or an empty
         * string when none matches.
         */
        private String getPriceFromList(List<UnitModel> getUnitModel, String getUnit_option) {
            for (int i = 0; i < getUnitModel.size(); i++) {
                if (getUnitModel.get(i).getUnit_option().equalsIgnoreCase(getUnit_option)) {
                    return getUnitModel.get(i).getUnit_price();
                }
            }
            return "";
        }

        /**
         * Applies a percentage discount. For example, price "200" and discount "10" give 200 −
         * (200 × 10 / 100) = 180.0. The price is parsed as a float before being widened to Double,
         * so it may carry float rounding. The discount must be an integer string.
         */
        private Double getDiscountPrice(String p_price, String p_dis) {

            Double p_price2 = Float.parseFloat(p_price) + 0.0;
            int p_dis2 = Integer.parseInt(p_dis);
            Double p_dis3 = (p_price2 * p_dis2) / 100;
            double p_price3 = p_price2 - p_dis3;

            return p_price3;
        }

        /**
         * Multiplies the parsed quantity by the count, for example "250" and 3 give 750.
         * Non-numeric text throws NumberFormatException.
         */
        private int getGramPrice11(String p_qty, int kgposition) {
            return Integer.parseInt(p_qty) * kgposition;
        }

    }
}
