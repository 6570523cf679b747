/*
 * Confirmation page whose go-to-homepage button and close icon both restart HomeActivity and close
 * the current activity. While shown, it records itself as Utils.curFragment, sets the home title
 * in the toolbar and sets Constans.IS_HOME to true.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.Constans;
import com.nordaza.mart.util.Utils;

/**
 * Thank You Fragment
 */
public class ThankYouFragment extends BaseFragment {
    private Activity activity;
    private LinearLayout llContainer;
    private Button btnGoToHomepage;

    private long mLastClickTime = 0;
    private static int MAX_CLICK_INTERVAL = 1500;
    private ImageView ivClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thankyou_page, container, false);
        initToolbar();
        initComponents(view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached before onCreateView, because initToolbar and onClick both use it.
        activity = getActivity();
    }


    /**
     * Contains Initializations of all variables and objects
     */
    @Override
    public void initComponents(View view) {
        llContainer = view.findViewById(R.id.fragment_thankyou_llContainer);
        btnGoToHomepage = view.findViewById(R.id.fragment_thankyou_btnGotoHomePage);
        ivClose = view.findViewById(R.id.fragment_thankyou_ivClose);
        Constans.IS_HOME = true;
        // The fragment itself is the listener for both views, so they behave the same in onClick.
        btnGoToHomepage.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    public void initToolbar() {
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(
                activity.getString(R.string.nav_menu_home),
                false, false, false, false
        );
    }

    @Override
    public void onClick(View view) {
        Intent homeIntent = new Intent(activity, HomeActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing HomeActivity in the task is brought forward
        // and the activities above it are removed. Finishing the host afterwards drops this
        // screen.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
        activity.finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the shared toolbar and the options menu are set up
        // again.
        if (!hidden) {
            initToolbar();
            setHasOptionsMenu(true);

        }
    }
}
