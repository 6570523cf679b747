/*
 * Draws the product passed in the arguments at once, asks the presenter for fresh details by id,
 * and redraws when showResponse delivers them. The presenter is injected in onCreate, and it must
 * be there before initComponents sends the first request. bindProduct and bindVariant read only
 * productResultModel and its selected variant index. So each change updates that model first and
 * then rebinds: new server details, a variant picked in the dialog, or a cart step. Cart and
 * wishlist actions need a login and a connection. Their presenter callbacks mark
 * Constans.is_product_refress on success.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.adapter.SliderProductDetails;
import com.nordaza.mart.dialog.DialogFragmentSelectGram1;
import com.nordaza.mart.model.addtocart.AddToCartResponseModel;
import com.nordaza.mart.model.product.ProductMainModel;
import com.nordaza.mart.model.product.ProductResultModel;
import com.nordaza.mart.model.product.SliderImage;
import com.nordaza.mart.model.product.VariantListModel;
import com.nordaza.mart.model.product.slider.ProductSliderMainModel;
import com.nordaza.mart.model.wishlist.WishMainModel;
import com.nordaza.mart.mvp.product.DaggerProductScreenComponent;
import com.nordaza.mart.mvp.product.ProductScreen;
import com.nordaza.mart.mvp.product.ProductScreenModule;
import com.nordaza.mart.mvp.product.ProductScreenPresenter;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;
import com.smarteist.autoimageslider.SliderView;

import java.util.List;

import javax.inject.Inject;

/**
 * One product: images (a tap opens CustomImageViewer), price of the chosen variant, variant picker,
 * cart quantity and wishlist. The product comes under R.string.bdl_model; its details are reloaded
 * from the server by product id.
 */
public class ProductDetailsFragment extends BaseFragment implements ProductScreen.View, SliderProductDetails.OnItemClickListener {
    /** Filled from addressview_api by ProductListFragment.get_cart_amount. */
    public static double minimum_price, delivery_charge;

