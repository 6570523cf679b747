/*
 * Shows the subcategories of one category as swipeable pages under a tab strip, and opens on the
 * subcategory passed in the arguments. onCreate reads the category and subcategory ids and names
 * from the arguments and injects the presenter. onCreateView sets the toolbar, styles the tabs and
 * binds an empty pager adapter, and a delayed call then asks the presenter for the list. The
 * presenter answers through showResponse or showError. showResponse fills the adapter and moves to
 * the page whose id matches the requested subcategory. pagerferess returns to the page the
 * listener last recorded and refreshes the adapter and the cart amount.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.adapter.SubCategoryPagerAdapter;
import com.nordaza.mart.model.subcategory.SubCategoryDetail;
import com.nordaza.mart.model.subcategory.SubCategoryMainModel;
import com.nordaza.mart.mvp.subcategory.DaggerSubCategoryScreenComponent;
import com.nordaza.mart.mvp.subcategory.SubCategoryScreen;
import com.nordaza.mart.mvp.subcategory.SubCategoryScreenModule;
import com.nordaza.mart.mvp.subcategory.SubCategoryScreenPresenter;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

public class SubcategoryFragment extends BaseFragment implements SubCategoryScreen.View {
    private Activity activity;

    private ViewPager vpSubCategory;
    private TabLayout tlHome;
    private ProgressBar progressbar;
    /**
     * These two views are static, so code outside this instance can reach them. Each
     * initComponents call rebinds them to the new layout and starts them hidden, with empty text.
     */
    public static TextView delivery_alert;
    public static ImageView scooterImg;
    /**
     * Each of these four fields holds "" until onCreate reads the arguments. If a key is absent,
     * Bundle.getString returns null and replaces that default.
     */
    private String cateGoryId = "";
    private String subCatId = "";
    private String cateGoryName = "";
    private String subCatName = "";
    private SubCategoryPagerAdapter subCategoryPagerAdapter;
    private ArrayList<SubCategoryDetail> subCategoryDetails;
    /**
     * Holds the index last reported by onPageSelected. It stays 0 until the user changes page, and
     * pagerferess uses it to return to that page.
     */
    private int pageSelected = 0;

    @Inject
    SubCategoryScreenPresenter mainPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_subcategory, container, false);
        // onCreate runs before onCreateView, so cateGoryName is already read when the toolbar
        // title is set here.
        initToolbar();
        setHasOptionsMenu(true);
        initComponents(v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached because the argument keys, setupDagger and initToolbar all need
        // it.
        activity = getActivity();
        setupDagger();

        // The argument keys are string resources, so the sender must put values under the same
        // resource strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            cateGoryId = bundle.getString(activity.getString(R.string.bdl_cateID));
            cateGoryName = bundle.getString(activity.getString(R.string.bdl_cateName));
            subCatId = bundle.getString(activity.getString(R.string.bdl_subcateid));
            subCatName = bundle.getString(activity.getString(R.string.bdl_subcatename));
        } else {
            // Without arguments the fragment removes itself from the back stack, and its ids stay
            // "".
            getFragmentManager().popBackStack();
        }

    }

    @Override
    public void initComponents(View view) {
        progressbar = view.findViewById(R.id.progressbar);
        delivery_alert = view.findViewById(R.id.delivery_alert);
        scooterImg= view.findViewById(R.id.scooterImg);
        scooterImg.setVisibility(View.GONE);
        delivery_alert.setVisibility(View.GONE);
        delivery_alert.setText("");


        vpSubCategory = view.findViewById(R.id.fragment_home_vpHome);
        tlHome = view.findViewById(R.id.fragment_home_tlHome);
        subCategoryDetails = new ArrayList<>();

        // This loop restyles only direct TextView children of the tab layout; changeTabsFont later
        // walks two levels deeper into each tab.
        vpSubCategory.setOffscreenPageLimit(0);
        int tabsCount = tlHome.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            View tabViewChild = tlHome.getChildAt(j);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(activity, R.font.nunitobold),Typeface.NORMAL);
            }
        }
        tlHome.setSelectedTabIndicatorColor(Color.parseColor("#f3f3f3"));
        final float scale = getResources().getDisplayMetrics().density;
        // Converts 4 dp to pixels for the indicator height. At density 2.0, 4 * 2.0 gives 8 px; at
        // density 1.33, 5.32 is truncated by the cast to 5 px.
        int px = (int) (4 * scale);
        tlHome.setSelectedTabIndicatorHeight(px);
        tlHome.setTabTextColors(Color.parseColor("#dadada"), Color.parseColor("#ffffff"));

        FragmentManager.enableDebugLogging(true);
        // The adapter starts with an empty list and receives this fragment plus the category id
        // and name. Pages appear only after showResponse calls addData.
        subCategoryPagerAdapter = new SubCategoryPagerAdapter(getActivity(), getFragmentManager(), subCategoryDetails,
                cateGoryId, this,cateGoryName);
        vpSubCategory.setSaveFromParentEnabled(true);
        vpSubCategory.setAdapter(subCategoryPagerAdapter);
        vpSubCategory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageSelected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager builds the tabs from the adapter's pages, so the tabs follow whatever
        // the adapter holds.
        tlHome.setupWithViewPager(vpSubCategory);
        // The fetch is delayed 200 ms so it runs after the view setup has finished; it is skipped
        // if the fragment is gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    getSubCategoryList();
                }
            }
        }, 200);
        changeTabsFont();
        // The cart amount is requested here with the tag "addressview_api", while pagerferess uses
        // "cartview_api".
        ProductListFragment.get_cart_amount(getActivity(), "addressview_api");

    }

    /**
     * Assumes the tab layout's first child is a ViewGroup whose children are also ViewGroups;
     * otherwise the casts throw ClassCastException. It sets the bold font on every TextView found
     * inside each tab.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tlHome.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    getActivity().getAssets();
                    ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(activity, R.font.nunitobold));

                }
            }

        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * The cast means this fragment must be hosted by HomeActivity.
     */
    public void initToolbar() {
        ((HomeActivity) activity).setUpToolbar(
                "" + cateGoryName,
                false, true, false, true
        );

    }


    /**
     * Only the category id and the language id are sent, with "en" as the fallback language.
     * subCatId is used later, only to pick the starting page. When offline, no request is made and
     * a connection toast is shown.
     */
    private void getSubCategoryList() {
        if (Utils.isOnline(getActivity(), true)) {
            SharedPreferences sharedPreferences = MyApplication.getmInstance().getSharedPreferences();
            String lang = sharedPreferences.getString(getString(R.string.preferances_languageId), "en");
            mainPresenter.getSubcategoryList(cateGoryId, lang);
        } else
            CustomToast.show(getActivity(), getString(R.string.check_connection));
    }


    /**
     * Injects mainPresenter through a module bound to this view. It must run before
     * getSubCategoryList, and it needs the application context to be MyApplication.
     */
    private void setupDagger() {
        DaggerSubCategoryScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .subCategoryScreenModule(new SubCategoryScreenModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Other fragments also call setUpToolbar on HomeActivity, so the title is set again
        // whenever this fragment is shown.
        if (!hidden)
            initToolbar();
    }


    @Override
    public void showResponse(SubCategoryMainModel subCategoryList) {
        // The progress bar is hidden before the status check, so it disappears in both branches.
        progressbar.setVisibility(View.GONE);
        // Only status 1 with a non-null list counts as success; anything else shows the connection
        // toast.
        if (subCategoryList.getStatus() == 1 && subCategoryList.getSubCategory() != null) {
            subCategoryDetails = (ArrayList<SubCategoryDetail>) subCategoryList.getSubCategory();
            subCategoryPagerAdapter.addData(subCategoryDetails);
            // Picks the first page whose id equals subCatId. For example, with ids "4", "7", "9"
            // and subCatId "7", the pager scrolls to index 1; if nothing matches, it stays on page
            // 0.
            for (int i = 0; i < subCategoryDetails.size(); i++) {
                if (subCategoryDetails.get(i).getSubcategory_id().equals(subCatId)) {
                    vpSubCategory.setCurrentItem(i, true);
                    break;
                }
            }
        } else {
            CustomToast.show(getActivity(), getString(R.string.check_connection));

        }


    }

    @Override
    public void showError(String error) {
        progressbar.setVisibility(View.GONE);
        CustomToast.show(getActivity(), error);
    }

    public void pagerferess(){
       // After 100 ms the pager returns to pageSelected, then the adapter redraws and the cart
       // amount is fetched again.
       vpSubCategory.postDelayed(new Runnable() {
           @Override
           public void run() {

               vpSubCategory.setCurrentItem(pageSelected);
               subCategoryPagerAdapter.notifyDataSetChanged();
               ProductListFragment.get_cart_amount(getActivity(), "cartview_api");

           }
       },100);
    }
}
