/*
 * Runs a live product search as the user types and hands the chosen product back to the fragment
 * that opened this screen. Each text change goes to doSearch, which shows a shimmering skeleton
 * over the list and asks the injected SearchListScreenPresenter for results. The presenter answers
 * through showResponse or showError, and both hide that skeleton. Picking an item clears the text,
 * hides the keyboard, passes the item to the target fragment's onActivityResult with request code
 * 1058 and pops the back stack. setupDagger must run in onCreate before any search, because
 * doSearch calls mainPresenter.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.adapter.SearchListProductListAdapter;
import com.nordaza.mart.model.search.SearchMainModel;
import com.nordaza.mart.model.search.SearchModelDetail;
import com.nordaza.mart.mvp.search.DaggerSearchListScreenComponent;
import com.nordaza.mart.mvp.search.SearchListPostScreen;
import com.nordaza.mart.mvp.search.SearchListScreenModule;
import com.nordaza.mart.mvp.search.SearchListScreenPresenter;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchFragment extends BaseFragment
        implements SearchListPostScreen.View,
        SearchListProductListAdapter.OnItemClickListener {

    private Activity activity;
    @Inject
    SearchListScreenPresenter mainPresenter;
    private RecyclerView rvProduct;
    private EditText etSearch;
    private RelativeLayout llEmpyt;
    private ImageView ivClose;
    /**
     * Backing list given to the adapter; results reach the adapter through addData, not by
     * changing this list.
     */
    private List<SearchModelDetail> productModelList;
    private SearchListProductListAdapter searchListProductListAdapter;
    private SkeletonScreen skeletonScreenProduct;
    private final int REQ_CODE_SPEECH_INPUT = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setupDagger();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        initComponents(view);
        initToolbar();
        return view;
    }

    /**
     * Builds the search component from the application's network component and a module that holds
     * this fragment as the view, then injects mainPresenter; the cast assumes the application
     * context is MyApplication.
     */
    private void setupDagger() {
        DaggerSearchListScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .searchListScreenModule(new SearchListScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initComponents(View view) {
        productModelList = new ArrayList<>();
        rvProduct = view.findViewById(R.id.fragment_search_rvProduct);
        etSearch = view.findViewById(R.id.fragment_search_etSearch);
        ivClose = view.findViewById(R.id.fragment_search_ivSearchClose);
        llEmpyt = view.findViewById(R.id.llEmpyt);

        rvProduct.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        searchListProductListAdapter = new SearchListProductListAdapter(activity, productModelList);
        searchListProductListAdapter.setOnItemClickListener(this);
        rvProduct.setAdapter(searchListProductListAdapter);
        // Clicks on the close icon go to this fragment's onClick, which hides the keyboard and
        // pops the back stack.
        ivClose.setOnClickListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            // Runs after every edit, so each keystroke starts a new search; empty text shows the
            // empty state instead.
            public void afterTextChanged(Editable s) {
                doSearch(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the empty state as soon as the field is cleared; afterTextChanged then
                // takes the same branch in doSearch.
                if (s.toString().isEmpty()) {
                    llEmpyt.setVisibility(View.VISIBLE);
                    rvProduct.setVisibility(View.GONE);
                }
            }
        });

        // Words spoken on the home screen arrive as "query" and are searched at once.
        if (getArguments() != null) {
            // Setting the text here fires the watcher added above, so a query passed in the
            // arguments is searched right away.
            etSearch.setText(getArguments().getString("query"));
        }
        etSearch.requestFocus();
        showForceKeyboard();
    }

    private void showForceKeyboard() {

        final Handler handler = new Handler();
        // Waits 300 ms, then forces the keyboard; toggleSoftInput toggles, so a keyboard that is
        // already showing would be hidden instead.
        handler.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }, 300);
    }

    private void hideForceKeyBoard() {
        // getCurrentFocus can return null when no view has focus; the catch swallows that, and the
        // keyboard stays as it was.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doSearch(String text) {
        if (text.isEmpty()) {
            llEmpyt.setVisibility(View.VISIBLE);
            rvProduct.setVisibility(View.GONE);
            return;
        }

        if (Utils.isOnline(activity, true)) {
            rvProduct.setVisibility(View.VISIBLE);
            rvProduct.setVisibility(View.GONE);
            // The skeleton covers the list until showResponse or showError hides it; it is given
            // the real adapter, which the library puts back when the skeleton is hidden.
            skeletonScreenProduct = Skeleton.bind(rvProduct)
                    .adapter(searchListProductListAdapter)
                    .load(R.layout.item_skeleton_product)
                    .shimmer(true)
                    .show();

            // The language defaults to "en" when none is stored.
            final String languageId = MyApplication.getLangId();

            // Each call rebinds skeletonScreenProduct, so the callbacks below hide whichever
            // skeleton was shown last.
            mainPresenter.getSearchList(text, languageId);
        } else {
            rvProduct.setVisibility(View.VISIBLE);
            // When offline, the list area shows the static empty_product layout without shimmer,
            // and no request is sent.
            skeletonScreenProduct = Skeleton.bind(rvProduct)
                    .load(R.layout.empty_product)
                    .shimmer(false)
                    .show();
        }
    }

    public void initToolbar() {
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(this.activity.getString(R.string.nav_menu_home), false, false,
                false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the close icon is handled here; the base class sees every click first.
        if (ivClose == view) {
            hideForceKeyBoard();
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sets up the toolbar and curFragment again when a fragment transaction shows this
        // fragment after hiding it; failures are only logged.
        if (!hidden) {
            try {
                initToolbar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showResponse(SearchMainModel responseModel) {
        // skeletonScreenProduct is null until doSearch has bound one, so this assumes a search ran
        // first.
        skeletonScreenProduct.hide();
        // Results are shown only when status is 1 and the category list is not empty; any other
        // status, or an empty list, shows the empty_product layout.
        if (responseModel.getStatus() == 1) {
            if (responseModel.getCategoryDetails().size() > 0) {
                llEmpyt.setVisibility(View.GONE);
                rvProduct.setVisibility(View.VISIBLE);
                // The new items go to the adapter's addData; whether they are appended to earlier
                // results or replace them depends on the adapter.
                searchListProductListAdapter.addData(responseModel.getCategoryDetails());
            } else {
                skeletonScreenProduct = Skeleton.bind(rvProduct)
                        .load(R.layout.empty_product)
                        .shimmer(false)
                        .show();
            }
        } else {
            skeletonScreenProduct = Skeleton.bind(rvProduct)
                    .load(R.layout.empty_product)
                    .shimmer(false)
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initToolbar();
    }

    @Override
    public void showError(String error) {
        skeletonScreenProduct.hide();
        CustomToast.show(getActivity(), error);
    }

    @Override
    public void onItemClickProduct(View view, SearchModelDetail model) {
        // Clearing the text fires the watcher, which shows the empty state before the fragment is
        // popped.
        etSearch.setText("");
        hideForceKeyBoard();
        Intent intent = new Intent();
        intent.putExtra(activity.getString(R.string.bdl_model), model);
        // Returns the chosen model to the target fragment as if from a started activity, with
        // request code 1058 and RESULT_OK.
        getTargetFragment().onActivityResult(1058, Activity.RESULT_OK, intent);
        getFragmentManager().popBackStack();
    }
}