    /**
     * Package-private so the component can set it; null until setupDagger runs in onCreate.
     */
    @Inject
    ProductScreenPresenter mainPresenter;
    private Activity activity;
    /**
     * The single source of what the screen shows. showResponse replaces it; addToCart, likeUnLike
     * and onActivityResult change it in place.
     */
    private ProductResultModel productResultModel;
    private String cateName;
    /**
     * The dialog of the latest request that showed one. showResponse, showResponseAddToCart and
     * showError hide it.
     */
    private ProgressDialog progressDialog;
    private SliderProductDetails sliderProductDetails;
    private TextView tvBrand, tvName, tvPriceNew, tvPrice, tvDiscount, tvUnit, tvOutOfStock, tvAdd, tvMinus, tvQty, tvPlus, tvDescription;
    private LinearLayout llWishlist, llVariant, llQty;
    private ImageView ivWishlist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before anything else, because the bundle keys below and every later getString or
        // navigation call go through it.
        activity = getActivity();
        // Must come before onCreateView, whose initComponents calls mainPresenter.
        setupDagger();
        Bundle bundle = getArguments();
        // The arguments must hold the product under this key: bindProduct and initToolbar
        // dereference it without a check.
        productResultModel = bundle.getParcelable(activity.getString(R.string.bdl_model));
        // The empty default makes initToolbar fall back to the product name.
        cateName = bundle.getString(activity.getString(R.string.bdl_cateName), "");
    }

    private void setupDagger() {
        DaggerProductScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .productScreenModule(new ProductScreenModule(this)).build().inject(ProductDetailsFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_details, container, false);
        initComponents(view);
        initToolbar();
        return view;
    }

    @Override
    public void initComponents(View v) {
        SliderView sliderView = v.findViewById(R.id.fragment_product_details_slider);
        tvBrand = v.findViewById(R.id.fragment_product_details_tvBrand);
        tvName = v.findViewById(R.id.fragment_product_details_tvName);
        llWishlist = v.findViewById(R.id.fragment_product_details_llWishlist);
        ivWishlist = v.findViewById(R.id.fragment_product_details_ivWishlist);
        llVariant = v.findViewById(R.id.fragment_product_details_llVariant);
        tvPriceNew = v.findViewById(R.id.fragment_product_details_tvPriceNew);
        tvPrice = v.findViewById(R.id.fragment_product_details_tvPrice);
        tvDiscount = v.findViewById(R.id.fragment_product_details_tvDiscount);
        tvUnit = v.findViewById(R.id.fragment_product_details_tvUnit);
        tvOutOfStock = v.findViewById(R.id.fragment_product_details_tvOutOfStock);
        tvAdd = v.findViewById(R.id.fragment_product_details_tvAdd);
        llQty = v.findViewById(R.id.fragment_product_details_llQty);
        tvMinus = v.findViewById(R.id.fragment_product_details_tvMinus);
        tvQty = v.findViewById(R.id.fragment_product_details_tvQty);
        tvPlus = v.findViewById(R.id.fragment_product_details_tvPlus);
        tvDescription = v.findViewById(R.id.fragment_product_details_tvDescription);
        // The original price is struck through; bindVariant shows it only when there is a
        // discount.
        tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        sliderProductDetails = new SliderProductDetails(activity);
        sliderProductDetails.setOnItemClickListener(this);
        sliderView.setSliderAdapter(sliderProductDetails);
        // All five views report to this fragment's onClick, which tells them apart by reference.
        for (View clickable : new View[]{llWishlist, tvUnit, tvAdd, tvMinus, tvPlus}) {
            clickable.setOnClickListener(this);
        }
        // The passed-in data is drawn first, so the screen is filled while the server request is
        // pending.
        bindProduct();
        // Offline, no request is sent and the passed-in data stays on screen with no progress
        // dialog.
        if (Utils.isOnline(activity, true)) {
            progressDialog = Utils.showProgressDialog(activity, getString(R.string.please_wait), false);
            mainPresenter.getProductDetails(productResultModel.getProduct_id(), MyApplication.getUserID(), MyApplication.getLangId());
        }
    }

    public void initToolbar() {
        // Set each time the toolbar is claimed, both on creation and when the fragment is shown
        // again.
        Utils.curFragment = this;
        // Example: cateName "" and product name "Rice" give the title "Rice". A null product name
        // becomes "" on the next line.
        String title = cateName.isEmpty() ? productResultModel.getProduct_name() : cateName;
        ((HomeActivity) activity).setUpToolbar(title == null ? "" : title, false, true, false, true);
        ((HomeActivity) activity).getIvCart().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.addNextFragment(activity, new CartListFragment(), ProductDetailsFragment.this, true);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment is shown again after being hidden, it takes back the shared toolbar
        // that another fragment may have changed.
        if (!hidden) {
            initToolbar();
        }
    }

    private void bindProduct() {
        tvBrand.setText(productResultModel.getBrand_name());
        tvName.setText(productResultModel.getProduct_name());
        tvDescription.setText(productResultModel.getDescription());
        sliderProductDetails.update(productResultModel.getSlider_image());
        bindWishlist();
        bindVariant();
    }

    private void bindWishlist() {
        // "true" in any letter case shows the selected heart. Null or any other value shows the
        // unselected one.
        ivWishlist.setImageResource("true".equalsIgnoreCase(productResultModel.getWishlist())
                ? R.drawable.ic_fav_select : R.drawable.scr_fav_unselect);
    }

    /**
     * Same rules as the product list rows: a "0" discount hides the struck price, an empty or "0"
     * stock shows "out of stock", and p_qty "0" shows "add" instead of the quantity controls.
     */
    private void bindVariant() {
        List<VariantListModel> variants = productResultModel.getVariantListModel();
        // With no variants, the price, unit, stock and cart controls go away together inside
        // llVariant. The early return also avoids get() on an empty list.
        if (variants == null || variants.isEmpty()) {
            llVariant.setVisibility(View.GONE);
            return;
        }
        llVariant.setVisibility(View.VISIBLE);
        // selecteVariant must be a valid index; showResponse resets it to 0 when the new list is
        // too short.
        VariantListModel variant = variants.get(productResultModel.getSelecteVariant());
        // Example: discount "15" shows the struck price and "15 % OFF". Both "" and "0" hide them.
        boolean discounted = !variant.getDiscount().isEmpty() && !variant.getDiscount().equals("0");
        boolean outOfStock = variant.getTotal_qty().isEmpty() || variant.getTotal_qty().equals("0");
        // p_qty "2" shows the quantity row with 2. "0" shows the add button instead.
        boolean inCart = !variant.getP_qty().equals("0");
        tvPriceNew.setText(getString(R.string.pricesymoble) + variant.getDiscount_price());
        tvPrice.setText(getString(R.string.pricesymoble) + variant.getPrice());
        tvPrice.setVisibility(discounted ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so visibility alone decides what the user
        // sees.
        tvDiscount.setText(variant.getDiscount() + " % OFF");
        tvDiscount.setVisibility(discounted ? View.VISIBLE : View.GONE);
        tvUnit.setText(variant.getSubunit() + variant.getUnit_option());
        tvOutOfStock.setVisibility(outOfStock ? View.VISIBLE : View.GONE);
        // Exactly one of the three shows: out of stock, add, or the quantity row.
        tvAdd.setVisibility(!outOfStock && !inCart ? View.VISIBLE : View.GONE);
        llQty.setVisibility(!outOfStock && inCart ? View.VISIBLE : View.GONE);
        tvQty.setText(variant.getP_qty());
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, matching those registered in initComponents.
        if (v == llWishlist) {
            likeUnLike();
        } else if (v == tvUnit) {
            openGramDailog();
        } else if (v == tvAdd || v == tvPlus) {
            addToCart(true);
        } else if (v == tvMinus) {
            addToCart(false);
        }
    }

    /**
     * Both the stored login flag and a non-empty user id are required.
     */
    private boolean isLoggedIn() {
        boolean status = MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false);
        if (!MyApplication.getUserID().isEmpty() && status) {
            return true;
        }
        // Opening the login screen is a side effect of the check; callers just return on false.
        Utils.addNextFragment(activity, new LoginSignUpFragment(), this, false);
        return false;
    }

    /**
     * Sends the new absolute quantity of the chosen variant, as ProductListFragment.addToCart does;
     * the cart badge changes when the quantity goes from 0 to 1 or back to 0.
     */
    private void addToCart(boolean add) {
        // The login check runs first, so a logged-out user is sent to login even when offline.
        if (!isLoggedIn() || !Utils.isOnline(activity, true)) {
            return;
        }
        VariantListModel variant = productResultModel.getVariantListModel().get(productResultModel.getSelecteVariant());
        // p_qty must be a whole-number string, or parseInt throws.
        int count = Integer.parseInt(variant.getP_qty());
        // Example: p_qty "0" plus add gives 1 and bumps the badge. "1" minus gives 0 and lowers
        // it. "0" minus stays 0, changes no badge and still sends "0".
        if (add) {
            count = count + 1;
            if (count == 1) {
                Utils.addToCartCount(true, activity);
            }
        } else if (count > 0) {
            count = count - 1;
            if (count == 0) {
                Utils.addToCartCount(false, activity);
            }
        }
        // The model holds the new quantity before the server answers. showResponseAddToCart
        // redraws it only on success.
        variant.setP_qty("" + count);
        progressDialog = Utils.showProgressDialog(activity, getString(R.string.please_wait), false);
        mainPresenter.addToCart(productResultModel.getProduct_id(), "" + count, MyApplication.getUserID(), variant.getVariant_id());
    }

    /**
     * The heart changes before the server answers, as in the product list.
     */
    private void likeUnLike() {
        if (!isLoggedIn() || !Utils.isOnline(activity, true)) {
            return;
        }
        String userId = MyApplication.getUserID();
        // A toggle that follows the same "true" test as bindWishlist, so the heart and the request
        // agree.
        if ("true".equalsIgnoreCase(productResultModel.getWishlist())) {
            productResultModel.setWishlist("false");
            mainPresenter.deleteWishlist(productResultModel.getProduct_id(), userId);
        } else {
            productResultModel.setWishlist("true");
            mainPresenter.addToWishlist(productResultModel.getProduct_id(), userId);
        }
        // The heart is redrawn at once from the flag just flipped.
        bindWishlist();
    }

    private void openGramDailog() {
        DialogFragmentSelectGram1 gramDialog = new DialogFragmentSelectGram1();
        Bundle bundle = new Bundle();
        bundle.putParcelable(activity.getString(R.string.bdl_model), productResultModel);
        gramDialog.setArguments(bundle);
        // Request code 999 links the dialog's answer to onActivityResult below.
        gramDialog.setTargetFragment(this, 999);
        gramDialog.show(getFragmentManager(), activity.getString(R.string.select_gm));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as a dismissed dialog, leaves the selection unchanged.
        if (requestCode == 999 && data != null) {
            ProductResultModel picked = data.getParcelableExtra(activity.getString(R.string.bdl_model));
            // Only the index is copied back. The rest of the returned model is ignored, so
            // quantities changed here are kept.
            productResultModel.setSelecteVariant(picked.getSelecteVariant());
            bindVariant();
        }
    }

    @Override
    public void onItemClick(View view, SliderImage obj) {
        CustomImageViewer imageViewer = new CustomImageViewer();
        Bundle bundle = new Bundle();
        // The viewer receives only the image name, under the key "image".
        bundle.putString("image", obj.getProduct_image_name());
        imageViewer.setArguments(bundle);
        Utils.addNextFragment(activity, imageViewer, this, false);
    }

    @Override
    public void showResponse(ProductMainModel response) {
        Utils.hideProgressDialogWhite(progressDialog);
        // On a status other than 1, or no details, the server message is shown and the previously
        // drawn product stays.
        if (response.getStatus() != 1 || response.getDetails() == null || response.getDetails().isEmpty()) {
            CustomToast.show(activity, response.getMsg());
            return;
        }
        // Read before the model is replaced, so the user's variant choice survives the reload.
        int selected = productResultModel.getSelecteVariant();
        productResultModel = response.getDetails().get(0);
        List<VariantListModel> variants = productResultModel.getVariantListModel();
        // DialogFragmentSelectGram1 sorts its copy and answers with the picked variant's pos.
        for (int i = 0; i < variants.size(); i++) {
            variants.get(i).setPos(i);
        }
        // Example: selected 2 with a new list of 2 variants is out of range and falls back to 0.
        productResultModel.setSelecteVariant(selected < variants.size() ? selected : 0);
        bindProduct();
        // A hidden fragment must not take the activity's toolbar from the visible one.
        if (!isHidden()) {
            initToolbar();
        }
    }

    @Override
    public void showResponseAddToCart(AddToCartResponseModel response) {
        Utils.hideProgressDialogWhite(progressDialog);
        if (response.getStatus() == 1) {
            // Only a successful change tells other screens to reload their product data.
            Constans.is_product_refress = true;
            // Redraws the quantity already written into the variant by addToCart.
            bindVariant();
        }
    }

    @Override
    public void showResponseAddToWishlist(WishMainModel response) {
        if (response.getStatus() == 1) {
            Constans.is_product_refress = true;
        }
    }

    @Override
    public void showResponseDeleteWishlist(WishMainModel response) {
        if (response.getStatus() == 1) {
            Constans.is_product_refress = true;
        }
    }

    @Override
    public void showWishlistResponse(ProductMainModel response) {
    }

    @Override
    public void showResponseProductSliderlist(ProductSliderMainModel response) {
    }

    @Override
    public void showError(String error) {
        // Ends any pending progress dialog before the error is shown as a toast.
        Utils.hideProgressDialogWhite(progressDialog);
        CustomToast.show(activity, error);
    }
}
