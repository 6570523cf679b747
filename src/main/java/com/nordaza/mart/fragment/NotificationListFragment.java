/*
 * Lists the user's notifications, fetched through an injected presenter, and opens order details
 * when an order notification is tapped. initComponents binds a shimmering skeleton over the
 * recycler before the request is sent. showResponse hides the skeleton and then either fills the
 * adapter or binds an empty-state layout. Errors and offline state show other static placeholder
 * layouts. onCreate must run first, because it stores the activity and injects the presenter that
 * getNotificationList uses.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.adapter.NotificationListAdapter;
import com.nordaza.mart.model.notification.NotificationDetails;
import com.nordaza.mart.model.notification.NotificationMainModel;
import com.nordaza.mart.model.order.OrderDetails;
import com.nordaza.mart.mvp.notification.DaggerNotificationScreenComponent;
import com.nordaza.mart.mvp.notification.NotificationScreen;
import com.nordaza.mart.mvp.notification.NotificationScreenModule;
import com.nordaza.mart.mvp.notification.NotificationScreenPresenter;
import com.nordaza.mart.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NotificationListFragment extends BaseFragment implements NotificationListAdapter.OnItemClickListener, NotificationScreen.View {

    private Activity activity;
    private List<NotificationDetails> notificationDetailsList;
    private NotificationListAdapter notificationListAdapter;
    private RecyclerView rvNotificationList;
    private FragmentActivity myContext;
    private SkeletonScreen skeletonProduct;
    @Inject
    NotificationScreenPresenter mainPresenter;


    /**
     * Injection happens here so that mainPresenter exists when onCreateView calls initComponents.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setupDagger();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        initComponents(view);
        setHasOptionsMenu(true);
        initToolbar();
        return view;
    }

    public void initComponents(View view) {
        // The adapter is built over this empty list; the rows arrive later through addData in
        // showResponse.
        notificationDetailsList = new ArrayList<>();
        rvNotificationList = view.findViewById(R.id.fragment_notification_rvNotification);
        setUpAdapterWithSkeletonView();
        getNotificationList();
    }

    private void setUpAdapterWithSkeletonView() {
        notificationListAdapter = new NotificationListAdapter(notificationDetailsList, activity, this);
        rvNotificationList.setAdapter(notificationListAdapter);
        notificationListAdapter.setOnItemClickListener(this);
        // The shimmering skeleton covers the adapter's rows until showResponse calls hide on it.
        skeletonProduct = Skeleton.bind(rvNotificationList)
                .adapter(notificationListAdapter)
                .load(R.layout.item_skeleton_product)
                .shimmer(true)
                .show();
    }


    /**
     * Sends the stored user id and the language, which defaults to "en", to the presenter. When
     * offline, no request is made and the no-internet layout replaces the loading skeleton.
     */
    private void getNotificationList() {
        if (Utils.isOnline(activity, true)) {
            String UserId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
            String LanguageId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_languageId), "en");
            mainPresenter.getNotificationList(UserId, LanguageId);
        } else {
            noInternet();
        }
    }

    private void setupDagger() {
        DaggerNotificationScreenComponent.builder().netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .notificationScreenModule(new NotificationScreenModule(this))
                .build().inject(this);
    }

    public void initToolbar() {
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar("" + getString(R.string.notification), false, true, false, false);
    }

    /**
     * When the fragment is shown again, only the toolbar is refreshed and the list is not
     * reloaded; any exception from the refresh is dropped.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                initToolbar();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onItemClick(View view, NotificationDetails obj) {
        // Only notifications of type "2" respond to a tap, opening order details for the
        // notification's order id under the order_id_bdl key; other types do nothing.
        if (obj.getType().equalsIgnoreCase("2")) {
            OrderDetails orderDetails = new OrderDetails();
            orderDetails.setOrderId(obj.getOrder_id());
            OrderDetailsFragment fragment = new OrderDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.order_id_bdl), orderDetails.getOrderId());
            fragment.setArguments(bundle);
            Utils.addNextFragment(activity, fragment, this, false);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host must be a FragmentActivity or this cast throws.
        myContext = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Rebinds the recycler to a static no-internet layout and stores it in skeletonProduct, so a
     * later hide acts on this placeholder.
     */
    private void noInternet() {
        skeletonProduct = Skeleton.bind(rvNotificationList)
                .load(R.layout.item_skeleton_internet)
                .shimmer(false)
                .show();
    }

    /**
     * Used both for a status other than 1 or null details and for errors, so a failed request
     * looks the same as an empty list.
     */
    private void emptyData() {
        skeletonProduct = Skeleton.bind(rvNotificationList)
                .load(R.layout.empty_product)
                .shimmer(false)
                .show();
    }

    @Override
    public void showResponse(NotificationMainModel notificationMainModel) {
        // The skeleton is hidden first in every case, and emptyData binds a new placeholder when
        // there is nothing to show.
        skeletonProduct.hide();
        if (notificationMainModel.getStatus() == 1 && notificationMainModel.getDetails() != null) {
            notificationDetailsList = notificationMainModel.getDetails();
            notificationListAdapter.addData(notificationDetailsList);
        } else {
            emptyData();
        }
    }

    @Override
    public void showError(String error) {
        emptyData();
    }
}
