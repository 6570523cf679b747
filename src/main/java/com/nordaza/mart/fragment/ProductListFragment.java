/*
 * Shows one scrollable list of products and lets the user change cart quantities, toggle wishlist
 * entries, pick a product variant, search by voice and open the cart or product details.
 * getInstance builds the arguments. onCreate reads them and injects the presenter. onCreateView
 * then builds an adapter behind a shimmer skeleton and asks the presenter for the list. The
 * presenter answers through the show* callbacks, which swap the skeleton for data, an empty layout
 * or an error layout. The row list, the pending wishlist position and the variant row index are
 * shared between the user handlers and those later callbacks. The static get_cart_amount totals
 * the server-side cart and drives the free-delivery banner held in SubcategoryFragment's static
 * views.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.adapter.ProductListAdapter;
import com.nordaza.mart.customecomponent.CustomTextView;
import com.nordaza.mart.dialog.DialogFragmentSelectGram1;
import com.nordaza.mart.dialog.DialogFragmnetFiltter;
import com.nordaza.mart.model.addtocart.AddToCartResponseModel;
import com.nordaza.mart.model.product.ProductMainModel;
import com.nordaza.mart.model.product.ProductResultModel;
import com.nordaza.mart.model.product.VariantListModel;
import com.nordaza.mart.model.product.slider.ProductSliderMainModel;
import com.nordaza.mart.model.subcategory.SubCategoryDetail;
import com.nordaza.mart.model.wishlist.WishMainModel;
import com.nordaza.mart.mvp.product.DaggerProductScreenComponent;
import com.nordaza.mart.mvp.product.ProductScreen;
import com.nordaza.mart.mvp.product.ProductScreenModule;
import com.nordaza.mart.mvp.product.ProductScreenPresenter;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;
import com.nordaza.mart.util.VolleyRequest;
import com.nordaza.mart.util.WsConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as both the adapter's click listener and the presenter's view, so every presenter result
 * comes back through the show* methods of this class.
 */
public class ProductListFragment extends BaseFragment implements ProductListAdapter.OnItemClickListener, ProductScreen.View {
    private RecyclerView rvProductList;
    private ProductListAdapter productListAdapter;
    private LinearLayoutManager mLayoutManager;
    private SkeletonScreen skeletonProduct;
    private ImageView ivFilter;
    private RelativeLayout rlFilter;
    private CustomTextView tvCategoryName;
    /**
     * Rows backing the adapter. showResponse replaces this list, and the cart, wishlist and
     * variant handlers index it by adapter position, so those positions must point into this same
     * list.
     */
    private List<ProductResultModel> productResultModelArrayList;
    /**
     * cateGoryName decides which presenter call loads the list. subcateId is the subcategory read
     * from the arguments and passed on each reload.
     */
    private String cateGoryId = "", cateGoryName = "", subcateId = "", subcateTempId = "";
    private Activity activity;
    private ProgressDialog progressDialog;
    private Bundle bundle;
    private ArrayList<SubCategoryDetail> subCategoryDetails;
    /**
     * position stays -1 unless a wishlist change is waiting for its response. gramPos is the row
     * whose variant dialog is open.
     */
    private int position=-1, gramPos = 0;
    private MenuItem item;
    /**
     * Request code for the speech recognizer result. The variant dialog uses 999 instead, so the
     * two results can be told apart in onActivityResult.
     */
    private final int REQ_CODE_SPEECH_INPUT = 1000;
    @Inject
    ProductScreenPresenter mainPresenter;
    private FragmentActivity myContext;
    /**
     * Static, so it holds the SubcategoryFragment from the most recent getInstance call for every
     * instance. onHiddenChanged uses it to refresh the pager after the cart screen was opened from
     * the toolbar.
     */
    private static SubcategoryFragment mainFragment1;
    /**
     * isVisiblepage mirrors setUserVisibleHint and gates the global subcategory id. isCart marks
     * that the cart was opened from the toolbar icon, so returning refreshes the pager instead of
     * this list.
     */
    private boolean isVisiblepage = false,isCart = false;
    /**
     * Set only inside the online branch of getProductList and reused by the voice search, so it
     * stays null until a list request has been made online.
     */
    private String lngId;

