/*
 * Shows the logged-in user's order history as a single-column RecyclerView backed by
 * OrderListAdapter, with an injected OrderScreenPresenter doing the network work. onCreate
 * captures the activity and builds the Dagger component, so the presenter exists before
 * onCreateView starts loading. The list first shows a shimmering skeleton, which showResponse or
 * showError hides, and the presenter reports back through the OrderScreen.View callbacks.
 * cancelOrder and showReciepe are public entry points taking an OrderDetails. The first confirms
 * and sends a cancel request, then reloads on success; the second opens OrderDetailsFragment for
 * that order id.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.adapter.OrderListAdapter;
import com.nordaza.mart.model.cancelorder.CancelOrderModel;
import com.nordaza.mart.model.order.OrderDetails;
import com.nordaza.mart.model.order.OrderDetailsMainModel;
import com.nordaza.mart.model.order.OrderMainModel;
import com.nordaza.mart.mvp.order.DaggerOrderScreenComponent;
import com.nordaza.mart.mvp.order.OrderScreen;
import com.nordaza.mart.mvp.order.OrderScreenModule;
import com.nordaza.mart.mvp.order.OrderScreenPresenter;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderListFragment extends BaseFragment implements OrderScreen.View {

    private MenuItem item;
    private OrderListAdapter orderListAdapter;
    private GridLayoutManager mLayoutManager;
    private RecyclerView rvOrderList;
    private List<OrderDetails> orderListModelList;
    /**
     * Captured in onCreate and used in place of getActivity() by the later lifecycle methods and
     * dialogs.
     */
    private Activity activity;

    /**
     * Current skeleton overlay; noInternet and emptyData replace it, so a later hide() acts on the
     * most recent one.
     */
    private SkeletonScreen skeletonProduct;

    @Inject
    OrderScreenPresenter mainPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // activity must be set first, because the builder reads the application's net component
        // through it.
        setupDagger();
    }
    private void setupDagger() {
        // The module is built with this fragment as its view, and inject fills the @Inject
        // mainPresenter field.
        DaggerOrderScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext())
                        .getNetComponent())
                .orderScreenModule(new OrderScreenModule(OrderListFragment.this))
                .build()
                .inject(OrderListFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        initComponents(view);
        setHasOptionsMenu(true);
        initToolbar();
        return view;
    }



    @Override
    public void initComponents(View view) {
        rvOrderList = view.findViewById(R.id.fragment_orderlist_rvOrder);
         // A span count of 1 lays the orders out as one column.
         mLayoutManager = new GridLayoutManager(activity, 1);
        rvOrderList.setLayoutManager(mLayoutManager);
        getListData();
    }

    public void initToolbar() {
        Utils.curFragment = OrderListFragment.this;
        ((HomeActivity)activity).setUpToolbar(activity.getString(R.string.order_history), false, true,
                false,false );
    }

    private void getListData() {
        // A fresh empty list and adapter are bound before the skeleton, which wraps that adapter
        // until data arrives.
        orderListModelList = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(orderListModelList, activity,this);
        rvOrderList.setAdapter(orderListAdapter);
        skeletonProduct = Skeleton.bind(rvOrderList)
                .adapter(orderListAdapter)
                .load(R.layout.item_skeleton_product)
                .shimmer(true)
                .show();
        getOrderList();
    }

    private void getOrderList() {
        // When the user is not logged in, no request is made and the loading skeleton stays on
        // screen.
        boolean isLogin = MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false);
        if (isLogin) {
            String userIdStr = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
            // The defaults are an empty user id and language en when the preferences lack these
            // keys.
            String languageIdStr = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_languageId), "en");
            if (Utils.isOnline(activity, true)){
                mainPresenter.getOrderList(userIdStr,languageIdStr);
            }else {
                noInternet();
            }

        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        item = menu.findItem( R.id.menu_left);
        // findItem returns null when the menu has no menu_left item, and this call would then
        // throw.
        item.setVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the toolbar and the current-fragment marker whenever this fragment becomes
        // visible again; any exception is swallowed.
        if (!hidden) {
            try {
                initToolbar();
            }catch (Exception e){

            }
        }
    }

    @Override
    public void showResponse(OrderMainModel orderModel) {
        skeletonProduct.hide();
        // Both conditions are needed: status 1 with null details still shows the empty-state
        // layout.
        if (orderModel.getStatus()==1&&orderModel.getDetails()!=null) {
        orderListModelList=orderModel.getDetails();
        orderListAdapter.addData(orderListModelList);
        }else {
            emptyData();
        }
    }

    @Override
    public void showResponseDetails(OrderDetailsMainModel body) {

    }

    @Override
    public void showResponseCancelOrder(CancelOrderModel cancelOrderModel) {
        Utils.hideProgressDialogWhite();
        CustomToast.show(getActivity(), cancelOrderModel.getMsg());
        // The server msg is toasted on every result, and only status 1 triggers a reload of the
        // list.
        if (cancelOrderModel.getStatus()==1) {
            getOrderList();
        }
    }


    /**
     * Hides the dialog and the list skeleton, and shows the error text.
     */
    @Override
    public void showError(String error) {
        Utils.hideProgressDialogWhite();
        skeletonProduct.hide();
        CustomToast.show(getActivity(), error);
    }


    public void cancelOrder(OrderDetails orderDetails, int adapterPosition) {
        // The confirmation opens only when Utils.isOnline passes.
        if( Utils.isOnline(activity, true))
            confirmDailog(""+orderDetails.getOrderId(),orderDetails.getOrderStatus());
    }

    private void confirmDailog(final String order_id,final  String status) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.confirm_delete);
        alertDialogBuilder.setMessage(R.string.are_you_sure_delete);
        // The dialog is not cancelable, so the user must choose Yes or No.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.showProgressDialogWhite();
                        String userIdStr = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
                        // The progress dialog shown here is hidden in showResponseCancelOrder or
                        // showError. The third argument is always the fixed value 1.
                        mainPresenter.cancelOrder(userIdStr,order_id,"1");
                    }
                });

        // No does nothing beyond the dialog's default dismissal.
        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialogBuilder.show();
    }

    public void showReciepe(OrderDetails orderDetailsModel, int position) {
        if( Utils.isOnline(activity, true)) {
            OrderDetailsFragment orderdetailsfrag = new OrderDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.order_id_bdl), orderDetailsModel.getOrderId());
            orderdetailsfrag.setArguments(bundle);
            // The order id travels under the order_id_bdl key, which OrderDetailsFragment reads
            // from its arguments.
            Utils.addNextFragment(activity, orderdetailsfrag, OrderListFragment.this, false);
        }else
        CustomToast.show(getActivity(), activity.getString(R.string.check_connection));
    }

    private void noInternet() {
        // Shows a static offline layout in place of the list, without shimmer.
        skeletonProduct = Skeleton.bind(rvOrderList)
                .load(R.layout.item_skeleton_internet)
                .shimmer(false)
                .show();
    }
    private void emptyData() {
        // Static empty-state layout, used when the response has no orders or a non-1 status.
        skeletonProduct = Skeleton.bind(rvOrderList)
                .load(R.layout.empty_product)
                .shimmer(false)
                .show();
    }

}
