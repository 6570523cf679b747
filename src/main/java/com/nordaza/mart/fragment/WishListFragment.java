/*
 * Shows the signed-in user's wishlist as a vertical list and lets the user open a product, change
 * the cart quantity of its selected variant, remove it from the wishlist, or pick another variant
 * in a dialog. onCreate builds the Dagger component that fills mainPresenter, which must happen
 * before onCreateView reaches getProductList. Requests go out through the presenter, and results
 * come back through the ProductScreen.View callbacks (showWishlistResponse, showResponseAddToCart,
 * showResponseDeleteWishlist, showError). Those callbacks update productResultModelArrayList and
 * push it to the adapter again. The fields position, gramPos and progressDialog carry state from a
 * request to its callback.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.adapter.WishListAdapter;
import com.nordaza.mart.dialog.DialogFragmentSelectGram1;
import com.nordaza.mart.model.addtocart.AddToCartResponseModel;
import com.nordaza.mart.model.product.ProductMainModel;
import com.nordaza.mart.model.product.ProductResultModel;
import com.nordaza.mart.model.product.VariantListModel;
import com.nordaza.mart.model.product.slider.ProductSliderMainModel;
import com.nordaza.mart.model.wishlist.WishMainModel;
import com.nordaza.mart.mvp.product.DaggerProductScreenComponent;
import com.nordaza.mart.mvp.product.ProductScreen;
import com.nordaza.mart.mvp.product.ProductScreenModule;
import com.nordaza.mart.mvp.product.ProductScreenPresenter;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WishListFragment extends BaseFragment implements WishListAdapter.OnItemClickListener, ProductScreen.View {

    /**
     * Captured in onCreate and used for resources and for the casts to HomeActivity.
     */
    private Activity activity;
    /**
     * Holds the rows the adapter shows, which are addressed by index everywhere below. It is
     * replaced by the server list on load and changed in place by the cart and delete flows.
     */
    private List<ProductResultModel> productResultModelArrayList;
    private WishListAdapter wishListAdapter;
    private RecyclerView rvProductList;
    /**
     * position is the index whose wishlist delete is waiting for a response, and gramPos is the
     * index whose variant dialog is open; -1 means no delete has been requested yet.
     */
    private int position = -1, gramPos = 0;
    /**
     * Holds the most recently shown dialog, so each response callback and showError can hide it.
     */
    private ProgressDialog progressDialog;
    /**
     * Left package-private so the generated WishListFragment_MembersInjector can assign it.
     */
    @Inject
    ProductScreenPresenter mainPresenter;
    private MenuItem item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Must run here, because onCreateView calls initComponents, which calls getProductList,
        // which uses mainPresenter.
        setupDagger();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wishlist, container, false);
        initComponents(view);
        // Without this, onCreateOptionsMenu would not be called and the cart menu item would not
        // be set up.
        setHasOptionsMenu(true);
        initToolbar();
        return view;
    }

    @Override
    public void initComponents(View view) {
        // A fresh empty list is created each time the view is built, so the screen starts empty
        // until the wishlist response arrives.
        productResultModelArrayList = new ArrayList<>();
        rvProductList = view.findViewById(R.id.fragment_productlist_rvProductList);
        rvProductList.setLayoutManager(new LinearLayoutManager(activity));
        wishListAdapter = new WishListAdapter(activity, productResultModelArrayList, this);
        rvProductList.setAdapter(wishListAdapter);
        wishListAdapter.setOnItemClickListener(this);
        // The first load starts as soon as the views exist.
        getProductList();
    }

    /**
     * Sends a request only when online and logged in; otherwise nothing is sent and the list stays
     * empty. The language falls back to "en" and the user id to an empty string.
     */
    private void getProductList() {
        System.out.println("mainPresenter "+mainPresenter);
        if (Utils.isOnline(activity, true)) {
            boolean isLogin = MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false);
            if (isLogin) {
                String userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
                String langId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_languageId), "en");
                mainPresenter.getWishList(userId, langId);
            }
        }
    }

    private void setupDagger() {
        DaggerProductScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .productScreenModule(new ProductScreenModule(this))
                .build()
                .inject(this);
    }

    public void initToolbar() {
        // Records this fragment as the current one in the shared Utils state.
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(activity.getString(R.string.my_wishlist), false, true, false, true);
        ((HomeActivity) activity).getIvCart().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CartListFragment cartListFragment = new CartListFragment();
                Utils.addNextFragment(activity, cartListFragment, WishListFragment.this, true);
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Reuses the menu_left item as a cart button, so the inflated menu must contain that id.
        item = menu.findItem(R.id.menu_left);
        item.setVisible(true);
        item.setIcon(R.drawable.cart);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Utils.hideKeyboard(activity);
                CartListFragment cartListFragment = new CartListFragment();
                // Request code 222 marks this fragment as the cart's target; onActivityResult here
                // acts only on 999, so a 222 result causes no change.
                cartListFragment.setTargetFragment(WishListFragment.this, 222);
                Utils.addNextFragment(activity, cartListFragment, WishListFragment.this, false);
                return true;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The toolbar title and cart icon handler are set again whenever this fragment becomes
        // visible; any exception from doing so is ignored.
        if (!hidden) {
            try {
                initToolbar();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showResponse(ProductMainModel productMainModel) {

    }

    @Override
    public void onItemClick(View view, ProductResultModel productResultModel) {
        ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        // The product is passed to the details screen as a Parcelable under the bdl_model key.
        bundle.putParcelable(activity.getString(R.string.bdl_model), productResultModel);
        productDetailsFragment.setArguments(bundle);
        Utils.addNextFragment(activity, productDetailsFragment, this, false);
    }

    /**
     * Changes the quantity of the row's selected variant locally, then sends the new total to the
     * server. For example, "2" plus one becomes "3", and "1" minus one becomes "0", which also
     * lowers the cart badge. A user with no stored id is sent to the login screen instead.
     */
    public void addToCart(boolean isAdd, int pos) {
        String userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        if (!userId.isEmpty()) {
            if (Utils.isOnline(activity, true)) {
                // The dialog is hidden by showResponseAddToCart or showError.
                progressDialog = Utils.showProgressDialog(activity, getString(R.string.please_wait), false);
                VariantListModel variantListModel = productResultModelArrayList.get(pos).getVariantListModel().get(productResultModelArrayList.get(pos).getSelecteVariant());
                // p_qty is stored as a string and must parse as an integer, or this throws
                // NumberFormatException.
                int qty = Integer.parseInt(variantListModel.getP_qty());

                if (isAdd) {
                    qty = qty + 1;
                    productResultModelArrayList.get(pos).getVariantListModel().get(productResultModelArrayList.get(pos).getSelecteVariant()).setP_qty("" + qty);

                    // A total of 1 after adding means the variant went from 0 into the cart, so
                    // the badge count goes up once.
                    if (qty == 1)
                        Utils.addToCartCount(true, activity);

                    addToCartlist(productResultModelArrayList.get(pos).getProduct_id(), "" + qty, userId, variantListModel.getVariant_id(), pos);
                } else {
                    // Decrementing from 0 (or below) writes "0" and still sends the request, with
                    // the current qty value.
                    if (qty < 1)
                        productResultModelArrayList.get(pos).getVariantListModel().get(productResultModelArrayList.get(pos).getSelecteVariant()).setP_qty("0");
                    else {
                        qty = qty - 1;

                        productResultModelArrayList.get(pos).getVariantListModel().get(productResultModelArrayList.get(pos).getSelecteVariant()).setP_qty("" + qty);

                        // Reaching 0 means the variant left the cart, so the badge count goes
                        // down.
                        if (qty == 0)
                            Utils.addToCartCount(false, activity);
                    }

                    addToCartlist(productResultModelArrayList.get(pos).getProduct_id(), "" + qty, userId, variantListModel.getVariant_id(), pos);
                }
            }
        } else {
            LoginSignUpFragment loginSignUpFragment = new LoginSignUpFragment();
            Utils.addNextFragment(activity, loginSignUpFragment, this, false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Saves pos so the success callback knows which row to remove; the row stays visible until the
     * server confirms.
     */
    public void likeUnLike(int pos) {
        String userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        if (Utils.isOnline(activity, true)) {
            position = pos;
            progressDialog = Utils.showProgressDialog(activity, getString(R.string.please_wait), false);
            mainPresenter.deleteWishlist(productResultModelArrayList.get(pos).getProduct_id() + "", userId);
        }
    }

    @Override
    public void showWishlistResponse(ProductMainModel productMainModel) {

        // A status of 1 is treated as success. The server list replaces the field, so later index
        // lookups refer to the server's order.
        if (productMainModel.getStatus() == 1) {
            if (productMainModel.getDetails() != null) {
                productResultModelArrayList = productMainModel.getDetails();
                wishListAdapter.addData(productResultModelArrayList);
            }
        }
    }

    @Override
    public void showResponseProductSliderlist(ProductSliderMainModel productSliderMainModel) {

    }

    @Override
    public void showResponseAddToCart(AddToCartResponseModel addToCartResponseModel) {
        Utils.hideProgressDialogWhite(progressDialog);
        if (addToCartResponseModel.getStatus() == 1) {
            // Only a successful response pushes the list, with its changed quantities, back to the
            // adapter.
            wishListAdapter.addData(productResultModelArrayList);
        }
    }

    @Override
    public void showResponseAddToWishlist(WishMainModel wishMainModel) {
        if (wishMainModel.getStatus() == 1) {

        }
    }

    @Override
    public void showResponseDeleteWishlist(WishMainModel wishMainModel) {
        Utils.hideProgressDialogWhite(progressDialog);
        if (wishMainModel.getStatus() == 1) {
            // position is an int, so this removes by index using the value saved in likeUnLike.
            productResultModelArrayList.remove(position);
            wishListAdapter.addData(productResultModelArrayList);

        } else {
            // On failure the row is kept and the server's message is shown.
            CustomToast.show(getActivity(), wishMainModel.getMsg());
        }
    }

    private void addToCartlist(String productId, String quantity, String userId, String variantId, int pos) {
        if (Utils.isOnline(activity, true)) {
            // The presenter's reply comes back through showResponseAddToCart or showError.
            mainPresenter.addToCart(productId, quantity, userId, variantId);
        } else {
            CustomToast.show(getActivity(), getString(R.string.check_connection));
        }
    }

    @Override
    public void showError(String msg) {
        // Errors only hide the progress dialog; no message is shown from here.
        Utils.hideProgressDialogWhite(progressDialog);
    }

    /**
     * Opens the variant dialog only if the variant list is non-empty. The dialog receives the
     * whole product at this index, and request code 999 ties its result to onActivityResult.
     */
    public void openGramDailog(ArrayList<VariantListModel> variantListModels, int position, int selectedVariant) {

        gramPos = position;
        if (variantListModels.size() > 0) {
            DialogFragmentSelectGram1 dialogFragmentSelectGram = new DialogFragmentSelectGram1();
            Bundle bundle = new Bundle();
            bundle.putParcelable(activity.getString(R.string.bdl_model), productResultModelArrayList.get(gramPos));
            dialogFragmentSelectGram.setArguments(bundle);
            dialogFragmentSelectGram.setTargetFragment(this, 999);
            dialogFragmentSelectGram.show(getFragmentManager(), activity.getString(R.string.select_gm));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999: variant chosen in the gram selection dialog
        if (requestCode == 999) {
            // Expects a non-null Intent carrying the product under bdl_model.
            ProductResultModel productResultModel = data.getParcelableExtra(activity.getString(R.string.bdl_model));
            // Only the chosen variant index is copied back to the row saved in gramPos; the row's
            // other fields are not touched.
            productResultModelArrayList.get(gramPos).setSelecteVariant(productResultModel.getSelecteVariant());
            wishListAdapter.addData(productResultModelArrayList);
        }
    }
}