    /**
     * Stores the category id, the display name and the subcategory id found at postion.
     * ArrayList.get throws if postion is out of range. The context is used only to resolve the
     * bundle key strings.
     */
    public static Fragment getInstance(int postion, ArrayList<SubCategoryDetail> subCategoryDetails, String id, Context context, SubcategoryFragment mainFragment, String cat_name) {
        mainFragment1 = mainFragment;
        Bundle args = new Bundle();
        ProductListFragment myInnerFragment = new ProductListFragment();
        args.putString(context.getString(R.string.bdl_cateID), id);
        args.putString(context.getString(R.string.bdl_cateName), cat_name);
        args.putString(context.getString(R.string.bdl_subcateid), subCategoryDetails.get(postion).getSubcategory_id());
        myInnerFragment.setArguments(args);
        return myInnerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Injection must come before onCreateView, because initComponents goes on to call the
        // presenter through mainPresenter.
        setupDagger();
        bundle = getArguments();
        if (bundle != null) {
            Log.d("ProductListFragment", "postion==" + bundle.getString("postion"));
            cateGoryId = bundle.getString(activity.getString(R.string.bdl_cateID));
            subcateId = bundle.getString(activity.getString(R.string.bdl_subcateid));
            cateGoryName = bundle.getString(activity.getString(R.string.bdl_cateName));
        } else {
            // With no arguments the screen removes itself from the back stack, and the id and name
            // fields keep their empty-string defaults.
            getFragmentManager().popBackStack();
            CustomToast.show(getActivity(), "No product found.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        // Without this call, onCreateOptionsMenu would not run and the cart menu item would not be
        // set up.
        setHasOptionsMenu(true);
        initComponents(view);
        initToolbar();
        return view;
    }

    @Override
    public void initComponents(View v) {
        productResultModelArrayList = new ArrayList<>();
        rvProductList = v.findViewById(R.id.fragment_productlist_rvProductList);
        ivFilter = v.findViewById(R.id.fragment_productlist_ivFilter);
        rlFilter = v.findViewById(R.id.fragment_productlist_rlFilter);
        tvCategoryName = v.findViewById(R.id.fragment_productlist_tvBest);
        ivFilter.setOnClickListener(this);
        tvCategoryName.setText("" + cateGoryName);
        // The adapter must exist before the request is sent, because showResponse hands the
        // results to productListAdapter.
        setUpAdapterWithSkeletonView();
        getProductList(subcateId);
    }

    private void setUpAdapterWithSkeletonView() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvProductList.setLayoutManager(mLayoutManager);
        System.out.println("productResultModelArrayList " + productResultModelArrayList.size());
        productListAdapter = new ProductListAdapter(activity, productResultModelArrayList, this);
        rvProductList.setAdapter(productListAdapter);
        productListAdapter.setOnItemClickListener(this);
        // Shows shimmering placeholder rows in place of the real adapter until showResponse calls
        // hide on this skeleton.
        skeletonProduct = Skeleton.bind(rvProductList)
                .adapter(productListAdapter)
                .load(R.layout.item_skeleton_product)
                .shimmer(true)
                .show();
    }

    private void getProductList(String catid) {
        // Only a page that has been marked visible writes its id into the global
        // Constans.SUBCATEGORY_ID, so a page built while hidden does not overwrite the id of the
        // page on screen.
        if (isVisiblepage) {
            Constans.SUBCATEGORY_ID = catid;
        }
        if (Utils.isOnline(activity, true)) {
            String useId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
            lngId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_languageId), "en");

            // Chooses the request by comparing the display name, ignoring case, with localized
            // strings. "all", "whats_new" and "popular" all call getWhatsNewProductList, and
            // "top_sallers" calls getPopulerProductList. For search history, cateGoryId is passed
            // as the query. Any other name loads by category id plus the given subcategory id.
            if (cateGoryName.equalsIgnoreCase(activity.getString(R.string.all))) {
                mainPresenter.getWhatsNewProductList(useId, lngId);
            } else if (cateGoryName.equalsIgnoreCase(activity.getString(R.string.top_sallers))) {
                mainPresenter.getPopulerProductList(useId, lngId);
            } else if (cateGoryName.equalsIgnoreCase(activity.getString(R.string.whats_new))) {
                mainPresenter.getWhatsNewProductList(useId, lngId);
            } else if (cateGoryName.equalsIgnoreCase(activity.getString(R.string.popular))) {
                mainPresenter.getWhatsNewProductList(useId, lngId);
            } else if (cateGoryName.equalsIgnoreCase(activity.getString(R.string.search_history))) {
                mainPresenter.getSearchProductList(useId, cateGoryId, lngId);
            } else {
                mainPresenter.getProductList(cateGoryId, useId, catid, lngId);
            }
        } else {
            noInternet();
        }

    }

    /**
     * Binds a skeleton with no adapter, so the list shows the static internet placeholder without
     * shimmer. It also replaces the skeleton reference that showResponse later hides.
     */
    private void noInternet() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvProductList.setLayoutManager(mLayoutManager);
        skeletonProduct = Skeleton.bind(rvProductList)
                .load(R.layout.item_skeleton_internet)
                .shimmer(false)
                .show();
    }

    /**
     * Same mechanism as noInternet, but with the empty-product layout. It is used both when a
     * response has no rows and when an error is reported.
     */
    private void emptyData() {

        mLayoutManager = new LinearLayoutManager(getActivity());
        rvProductList.setLayoutManager(mLayoutManager);
        skeletonProduct = Skeleton.bind(rvProductList)
                .load(R.layout.empty_product)
                .shimmer(false)
                .show();
    }

    /**
     * Builds the component from the application's net component, so the application object must be
     * a MyApplication. The module receives this fragment as the view the presenter reports to.
     */
    private void setupDagger() {
        DaggerProductScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .productScreenModule(new ProductScreenModule(this)).build().inject( ProductListFragment.this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded for getProductList, which reads it before writing the global subcategory id.
        this.isVisiblepage = isVisibleToUser;
    }

    @Override
    public void showResponse(ProductMainModel productMainModel) {
        skeletonProduct.hide();
        Utils.hideProgressDialogWhite();
        if (productMainModel.getStatus() == 1 && productMainModel.getDetails().size() > 0) {
            // Installs a fresh layout manager before the data goes in, replacing the one bound
            // while the skeleton was shown.
            setupGriddata();
            productResultModelArrayList = productMainModel.getDetails();
            System.out.println("response " + productMainModel.getDetails());
            productListAdapter.addData(productResultModelArrayList);
            refressPage();
        } else {
            emptyData();
        }
    }

    private void refressPage()
    {
        // The Handler is tied to the calling thread's looper. It redraws the whole list 100 ms
        // after the data was handed to the adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                productListAdapter.notifyDataSetChanged();
            }
        }, 100);

    }

    private void setupGriddata() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvProductList.setLayoutManager(mLayoutManager);

    }


    public void initToolbar() {
        // Registers this fragment as Utils.curFragment. The filter row is hidden in both branches,
        // and the title is the wishlist label only when a target fragment is set.
        Utils.curFragment = this;
        if (getTargetFragment() != null) {
            rlFilter.setVisibility(View.GONE);
            ((HomeActivity) activity).setUpToolbar(activity.getString(R.string.my_wishlist), false, true, false, true);
        } else {
            rlFilter.setVisibility(View.GONE);
            ((HomeActivity) activity).setUpToolbar(cateGoryName, false, true, false, true);
        }
        ((HomeActivity) activity).getIvCart().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the toolbar route so that onHiddenChanged refreshes the pager, not this
                // list, when the screen is shown again.
                isCart=true;
                CartListFragment cartListFragment = new CartListFragment();
                Bundle bundle = new Bundle();
                bundle.putString(activity.getString(R.string.bdl_cateName), cateGoryName);
                cartListFragment.setArguments(bundle);
                // This toolbar path passes the category name and true to addNextFragment. The menu
                // item path below passes no arguments and false, and does not set isCart.
                Utils.addNextFragment(activity, cartListFragment, ProductListFragment.this, true);

            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Expects the inflated menu to contain menu_left. It turns that item into a cart shortcut
        // and hides the keyboard before switching screens.
        item = menu.findItem(R.id.menu_left);
        item.setVisible(true);
        item.setIcon(R.drawable.cart);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Utils.hideKeyboard(activity);
                CartListFragment cartListFragment = new CartListFragment();
                Utils.addNextFragment(activity, cartListFragment, ProductListFragment.this, false);
                return true;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                // Acts only when the shared refresh flag is set. The flag is cleared at once, so a
                // single change causes a single reload. Either the pager is refreshed after a
                // toolbar cart visit, or the list and the cart total are reloaded.
                if (Constans.is_product_refress) {
                    Constans.is_product_refress=false;
                    if(isCart)
                    {
                        mainFragment1.pagerferess();
                        isCart=false;

                    }else {
                        getProductList(subcateId);
                        get_cart_amount(getActivity(),"cartview_api");
                    }


                }
                // The toolbar and cart-icon listener are set again each time the fragment becomes
                // visible, whether or not a reload happened.
                initToolbar();
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onItemClick(View v, ProductResultModel productResultModel) {
        // Clears the toolbar-cart mark, so coming back from details follows the list-reload path.
        isCart=false;
        ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(activity.getString(R.string.bdl_model), productResultModel);
        bundle.putString(activity.getString(R.string.bdl_cateName), cateGoryName);
        productDetailsFragment.setArguments(bundle);
        Utils.addNextFragment(activity, productDetailsFragment, this, false);
    }

    /**
     * Called by the adapter. isPlus true adds one unit of the selected variant and false removes one.
     * The local quantity changes before the server call, so the row updates at once.
     */
    public void addToCart(boolean isPlus, int adapterPosition) {
        // Both a non-empty stored user id and the login flag are needed; otherwise the login
        // screen opens. The progress dialog shown here is closed by showResponseAddToCart or
        // showError.
        String userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        boolean status = MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false);

        if (userId != null && !userId.isEmpty() && status) {
            if (Utils.isOnline(activity, true)) {
                progressDialog = Utils.showProgressDialog(activity, getString(R.string.please_wait), false);
                // Works on the variant whose index getSelecteVariant returns. For example, with
                // p_qty "0" a plus makes count 1, raises the cart badge once and sends "1". With
                // p_qty "2" a minus sends "1" and leaves the badge alone.
                VariantListModel variantListModel = productResultModelArrayList.get(adapterPosition).getVariantListModel().get(productResultModelArrayList.get(adapterPosition).getSelecteVariant());
                int count = Integer.parseInt(variantListModel.getP_qty());
                if (isPlus) {
                    count = count + 1;
                    productResultModelArrayList.get(adapterPosition).getVariantListModel().get(productResultModelArrayList.get(adapterPosition).getSelecteVariant()).setP_qty("" + count);

                    if (count == 1) {
                        Utils.addToCartCount(true, activity);
                    }
                    addToCartlist(productResultModelArrayList.get(adapterPosition).getProduct_id(), "" + count, userId, variantListModel.getVariant_id(), adapterPosition);
                } else {
                    // A quantity already below 1 is clamped to "0" and not decremented, and the
                    // badge drops only when a decrement reaches 0.
                    if (count < 1) {
                        productResultModelArrayList.get(adapterPosition).getVariantListModel().get(productResultModelArrayList.get(adapterPosition).getSelecteVariant()).setP_qty("0");
                    } else {
                        count = count - 1;
                        productResultModelArrayList.get(adapterPosition).getVariantListModel().get(productResultModelArrayList.get(adapterPosition).getSelecteVariant()).setP_qty("" + count);

                        if (count == 0) {
                            Utils.addToCartCount(false, activity);
                        }
                    }
                    // In the clamped case, count keeps its parsed value, so a stored "0" is sent
                    // as "0".
                    addToCartlist(productResultModelArrayList.get(adapterPosition).getProduct_id(), "" + count, userId, variantListModel.getVariant_id(), adapterPosition);
                }
            } else {
                CustomToast.show(getActivity(), getString(R.string.check_connection));
            }
        } else {
            LoginSignUpFragment loginSignUpFragment = new LoginSignUpFragment();
            Utils.addNextFragment(activity, loginSignUpFragment, this, false);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Cached as a FragmentActivity so the filter dialog can use the support fragment manager.
        // The cast throws if the host is not a FragmentActivity.
        myContext = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // ivFilter is the only view given this listener here. Other clicks are left to
        // BaseFragment.onClick.
        if (view == ivFilter) {
            DialogFragmnetFiltter dialogFragmnetFiltter = DialogFragmnetFiltter.newInstance();
            dialogFragmnetFiltter.show(myContext.getSupportFragmentManager(), activity.getString(R.string.lbl_filter));
        }
    }

    public void likeUnLike(int adapterPosition) {
        // The position is kept for addWishlist or deleteWishlist and for the response handlers,
        // which clear it back to -1.
        position = adapterPosition;
        String userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        boolean status = MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false);

        if (userId != null && !userId.isEmpty() && status) {
            // The wishlist flag is a string compared with "true" ignoring case. Any other value
            // takes the add path.
            if (productResultModelArrayList.get(adapterPosition).getWishlist().equalsIgnoreCase("true")) {
                deleteWishlist("" + productResultModelArrayList.get(adapterPosition).getProduct_id(), userId);
            } else {
                addWishlist("" + productResultModelArrayList.get(adapterPosition).getProduct_id(), userId);
            }
        } else {
            // Without a user id and the login flag, the user sees a toast and the login screen
            // opens.
            CustomToast.show(getActivity(), "Please login after add to cart.");
            LoginSignUpFragment loginSignUpFragment = new LoginSignUpFragment();
            Utils.addNextFragment(activity, loginSignUpFragment, this, false);
        }
    }

    @Override
    public void showResponseAddToCart(AddToCartResponseModel addToCartResponseModel) {
        // The row quantity was already changed locally in addToCart. A success status only pushes
        // the same list to the adapter again, and the cart total is refreshed whatever the status.
        Utils.hideProgressDialogWhite(progressDialog);
        if (addToCartResponseModel.getStatus() == 1) {
            productListAdapter.addData(productResultModelArrayList);
        }

        get_cart_amount(getActivity(),"cartview_api");
    }

    /**
     * Static so that other screens can call it with only a Context. The api name selects the
     * handling. "cartview_api" sums quantity times discount_price and sets the banner.
     * "addressview_api" stores the delivery charge and minimum price, then calls itself with
     * "cartview_api".
     */
    public static void get_cart_amount(final Context context, final String api) {
        final String user_id = MyApplication.getmInstance().getSharedPreferences().
                getString(context.getString(R.string.preferances_userID), "");

        // With no stored user id, both banner views are hidden and no request is sent.
        if(user_id.isEmpty()){
            SubcategoryFragment.scooterImg.setVisibility(View.GONE);
            SubcategoryFragment.delivery_alert.setVisibility(View.GONE);
            return;
        }

        HashMap<String, String> data = new HashMap<>();
        data.put("user_id", user_id);
        data.put("lng_id", MyApplication.getmInstance().getSharedPreferences().
                getString(context.getString(R.string.preferances_languageId), "en"));

        new VolleyRequest(context, WsConstants.BASE_URL + api, data, new VolleyRequest.StringResponseListner() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if(api.equals("cartview_api")) {

                        if (jsonObject.getInt("status") == 1) {
                            Double total=0.0;
                            JSONArray jsonArray=jsonObject.getJSONArray("details");
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject product=jsonArray.getJSONObject(i);
                                // For example, items with quantity 2 at 50.0 and quantity 1 at
                                // 30.0 add up to 130.0.
                                total=total+product.getInt("product_qty")*product.getDouble("discount_price");
                            }
                            if(jsonArray.length()==0){
                                SubcategoryFragment.scooterImg.setVisibility(View.GONE);
                                SubcategoryFragment.delivery_alert.setVisibility(View.GONE);
                            }else if(total<ProductDetailsFragment.minimum_price){
                                Double left=ProductDetailsFragment.minimum_price-total;
                                SubcategoryFragment.delivery_alert.setText(context.getString(R.string.pricesymoble)+left.intValue()+" away from free delivery");
                                SubcategoryFragment.scooterImg.setVisibility(View.VISIBLE);
                                SubcategoryFragment.delivery_alert.setVisibility(View.VISIBLE);
                                SubcategoryFragment.delivery_alert.setTextColor(context.getResources().getColor(R.color.red));
                            }else if(total>=ProductDetailsFragment.minimum_price){
                                SubcategoryFragment.delivery_alert.setText("Yay! Free Delivery");
                                SubcategoryFragment.scooterImg.setVisibility(View.GONE);
                                SubcategoryFragment.delivery_alert.setVisibility(View.VISIBLE);
                                SubcategoryFragment.delivery_alert.setTextColor(context.getResources().getColor(R.color.green));
                            }else {
                                SubcategoryFragment.scooterImg.setVisibility(View.GONE);
                                SubcategoryFragment.delivery_alert.setVisibility(View.GONE);
                            }
                        }else {
                            SubcategoryFragment.scooterImg.setVisibility(View.GONE);
                            SubcategoryFragment.delivery_alert.setVisibility(View.GONE);
                        }

                    }else if(api.equals("addressview_api")){
                        ProductDetailsFragment.delivery_charge=jsonObject.getDouble("delivery_charge");
                        ProductDetailsFragment.minimum_price=jsonObject.getDouble("minimum_price");
                        // Chaining makes the cart check use the minimum price just received.
                        get_cart_amount(context,"cartview_api");
                    }

                } catch (Exception e) {
                    // Parse errors, such as a missing key, are only printed, and the banner views
                    // keep their previous state.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String response) {
                // A failed request hides both the scooter image and the banner.
                SubcategoryFragment.scooterImg.setVisibility(View.GONE);
                SubcategoryFragment.delivery_alert.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showResponseAddToWishlist(WishMainModel wishMainModel) {
        // The wishlist flag was already flipped before the request was sent. A success only
        // redraws the list and clears the pending position.
        if (wishMainModel.getStatus() == 1 && position != -1) {
            productListAdapter.notifyDataSetChanged();
            position = -1;
        }
    }

    @Override
    public void showResponseDeleteWishlist(WishMainModel wishMainModel) {
        if (wishMainModel.getStatus() == 1 && position != -1) {
            productListAdapter.notifyDataSetChanged();
            position = -1;
        }
    }

    @Override
    public void showWishlistResponse(ProductMainModel productMainModel) {

    }

    /**
     * adapterPosition is accepted but not read. The request goes out only when online, and the
     * presenter's reply arrives in showResponseAddToCart or showError.
     */
    private void addToCartlist(String productId, String quanity, String userId, String variantId, int adapterPosition) {
        if (Utils.isOnline(activity, true)) {
            mainPresenter.addToCart(productId, quanity, userId, variantId);
        } else {
            CustomToast.show(getActivity(), getString(R.string.check_connection));
        }
    }

    /**
     * Relies on position having been set by likeUnLike. The row is marked not wishlisted and
     * redrawn before the server answers.
     */
    private void deleteWishlist(String product_id, String userId) {
        if (Utils.isOnline(activity, true)) {
            productResultModelArrayList.get(position).setWishlist("false");
            mainPresenter.deleteWishlist(product_id, userId);
            productListAdapter.notifyDataSetChanged();
        } else {
            CustomToast.show(getActivity(), getString(R.string.check_connection));
        }
    }

    /**
     * Mirror of deleteWishlist: the row is marked wishlisted and redrawn before the request
     * completes.
     */
    private void addWishlist(String product_id, String userId) {
        if (Utils.isOnline(activity, true)) {
            productResultModelArrayList.get(position).setWishlist("true");
            mainPresenter.addToWishlist(product_id, userId);
            productListAdapter.notifyDataSetChanged();
        } else {
            CustomToast.show(getActivity(), getString(R.string.check_connection));
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Whichever request failed, the progress dialog is closed and the list is replaced by the
        // empty layout.
        Utils.hideProgressDialogWhite(progressDialog);
        Log.d("showResponse", "message==" + errorMessage);
        CustomToast.show(getActivity(), errorMessage);
        emptyData();
    }

    /**
     * Asks for free-form speech in the device's default locale. The result comes back to
     * onActivityResult under REQ_CODE_SPEECH_INPUT, and if no recognizer activity exists, only a
     * toast is shown.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.start_speaking));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            CustomToast.show(getActivity(), a.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");

        // A result with RESULT_OK is handled only when it belongs to the speech request. The
        // variant branch below runs only for results other than RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            // The top recognition result fills the search box and is searched at once, with the
            // user id, query and language in the order the history call in getProductList uses.
            if (requestCode == REQ_CODE_SPEECH_INPUT && null != data) {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                ((HomeActivity) activity).getEtSearch().setText(result.get(0));
                mainPresenter.getSearchProductList(userId, ((HomeActivity) activity).getEtSearch().getText().toString(), lngId);
            }
        } else if (requestCode == 999) {
            // Variant chosen in the gram selection dialog
            ProductResultModel productResultModel = data.getParcelableExtra(activity.getString(R.string.bdl_model));
            // Only the selected variant index is copied onto the row at gramPos before the list is
            // pushed to the adapter again.
            productResultModelArrayList.get(gramPos).setSelecteVariant(productResultModel.getSelecteVariant());
            productListAdapter.addData(productResultModelArrayList);
        }
    }

    /**
     * Stores the row in gramPos so onActivityResult can update it. The dialog receives that row's
     * model, and its target request code 999 sends its result back here. An empty variant list
     * opens no dialog.
     */
    public void openGramDailog(ArrayList<VariantListModel> variantListModels, int position, int selectedVariant) {
        gramPos = position;
        if (variantListModels.size() > 0) {
            DialogFragmentSelectGram1 gramDialog = new DialogFragmentSelectGram1();
            Bundle bundle = new Bundle();
            bundle.putParcelable(activity.getString(R.string.bdl_model), productResultModelArrayList.get(gramPos));
            gramDialog.setArguments(bundle);
            gramDialog.setTargetFragment(this, 999);
            gramDialog.show(getFragmentManager(), activity.getString(R.string.select_gm));
        }
    }

    @Override
    public void showResponseProductSliderlist(ProductSliderMainModel productSliderMainModel) {

    }
}
