/*
 * Backs a ViewPager of subcategory tabs, one ProductListFragment per SubCategoryDetail, with the
 * subcategory's name as the tab title. getItem builds each page from the full subcategory list,
 * its position, the category id and name, and the parent SubcategoryFragment. addData swaps the
 * list. Because getItemPosition returns POSITION_NONE, the pager then drops and rebuilds its
 * pages.
 */
package com.nordaza.mart.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordaza.mart.fragment.ProductListFragment;
import com.nordaza.mart.fragment.SubcategoryFragment;
import com.nordaza.mart.model.subcategory.SubCategoryDetail;

import java.util.ArrayList;

public class SubCategoryPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {


    private Context mContext;
    private SubcategoryFragment mainFragment;
    private String cateGoryName,categoryId;
    private ArrayList<SubCategoryDetail> subCategoryDetails;


    /**
     * Takes platform android.app fragment types, which the legacy FragmentStatePagerAdapter works
     * with, rather than the AndroidX ones.
     */
    public SubCategoryPagerAdapter(Activity context, FragmentManager fragmentManager,
                                   ArrayList<SubCategoryDetail> subCategoryDetails, String categoryId,
                                   SubcategoryFragment fragment, String cateGoryName) {
        super(fragmentManager);
        mContext = context;
        this.cateGoryName = cateGoryName;
        this.subCategoryDetails = subCategoryDetails;
        this.categoryId = categoryId;
        this.mainFragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when a page must be created. A state adapter may destroy
        // off-screen pages and call this again later for the same position.
        return ProductListFragment.getInstance(position, subCategoryDetails, categoryId,
                mContext, mainFragment, cateGoryName);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getCount() {
        // The count and the titles come from the same list, so positions 0 through getCount minus
        // one are valid for both.
        return subCategoryDetails.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subCategoryDetails.get(position).getSubcategory_name();
    }

    public void addData(ArrayList<SubCategoryDetail> subCategoryDetails) {
        this.subCategoryDetails = subCategoryDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are recreated on every data change
        return POSITION_NONE;
    }
}
