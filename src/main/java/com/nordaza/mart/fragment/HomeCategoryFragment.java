/*
 * Builds the shop home screen: two auto-cycling image sliders, a banner strip, a three-column
 * category grid, and two horizontal product rows (top sellers and best offers), all filled from
 * one JSON response. The cached copy of the last response is drawn as soon as the view is built. A
 * fresh response from slider_category_api is saved to preferences and passed through the same
 * setResponse, which hides any section whose array is missing or empty. Taps on the rows, the
 * sliders, the toolbar and search or speech results open other fragments through Utils. The plus
 * and minus buttons on product rows go through cartUpdate, which posts to cart_api, writes the new
 * quantity back into the row's JSON and redraws both product rows.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.model.product.ProductResultModel;
import com.nordaza.mart.model.search.SearchModelDetail;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.ItemDecorationAlbumColumns;
import com.nordaza.mart.util.JsonUtils;
import com.nordaza.mart.util.Utils;
import com.nordaza.mart.util.VolleyRequest;
import com.nordaza.mart.util.WsConstants;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Toolbar listeners are attached in initToolbar, and initToolbar runs both on view creation and
 * each time the fragment is shown again, because other screens can replace the listeners on the
 * shared toolbar views.
 */
public class HomeCategoryFragment extends BaseFragment {


    private Activity activity;
    private TextView etSearch, mCategory;
    SwipeRefreshLayout swipeRefreshLayout;
    NestedScrollView scrollView;
    private RecyclerView bannerRecyclerView, categoryRecyclerView, topSallerRecyclerView, bestOffersRecyclerView;
    private SliderView sliderView1, sliderView2;

