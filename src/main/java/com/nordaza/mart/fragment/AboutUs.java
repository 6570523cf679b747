/*
 * Shows a description page whose text comes from the fragment's "desc" argument, rendered as HTML.
 * onCreate caches the stored user ID, phone and email, then onCreateView inflates the layout,
 * fills the text and sets the toolbar.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.Utils;

public class AboutUs extends BaseFragment {

    String phone = "", email = "", userId = "", api = "";
    private Activity activity;

    TextView t1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        // Each value falls back to an empty string when its preference key has never been stored.
        userId = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        phone = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_userPhone), "");
        email = MyApplication.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_emailId), "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating layout
        View v = inflater.inflate(R.layout.about_us, container, false);
        initComponents(v);
        initToolBar();

        return v;

    }

    private void initToolBar() {
        // Records this fragment as the current one in a static field on Utils.
        Utils.curFragment = this;
        // The toolbar is set only when a target fragment is assigned; the host activity must then
        // be a HomeActivity for the cast.
        if (getTargetFragment() != null)
            ((HomeActivity) activity).setUpToolbar(getArguments().getString("title"), false, true, false, true);
    }

    @Override
    public void initComponents(View v) {
        t1 = v.findViewById(R.id.t1);
        // Parsing as HTML renders markup in the description as styled text instead of literal
        // tags.
        t1.setText(Html.fromHtml(getArguments().getString("desc")));
    }

}
