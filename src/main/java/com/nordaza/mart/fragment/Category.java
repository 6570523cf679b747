/*
 * Shows a two-column grid of categories read from a JSON array string passed in the fragment
 * arguments under "data", each cell showing a name and an image. Tapping a cell's image opens
 * SubcategoryFragment with that category's id and name. initToolbar sets the host's toolbar title
 * and binds its cart and search controls to open the cart list and the search screen. It runs on
 * creation and again whenever the fragment is shown after being hidden. The host activity must be
 * a HomeActivity, since the toolbar calls cast to it.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.ItemDecorationAlbumColumns;
import com.nordaza.mart.util.JsonUtils;
import com.nordaza.mart.util.Utils;

import org.json.JSONArray;

public class Category extends BaseFragment {

    /**
     * Taken from getActivity in onCreateView and used later by the click listeners to build
     * bundles and push fragments.
     */
    private Activity activity;
    private RecyclerView categoryRecyclerView;
    private MenuItem item;
    /**
     * Created with view type 1, the only type onCreateViewHolder inflates; getItemViewType reports
     * it for every position.
     */
    private RecyclerViewAdapter categoryAdapter = new RecyclerViewAdapter(1);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Set before initComponents and initToolbar, which both read it.
        activity = getActivity();
        initComponents(view);
        initToolbar();
        return view;
    }

    @Override
    public void initComponents(View view) {
        categoryRecyclerView = view.findViewById(R.id.categoryRecyclerView);
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryRecyclerView.setNestedScrollingEnabled(false);
        // The decoration is given 2 columns to match the grid's span of 2, with a _2sdp pixel gap.
        categoryRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(getResources().getDimensionPixelSize(R.dimen._2sdp), 2));
        // Null arguments, a missing "data" key or text that isn't a JSON array all throw into the
        // catch below, which only prints the trace. The adapter then keeps its empty array and the
        // grid shows no cells.
        try {
            Bundle data = getArguments();
            String listString = data.getString("data");
            JSONArray jsonArray = new JSONArray(listString);
            categoryAdapter.update(jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initToolbar() {
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(activity.getString(R.string.nav_menu_category), false, true, false, true);

        ((HomeActivity) activity).getIvCart().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart fragment is pushed with this fragment as its origin and true as the
                // last flag, where category taps pass false.
                CartListFragment nextFrag = new CartListFragment();
                Utils.addNextFragment(activity, nextFrag, Category.this, true);

            }
        });
        ((HomeActivity) activity).getIvSpeack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ((HomeActivity) activity).getEtSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFragment nextFrag = new SearchFragment();
                // SearchFragment gets this fragment as its target fragment with request code 1058.
                nextFrag.setTargetFragment(Category.this, 1058);
                Utils.addNextFragmentFadeAnim(activity, nextFrag, Category.this);

            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The left menu item is kept in the item field and hidden on this screen.
        this.item = menu.findItem(R.id.menu_left);
        this.item.setVisible(false);
    }

   @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // The cart and search views belong to HomeActivity and other screens may set their
            // listeners, so the title and listeners are set again each time this fragment is
            // shown; any exception is only printed.
            if (!hidden) {
                initToolbar();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int viewType;
        /**
         * Starts empty so getItemCount is 0 until update supplies the parsed array.
         */
        private JSONArray jsonArray = new JSONArray();

        public RecyclerViewAdapter(int Type) {
            this.viewType = Type;
        }

        /**
         * Replaces the whole array and redraws every cell; no per-item change is computed.
         */
        public void update(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }


        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            switch (type) {
                case 1:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_cate_list, parent, false);
                    return new ViewHolderCategory(view);

            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            switch (getItemViewType(position)) {

                case 1:
                    ((ViewHolderCategory) holder).bind(position);
                    break;

            }
        }

        @Override
        public int getItemCount() {
            return jsonArray.length();
        }

        private class ViewHolderCategory extends RecyclerView.ViewHolder {
            private ImageView image;
            private TextView name;


            public ViewHolderCategory(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.tvCategoryName);

            }

            public void bind(int position) {

                // JsonUtils reads the object at this position; category_id is captured here, so
                // the listener uses the id from bind time.
                JsonUtils json = new JsonUtils(jsonArray, position);
                String category_id = json.getString("category_id");
                name.setText(json.getString("category_name"));
                MyApplication.setImageView(null, json.getString("image"), image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SubcategoryFragment fragment = new SubcategoryFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(activity.getString(R.string.bdl_cateID), category_id);
                        // The name sent is the label's text at tap time, which bind set from
                        // category_name.
                        bundle.putString(activity.getString(R.string.bdl_cateName), name.getText().toString());
                        fragment.setArguments(bundle);
                        Utils.addNextFragment(activity, fragment, Category.this, false);
                    }
                });
            }

        }
    }
}
