/*
 * Settings screen that opens the terms and privacy dialogs and switches the app language between
 * English and Arabic. initComponents checks the radio button for the stored language before it
 * attaches the change listener, so that first check saves nothing and restarts nothing. Choosing a
 * language stores it under the language preference key, applies it through Utils.setLanguage and
 * restarts HomeActivity. Taps on the two policy rows reach onClick, which shows the matching
 * dialog with a tag taken from its label.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.dialog.DialogFragmentPrivacy;
import com.nordaza.mart.dialog.DialogFragmentTerms;
import com.nordaza.mart.util.Utils;

public class SettingFragment extends BaseFragment {

    private Activity activity;
    private RelativeLayout rlPrivacyPolicy, rlTerms;
    private RadioGroup rgLng;
    private RadioButton rbEnglish, rbArabic;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        initToolbar();
        setHasOptionsMenu(true);
        initComponents(rootView);
        return rootView;
    }

    @Override
    public void initComponents(View rootView) {
        rlPrivacyPolicy = rootView.findViewById(R.id.fragment_setting_rlPrivacy);
        rlTerms = rootView.findViewById(R.id.fragment_setting_rlTermOfUse);
        rgLng = rootView.findViewById(R.id.rgLng);
        rbEnglish = rootView.findViewById(R.id.rbEnglish);
        rbArabic = rootView.findViewById(R.id.rbArabic);

        rlPrivacyPolicy.setOnClickListener(this);
        rlTerms.setOnClickListener(this);

        // Falls back to "en" when no language is stored, so English is checked on first use; any
        // stored value other than "en" checks Arabic.
        final String languageId = MyApplication.getmInstance()
                .getSharedPreferences()
                .getString(getString(R.string.preferances_languageId), "en");

        if (languageId.equalsIgnoreCase("en")) {
            rbEnglish.setChecked(true);
            rbArabic.setChecked(false);
        } else {
            rbArabic.setChecked(true);
            rbEnglish.setChecked(false);
        }

        rgLng.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = rootView.findViewById(checkedId);
                String language;

                // The choice is read from the button's label, compared case-insensitively with the
                // localized English string; any other button maps to "ar".
                if (rb.getText().toString().equalsIgnoreCase(activity.getString(R.string.english))) {
                    language = "en";
                } else {
                    language = "ar";
                }

                // Stored before the restart, so the new choice is what later reads of this
                // preference see, including this screen's next initComponents.
                MyApplication.getmInstance().savePreferenceDataString(
                        activity.getString(R.string.preferances_languageId), "" + language);
                Utils.setLanguage(activity, language);
                restartApp();
            }
        });
    }

    private void restartApp() {
        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP removes the activities stacked above an existing HomeActivity in the task, so
        // the relaunch does not pile a new screen on top of the old ones.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == rlTerms) {
            new DialogFragmentTerms().show(getFragmentManager(), activity.getString(R.string.lbl_TermsOfUse));
        } else if (view == rlPrivacyPolicy) {
            new DialogFragmentPrivacy().show(getFragmentManager(), activity.getString(R.string.lbl_PrivacyPolicy));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the left menu item while this screen is shown; the setHasOptionsMenu call in
        // onCreateView is what makes this callback run.
        menu.findItem(R.id.menu_left).setVisible(false);
    }

    public void initToolbar() {
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar(activity.getString(R.string.settings), false, true,
                false, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores this screen's toolbar title when it is shown again; failures are only logged.
        if (!hidden) {
            try {
                initToolbar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