    /**
     * Holds the most recent category list parsed by setResponse. onClick reads it when mCategory
     * is tapped, so the category screen receives whatever was parsed last. That is "[]" when no
     * data has arrived or the key was absent.
     */
    JSONArray categoryJsonArray = new JSONArray();
    /**
     * Each adapter gets a fixed view type that chooses its row layout: 1 is the category grid
     * cell, 2 is the product card shared by top sellers and best offers, and 3 is the banner. The
     * adapters are created when the fragment is constructed, so they exist before initComponents
     * attaches them and before any response is rendered.
     */
    private RecyclerViewAdapter categoryAdapter = new RecyclerViewAdapter(1),
            topSallerAdapter = new RecyclerViewAdapter(2),
            bestOffersAdapter = new RecyclerViewAdapter(2), bannerAdapter = new RecyclerViewAdapter(3);
    /**
     * Wrappers around the top-seller, best-offer and category sections. setResponse toggles these,
     * not the inner lists, so a section's header hides together with its list.
     */
    private RelativeLayout topStaplesLay, bestOffersLay, categoryLay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        activity = getActivity();
        // initComponents uses the activity field set on the line above, and initToolbar casts that
        // same field to HomeActivity, so both calls must stay after the assignment.
        initComponents(view);
        initToolbar();
        return view;
    }

    @Override
    public void initComponents(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        scrollView = view.findViewById(R.id.scrollView);
        topStaplesLay = view.findViewById(R.id.topStaplesLay);
        bestOffersLay = view.findViewById(R.id.bestOffersLay);
        categoryLay = view.findViewById(R.id.categoryLay);
        categoryRecyclerView = view.findViewById(R.id.categoryRecyclerView);
        bestOffersRecyclerView = view.findViewById(R.id.bestOffersRecyclerView);
        bannerRecyclerView = view.findViewById(R.id.bannerRecyclerView);
        sliderView1 = view.findViewById(R.id.sliderView1);
        sliderView2 = view.findViewById(R.id.sliderView2);
        topSallerRecyclerView = view.findViewById(R.id.topSallerRecyclerView);

        // Every data-driven section starts hidden and is only shown by setResponse when its array
        // has at least one entry, so stale or empty sections never flash on screen.
        topStaplesLay.setVisibility(View.GONE);
        bestOffersLay.setVisibility(View.GONE);
        categoryLay.setVisibility(View.GONE);
        sliderView1.setVisibility(View.GONE);
        sliderView2.setVisibility(View.GONE);
        bannerRecyclerView.setVisibility(View.GONE);

        // Both product rows scroll sideways, while the category grid below shows three columns
        // with 1sdp spacing and has nested scrolling turned off so the outer NestedScrollView does
        // all vertical scrolling.
        topSallerRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        topSallerRecyclerView.setAdapter(topSallerAdapter);

        bestOffersRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        bestOffersRecyclerView.setAdapter(bestOffersAdapter);

        categoryRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryRecyclerView.setNestedScrollingEnabled(false);
        // The column count passed to the decoration matches the GridLayoutManager's 3 spans;
        // change both together or the spacing will be computed for the wrong column.
        categoryRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(
                getResources().getDimensionPixelSize(R.dimen._1sdp), 3));


        bannerRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        bannerRecyclerView.setAdapter(bannerAdapter);
        bannerRecyclerView.setNestedScrollingEnabled(false);

        // Both sliders change page every 3 seconds. The slider adapters are field-initialised
        // further down, but field initialisers run at construction, so they are not null here.
        sliderView1.setSliderAdapter(sliderAdapter1);
        sliderView1.setScrollTimeInSec(3);
        sliderView1.startAutoCycle();
        sliderView1.setIndicatorVisibility(true);

        // Auto-cycling is switched on explicitly only for the first slider; the second relies on
        // the startAutoCycle call alone.
        sliderView1.setAutoCycle(true);

        sliderView2.setSliderAdapter(sliderAdapter2);
        sliderView2.setScrollTimeInSec(3);
        sliderView2.startAutoCycle();
        sliderView2.setIndicatorVisibility(true);

        // Both the in-layout search field and the category link report to this fragment's onClick,
        // which tells them apart by view identity.
        etSearch = view.findViewById(R.id.activity_home_etSearch);
        mCategory = view.findViewById(R.id.mCategory);
        mCategory.setOnClickListener(this);
        etSearch.setOnClickListener(this);

        // The whole scroll content stays hidden until setResponse parses a response without
        // throwing, so a screen with no cache and no successful fetch shows only the refresh
        // spinner.
        scrollView.setVisibility(View.GONE);
        // A pull-to-refresh repeats the same request used at start-up; there is no separate
        // refresh path.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                slider_category_api();
            }
        });

        // The network fetch is started first and the cached response is rendered right after. When
        // the fetch answers, its onResponse overwrites the cache and re-renders, so the user sees
        // old data at once and fresh data later. If no cache exists the stored value is "", which
        // setResponse ignores.
        slider_category_api();

        String response = MyApplication.getmInstance().getSharedPreferences()
                .getString(getString(R.string.home_data_store), "");
        setResponse(response);

    }

    /**
     * Fetches all home-screen sections in one call keyed by user and language. On success it both
     * caches and renders the body, so the next launch starts from this response.
     */
    public void slider_category_api() {
        // When offline it only shows a toast and stops the spinner that a pull-to-refresh
        // gesture has started.
        if (!Utils.isOnline(activity, true)) {
            CustomToast.show(getActivity(), getString(R.string.check_connection));
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The spinner is turned on here and turned off in both callbacks, so every path that
        // reaches the request ends with the spinner stopped.
        swipeRefreshLayout.setRefreshing(true);
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", MyApplication.getUserID());
        hashMap.put("lng_id", MyApplication.getLangId());

        new VolleyRequest(getActivity(), WsConstants.BASE_URL + "slider_category_api", hashMap, new VolleyRequest.StringResponseListner() {
            @Override
            public void onResponse(String response) {
                swipeRefreshLayout.setRefreshing(false);
                // Storing the raw body rather than parsed data lets initComponents replay it
                // through setResponse unchanged on the next start.
                MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.home_data_store)
                        , response);
                setResponse(response);
            }

            @Override
            public void onError(String message) {
                // On failure the previously shown (cached) sections are left in place; only a
                // toast reports the error.
                swipeRefreshLayout.setRefreshing(false);
                CustomToast.show(getActivity(), message);
            }
        });
    }

    /**
     * Parses one home response and shows or hides each of the six sections. Every local array
     * starts empty, and categoryJsonArray is reset too, so a key missing from this response clears
     * that section instead of keeping the previous response's data.
     */
    private void setResponse(String response) {
        // An empty string means there is no cached or fetched body yet, so nothing on screen
        // changes.
        if (response.isEmpty()) return;
        JSONArray sliderData = new JSONArray();
        JSONArray slider2Data = new JSONArray();
        JSONArray bannersData = new JSONArray();
        categoryJsonArray = new JSONArray();
        JSONArray topSellerData = new JSONArray();
        JSONArray bestOffersData = new JSONArray();
        // Each key is read only when present. If parsing throws part-way, the arrays read before
        // the failure keep their data, the rest stay empty, and scrollView is not made visible by
        // this call.
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("slider-details")) {
                sliderData = jsonObject.getJSONArray("slider-details");
            }
            if (jsonObject.has("slider2_details")) {
                slider2Data = jsonObject.getJSONArray("slider2_details");
            }
            if (jsonObject.has("banners_details")) {
                bannersData = jsonObject.getJSONArray("banners_details");
            }
            if (jsonObject.has("category-details")) {
                categoryJsonArray = jsonObject.getJSONArray("category-details");
            }
            if (jsonObject.has("top_seller_data")) {
                topSellerData = jsonObject.getJSONArray("top_seller_data");
            }
            if (jsonObject.has("best_offers_data")) {
                bestOffersData = jsonObject.getJSONArray("best_offers_data");
            }
            scrollView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // A malformed body is shown to the user as its exception message, and the section
            // updates below still run with whatever arrays were filled.
            e.printStackTrace();
            CustomToast.show(getActivity(), e.getLocalizedMessage());
        }

        // Each block pairs an update with a visibility change. For example, a response with three
        // slider items and no "slider2_details" key fills and shows slider one and hides slider
        // two.
        if (sliderData.length() > 0) {
            sliderAdapter1.update(sliderData);
            sliderView1.setVisibility(View.VISIBLE);
        } else {
            sliderView1.setVisibility(View.GONE);
        }
        if (slider2Data.length() > 0) {
            sliderAdapter2.update(slider2Data);
            sliderView2.setVisibility(View.VISIBLE);
        } else {
            sliderView2.setVisibility(View.GONE);
        }
        // categoryJsonArray is a field, so the list handed to the grid here is the same one
        // onClick later sends to the category screen.
        if (categoryJsonArray.length() > 0) {
            categoryAdapter.update(categoryJsonArray);
            categoryLay.setVisibility(View.VISIBLE);
        } else {
            categoryLay.setVisibility(View.GONE);
        }
        if (topSellerData.length() > 0) {
            topSallerAdapter.update(topSellerData);
            topStaplesLay.setVisibility(View.VISIBLE);
        } else {
            topStaplesLay.setVisibility(View.GONE);
        }
        if (bestOffersData.length() > 0) {
            bestOffersAdapter.update(bestOffersData);
            bestOffersLay.setVisibility(View.VISIBLE);
        } else {
            bestOffersLay.setVisibility(View.GONE);
        }
        // The banner strip has no wrapper layout, so the RecyclerView itself is hidden when there
        // are no banners.
        if (bannersData.length() > 0) {
            bannerAdapter.update(bannersData);
            bannerRecyclerView.setVisibility(View.VISIBLE);
        } else {
            bannerRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Two independent slider adapters, one per SliderView, each holding its own array.
     */
    private SliderAdapter sliderAdapter1 = new SliderAdapter(), sliderAdapter2 = new SliderAdapter();

    /**
     * Pages over a JSONArray of slides. Each slide shows its "image" and, when tapped, opens the
     * subcategory screen with the slide's category and subcategory ids and names.
     */
    public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

        JSONArray jsonArray = new JSONArray();

        /**
         * Replaces the whole array and redraws every page; the array is kept by reference, not
         * copied here.
         */
        public void update(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }

        @Override
        public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
            // Each slide reuses the row_shop layout and only needs its image view.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shop, null);
            return new SliderAdapterVH(inflate);
        }

        @Override
        public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
            // The JsonUtils wrapper for this position is captured by the click listener, so a tap
            // reads the ids of the slide that was bound, not of whatever page is current.
            JsonUtils json = new JsonUtils(jsonArray, position);
            Glide.with(viewHolder.itemView)
                    .load(json.getString("image"))
                    .into(viewHolder.image);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubcategoryFragment subcategoryFragment = new SubcategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(activity.getString(R.string.bdl_cateID), json.getString("cat_id"));
                    bundle.putString(activity.getString(R.string.bdl_cateName), json.getString("category_name"));
                    bundle.putString(activity.getString(R.string.bdl_subcateid), json.getString("subcat_id"));
                    bundle.putString(activity.getString(R.string.bdl_subcatename), json.getString("sub_category_name"));
                    subcategoryFragment.setArguments(bundle);
                    Utils.addNextFragment(activity, subcategoryFragment, HomeCategoryFragment.this, false);
                }
            });
        }

        @Override
        public int getCount() {
            // The slide count follows the array directly, so an empty array yields no pages;
            // setResponse hides the slider in that case anyway.
            return jsonArray.length();
        }

        private class SliderAdapterVH extends ViewHolder {
            ImageView image;

            public SliderAdapterVH(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
            }
        }
    }


    /**
     * One adapter class serves three lists. The constructor's viewType is returned for every
     * position, so all rows in one adapter share one layout, and onCreateViewHolder picks that
     * layout by the same number.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Only 1, 2 and 3 have layouts in onCreateViewHolder.
         */
        public RecyclerViewAdapter(int viewType) {
            this.viewType = viewType;
        }

        private int viewType;
        private JSONArray jsonArray = new JSONArray();

        public void update(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The viewType parameter here is whatever getItemViewType returned, which is always
            // the constructor's value.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.home_cate_list, parent, false);
                return new ViewHolderCategory(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.top_saller_items, parent, false);
                return new ViewHolderTopSeller(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.banner_list, parent, false);
                return new ViewHolderBanner(view);
            }
            return null;
        }

        /**
         * Returning the fixed type makes RecyclerView pass it to onCreateViewHolder for every row.
         */
        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        /**
         * Dispatch uses the holder's exact class, so a subclass of any holder would not be bound.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder.getClass() == ViewHolderCategory.class) {
                ViewHolderCategory viewHolder = (ViewHolderCategory) holder;
                viewHolder.bind(position);
            } else if (holder.getClass() == ViewHolderTopSeller.class) {
                ViewHolderTopSeller viewHolder = (ViewHolderTopSeller) holder;
                viewHolder.bind(position);
            } else if (holder.getClass() == ViewHolderBanner.class) {
                ViewHolderBanner viewHolder = (ViewHolderBanner) holder;
                viewHolder.bind(position);
            }

        }

        @Override
        public int getItemCount() {
            return jsonArray.length();
        }

        /**
         * Product card used by both top-seller and best-offer rows. It shows MRP, selling price,
         * discount badge and variant, and a cart control that switches between out of stock, add,
         * and a minus/quantity/plus stepper.
         */
        private class ViewHolderTopSeller extends RecyclerView.ViewHolder {
            private LinearLayout click;
            private ImageView minus, plus, image;
            private TextView mrp_price, discount_per, selling_price, varient, qtn, name, outStockTv, addTv;

            public ViewHolderTopSeller(@NonNull View itemView) {
                super(itemView);
                click = itemView.findViewById(R.id.click);
                image = itemView.findViewById(R.id.image);

                minus = itemView.findViewById(R.id.minus);
                plus = itemView.findViewById(R.id.plus);

                mrp_price = itemView.findViewById(R.id.mrp_price);
                discount_per = itemView.findViewById(R.id.discount_per);


                selling_price = itemView.findViewById(R.id.selling_price);
                varient = itemView.findViewById(R.id.varient);
                qtn = itemView.findViewById(R.id.qtn);
                name = itemView.findViewById(R.id.name);


                outStockTv = itemView.findViewById(R.id.outStockTv);
                addTv = itemView.findViewById(R.id.addTv);
            }

            /**
             * Reads every field from the row's JSON each bind, so after cartUpdate rewrites
             * "cart_pro_qty" and notifies, the stepper and its click listeners are rebuilt from
             * the new quantity.
             */
            public void bind(final int position) {
                JsonUtils json = new JsonUtils(jsonArray, position);

                String product_id = json.getString("product_id");
                String variant_id = json.getString("variant_id");
                name.setText(json.getString("product_name"));

                // Prices are shown as the price-symbol string followed by the raw JSON text, with
                // no number formatting.
                mrp_price.setText(getString(R.string.pricesymoble) + json.getString("mrp"));

                selling_price.setText(getString(R.string.pricesymoble) + json.getString("sel_price"));

                varient.setText(json.getString("varient"));
                // With a positive discount, the MRP is struck through in gray and the selling
                // price is shown. For example, mrp 100, sel_price 80 and discount_percent 20 give
                // a gray struck 100, a visible 80 and a "20 % OFF" badge. With 0, only a black 100
                // is shown.
                if (json.getDouble("discount_percent") > 0) {
                    mrp_price.setPaintFlags(mrp_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mrp_price.setTextColor(getResources().getColor(R.color.colorGray));
                    selling_price.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the strike flag undoes a strike-through left by a recycled holder.
                    mrp_price.setPaintFlags(mrp_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    mrp_price.setTextColor(getResources().getColor(R.color.color_black));
                    selling_price.setVisibility(View.GONE);
                }
                // The badge text is set even when the discount is zero, but it is hidden below in
                // that case.
                discount_per.setText(json.getString("discount_percent") + " % OFF");
                if (json.getDouble("discount_percent") > 0) {
                    discount_per.setVisibility(View.VISIBLE);
                } else {
                    discount_per.setVisibility(View.GONE);
                }

                // Three cart states: in_stock 0 shows only the out-of-stock label. Otherwise a
                // quantity above 0 shows minus, the count and plus, and a quantity of 0 shows the
                // add label next to the plus button.
                final Integer inStock = json.getInt("in_stock");
                final Integer cart_pro_qty = json.getInt("cart_pro_qty");

                qtn.setText(String.valueOf(cart_pro_qty));

                if (inStock == 0) {
                    outStockTv.setVisibility(View.VISIBLE);
                    addTv.setVisibility(View.GONE);

                    minus.setVisibility(View.GONE);
                    qtn.setVisibility(View.GONE);
                    plus.setVisibility(View.GONE);
                } else {
                    if (cart_pro_qty > 0) {
                        outStockTv.setVisibility(View.GONE);
                        addTv.setVisibility(View.GONE);

                        minus.setVisibility(View.VISIBLE);
                        qtn.setVisibility(View.VISIBLE);
                        plus.setVisibility(View.VISIBLE);
                    } else {
                        outStockTv.setVisibility(View.GONE);
                        addTv.setVisibility(View.VISIBLE);

                        minus.setVisibility(View.GONE);
                        qtn.setVisibility(View.GONE);
                        plus.setVisibility(View.VISIBLE);
                    }

                }
                // Shows the loader drawable as the placeholder while the product image loads.
                MyApplication.setImageView(R.drawable.loager, json.getString("product_image"),
                        image);
                // The quantity sent is the bound quantity plus or minus one. For example, with
                // cart_pro_qty 2, plus sends 3 and minus sends 1, and minus at 1 sends 0, which
                // updatedCart counts as a removal.
                plus.setOnClickListener(view -> {
                    cartUpdate(true, product_id, cart_pro_qty + 1,
                            variant_id, json.getJSONObject(), "cart_pro_qty");
                });
                minus.setOnClickListener(view -> {
                    cartUpdate(false, product_id, cart_pro_qty - 1,
                            variant_id, json.getJSONObject(), "cart_pro_qty");
                });
                // Opening the card passes only the product id; the name and category name are sent
                // as empty strings for the details screen to fill in.
                click.setOnClickListener(view -> {
                    ProductResultModel productResultModel = new ProductResultModel();
                    productResultModel.setProduct_id(product_id);
                    productResultModel.setProduct_name("");
                    ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(activity.getString(R.string.bdl_model), productResultModel);
                    bundle.putString(activity.getString(R.string.bdl_cateName), "");
                    productDetailsFragment.setArguments(bundle);
                    Utils.addNextFragment(activity, productDetailsFragment, HomeCategoryFragment.this, false);
                });
            }
        }

        /**
         * Category grid cell: shows the name and image, and opens that category's subcategory
         * screen when the image is tapped.
         */
        private class ViewHolderCategory extends RecyclerView.ViewHolder {
            private ImageView image;
            private TextView name;

            public ViewHolderCategory(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.tvCategoryName);
            }

            /**
             * The listener captures category_id from this bind, and reads the name back from the
             * TextView that this bind just filled.
             */
            public void bind(final int position) {
                JsonUtils json = new JsonUtils(jsonArray, position);
                final String category_id = json.getString("category_id");
                name.setText(json.getString("category_name"));

                // No placeholder is passed for category images, unlike products and banners.
                MyApplication.setImageView(null, json.getString("image"),
                        image);

                image.setOnClickListener(view -> {
                    SubcategoryFragment subcategoryFragment = new SubcategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(activity.getString(R.string.bdl_cateID), category_id);
                    bundle.putString(activity.getString(R.string.bdl_cateName), name.getText().toString());
                    subcategoryFragment.setArguments(bundle);
                    Utils.addNextFragment(activity, subcategoryFragment, HomeCategoryFragment.this, false);
                });
            }
        }

        /**
         * Banner row: one image that opens the subcategory screen with the same four keys that
         * slides use.
         */
        private class ViewHolderBanner extends RecyclerView.ViewHolder {
            private ImageView image;

            public ViewHolderBanner(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
            }

            /**
             * The json wrapper is captured by the listener, so the bundle is built from the banner
             * that was bound to this holder.
             */
            public void bind(final int position) {
                JsonUtils json = new JsonUtils(jsonArray, position);
                MyApplication.setImageView(R.drawable.loager, json.getString("image"),
                        image);
                image.setOnClickListener(view -> {
                    SubcategoryFragment subcategoryFragment = new SubcategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(activity.getString(R.string.bdl_cateID), json.getString("cat_id"));
                    bundle.putString(activity.getString(R.string.bdl_cateName), json.getString("category_name"));
                    bundle.putString(activity.getString(R.string.bdl_subcateid), json.getString("subcat_id"));
                    bundle.putString(activity.getString(R.string.bdl_subcatename), json.getString("sub_category_name"));
                    subcategoryFragment.setArguments(bundle);
                    Utils.addNextFragment(activity, subcategoryFragment, HomeCategoryFragment.this, false);
                });
            }
        }
    }


    /**
     * Registers this fragment as Utils.curFragment and points the shared HomeActivity toolbar at
     * it: title, flags, cart icon, mic icon and search field. setOnClickListener replaces any
     * listener another screen set, which is why onHiddenChanged calls this again.
     */
    public void initToolbar() {
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(activity.getString(R.string.app_name_new), true, true, false, true);
        ((HomeActivity) activity).getIvCart().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart screen is the only destination here opened with the last argument true;
                // every other navigation in this fragment passes false or uses the fade variant.
                CartListFragment cartListFragment = new CartListFragment();
                Utils.addNextFragment(activity, cartListFragment, HomeCategoryFragment.this, true);
            }
        });

        ((HomeActivity) activity).getIvSpeack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mic icon only starts speech capture; the recognized text comes back through
                // onActivityResult.
                promptSpeechInput();
            }
        });

        ((HomeActivity) activity).getEtSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchFragment searchFragment = new SearchFragment();
                // Request code 1058 makes this fragment the search screen's target, so a chosen
                // search result arrives in onActivityResult under 1058.
                searchFragment.setTargetFragment(HomeCategoryFragment.this, 1058);
                Utils.addNextFragmentFadeAnim(activity, searchFragment, HomeCategoryFragment.this);
            }
        });
    }

    /**
     * Handles the two in-layout views registered in initComponents, after the base class sees the
     * click first. The in-layout search field opens search the same way as the toolbar search
     * field.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == etSearch) {
            SearchFragment searchFragment = new SearchFragment();
            searchFragment.setTargetFragment(HomeCategoryFragment.this, 1058);
            Utils.addNextFragmentFadeAnim(activity, searchFragment, HomeCategoryFragment.this);
        } else if (v == mCategory) {
            Category category = new Category();
            Bundle bundle = new Bundle();
            // The category screen gets the list as a JSON string under "data", taken from the last
            // parsed response.
            bundle.putString("data", categoryJsonArray.toString());
            category.setArguments(bundle);
            Utils.addNextFragment(activity, category, this, false);
        }
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The left menu item is hidden on this screen only; other screens can show it again.
        menu.findItem(R.id.menu_left).setVisible(false);
    }

    /**
     * Runs when another fragment covers or uncovers this one.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Log.d("TAGHome", hidden + "");
        // On becoming visible, the toolbar is reclaimed, and data is refetched only if some other
        // screen raised Constans.is_product_refress.
        if (!hidden) {
            try {
                initToolbar();
                // The flag is cleared before the request so one raised flag triggers exactly one
                // refresh, even if the request later fails.
                if (Constans.is_product_refress) {
                    Constans.is_product_refress = false;
                    slider_category_api();
                }
            } catch (Exception e) {
                // Any exception from the toolbar setup or the refresh is logged and swallowed, so
                // uncovering the fragment cannot crash it here.
                e.printStackTrace();
            }
        }

    }

    /**
     * Request code for the speech input dialog
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Starts the system speech recognizer in free-form mode with the device language and a
     * spoken-prompt string.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.start_speaking));
        try {
            // If the device has no recognizer, ActivityNotFoundException is caught and nothing
            // happens, with no message to the user.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled: 1058 a chosen search result, read from the
        // bdl_model extra, and REQ_CODE_SPEECH_INPUT the recognized speech.
        if (resultCode == Activity.RESULT_OK) {
            // The search result model is read from the bdl_model extra before the switch on the
            // request code.
            final SearchModelDetail searchModelDetail = data.getParcelableExtra(activity.getString(R.string.bdl_model));

            switch (requestCode) {
                // The chosen search result's type picks the destination: "product" opens product
                // details, "category" opens the subcategory screen, and "sub_category" opens the
                // product list with an empty category id. Any other type opens nothing.
                case 1058: {
                    // Navigation waits 400 ms after the result arrives, then adds the next
                    // fragment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (searchModelDetail.getType().equalsIgnoreCase("product")) {

                                ProductResultModel productResultModel = new ProductResultModel();
                                productResultModel.setProduct_id(searchModelDetail.getId());
                                productResultModel.setProduct_name("");
                                ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();

                                Bundle bundle = new Bundle();
                                bundle.putParcelable(activity.getString(R.string.bdl_model), productResultModel);
                                bundle.putString(activity.getString(R.string.bdl_cateName), "");
                                productDetailsFragment.setArguments(bundle);
                                Utils.addNextFragment(activity, productDetailsFragment, HomeCategoryFragment.this, false);
                            } else if (searchModelDetail.getType().equalsIgnoreCase("category")) {
                                SubcategoryFragment subcategoryFragment = new SubcategoryFragment();
                                Bundle bundle = new Bundle();
                                // Concatenating with "" turns the id and name into strings, so a
                                // null becomes the text "null" rather than a missing value.
                                bundle.putString(activity.getString(R.string.bdl_cateID), "" + searchModelDetail.getId());
                                bundle.putString(activity.getString(R.string.bdl_cateName), "" + searchModelDetail.getName());
                                subcategoryFragment.setArguments(bundle);
                                Utils.addNextFragment(activity, subcategoryFragment, HomeCategoryFragment.this, false);
                            } else if (searchModelDetail.getType().equalsIgnoreCase("sub_category")) {
                                ProductListFragment fragment = new ProductListFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString(activity.getString(R.string.bdl_cateID), "");
                                bundle.putString(activity.getString(R.string.bdl_cateName), searchModelDetail.getName());
                                bundle.putString(activity.getString(R.string.bdl_subcateid), searchModelDetail.getId());
                                fragment.setArguments(bundle);
                                Utils.addNextFragment(activity, fragment, HomeCategoryFragment.this, false);
                            }
                        }
                    }, 400);
                    break;
                }
                case REQ_CODE_SPEECH_INPUT: {
                    // The top recognition result is typed into the search screen, which searches it.
                    SearchFragment searchFragment = new SearchFragment();
                    Bundle bundle = new Bundle();
                    // Index 0 of the recognizer's EXTRA_RESULTS list is the top match. The new
                    // search screen is again targeted with 1058, so picking from it lands in the
                    // case above.
                    bundle.putString("query", data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0));
                    searchFragment.setArguments(bundle);
                    searchFragment.setTargetFragment(HomeCategoryFragment.this, 1058);
                    Utils.addNextFragmentFadeAnim(activity, searchFragment, HomeCategoryFragment.this);
                    break;
                }

            }
        }
    }

    /**
     * Adjusts the cart badge count by product, not by units: going from 0 to 1 with add raises it,
     * and reaching 0 lowers it. For example, plus from 2 to 3 or minus from 3 to 2 leaves the
     * badge unchanged.
     */
    public void updatedCart(Boolean addCart, Integer qty, Activity activity) {
        if (qty == 1 && addCart) {
            Utils.addToCartCount(true, activity);
        } else if (qty == 0) {
            Utils.addToCartCount(false, activity);
        }
    }

    /**
     * Sends the new absolute quantity for one product variant to cart_api. On status 1 it updates
     * the badge, writes the quantity under key into the row's JSON, and redraws both product rows
     * so a product shown in either list reflects the change.
     */
    private void cartUpdate(Boolean addCart, String product_id, Integer proqty, String variant_id, JSONObject jsonObject,
                            String key) {
        // Guests with an empty user id are sent to the login screen and no request is made.
        if (MyApplication.getUserID().isEmpty()) {
            LoginSignUpFragment loginSignUpFragment = new LoginSignUpFragment();
            Utils.addNextFragment(activity, loginSignUpFragment, HomeCategoryFragment.this, false);
            return;
        }
        // The white progress dialog is hidden in both callbacks.
        Utils.showProgressDialogWhite();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", MyApplication.getUserID());
        hashMap.put("lng_id", MyApplication.getLangId());
        hashMap.put("product_id", product_id);
        // qty is the target count, not a delta. For example, sending 3 sets the cart line to three
        // units.
        hashMap.put("qty", proqty + "");
        hashMap.put("variant_id", variant_id);
        new VolleyRequest(activity, WsConstants.BASE_URL + "cart_api", hashMap,
                new VolleyRequest.StringResponseListner() {
                    @Override
                    public void onResponse(String response) {
                        Utils.hideProgressDialogWhite();
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            // Only status 1 counts as success. Any other status, or a body that
                            // fails to parse, changes nothing on screen and shows no message.
                            int status = responseObject.getInt("status");
                            if (status == 1) {
                                updatedCart(addCart, proqty, activity);
                                // Update the item's quantity in place so the list redraws it
                                JsonUtils jsonUtils = new JsonUtils(jsonObject);
                                jsonUtils.putString(key, String.valueOf(proqty));
                                // Both product adapters are refreshed because this method does not
                                // know which list the tapped row came from.
                                topSallerAdapter.notifyDataSetChanged();
                                bestOffersAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // On a network error the row keeps its old quantity, since the JSON was
                        // not rewritten.
                        CustomToast.show(activity, message);
                        Utils.hideProgressDialogWhite();
                    }
                });
    }
}
