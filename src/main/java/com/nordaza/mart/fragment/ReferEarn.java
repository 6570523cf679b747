/*
 * Shows the signed-in user's referral code and message, fetched from the get_referral_code
 * endpoint, and lets the user share that message as plain text. onCreate reads the user id, phone
 * and email from the app's shared preferences. onCreateView hides the code panel and share button,
 * sets up the toolbar and starts the request. Only a parsed successful response fills refer_code
 * and refer_msg and shows the panel and button, so the share action, which sends refer_msg, can be
 * reached only after that.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.Utils;
import com.nordaza.mart.util.VolleyRequest;
import com.nordaza.mart.util.WsConstants;

import java.util.HashMap;

import org.json.JSONObject;

public class ReferEarn extends Fragment {

    private Activity activity;
    TextView t1,text;
    Button share;
    TextView code;
    LinearLayout lay;
    /**
     * All start empty; refer_msg stays empty until page_api's response is parsed.
     */
    String  phone = "",email = "",userId = "",refer_code="",refer_msg="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        userId = MyApplication.getmInstance()
                .getSharedPreferences()
                .getString(getString(R.string.preferances_userID), "");
        phone = MyApplication.getmInstance()
                .getSharedPreferences()
                .getString(getString(R.string.preferances_userPhone), "");
        email = MyApplication.getmInstance()
                .getSharedPreferences()
                .getString(getString(R.string.preferances_emailId), "");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v1 = inflater.inflate(R.layout.refer_earn, container, false);

        lay = v1.findViewById(R.id.lay);
        t1 = v1.findViewById(R.id.t1);
        text = v1.findViewById(R.id.text);
        share = v1.findViewById(R.id.share);
        code = v1.findViewById(R.id.code);

        // Both stay hidden until a response parses, so a failed or malformed reply leaves nothing
        // on screen to share.
        lay.setVisibility(View.GONE);
        share.setVisibility(View.GONE);

        initToolBar();
        page_api();

        share.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_TEXT, refer_msg);
            startActivity(Intent.createChooser(sendIntent, "Share link!"));
        });

        return v1;
    }

    private void initToolBar() {
        Utils.curFragment = this;
        // The toolbar is set up only when the opener set a target fragment; the cast assumes the
        // host activity is HomeActivity.
        if (getTargetFragment() != null) {
            ((HomeActivity) activity).setUpToolbar(this.activity.getString(R.string.referal_code), false, true, false, true);
        }
    }

    private void page_api() {
        Utils.showProgressDialogWhite();

        // The id is read again from preferences rather than taken from the userId field, and is an
        // empty string when nothing is stored.
        final String mUserId = MyApplication.getmInstance()
                .getSharedPreferences()
                .getString(getString(R.string.preferances_userID), "");

        HashMap<String, String> param = new HashMap<>();
        param.put("user_id",mUserId);
        param.put("app_id", "com.nordaza.mart");

        new VolleyRequest(getActivity(), WsConstants.BASE_URL + "get_referral_code", param, new VolleyRequest.StringResponseListner() {
            @Override
            public void onResponse(String response) {
                // The dialog is hidden before parsing, so it closes even when the parsing below
                // throws.
                Utils.hideProgressDialogWhite();
                try {
                    JSONObject obj = new JSONObject(response);
                    // Expects a top-level details array whose first object holds referral_code,
                    // plus a top-level referral_msg; a missing key or an empty array throws, is
                    // caught below, and leaves the panel hidden.
                    refer_code = obj.getJSONArray("details").getJSONObject(0).getString("referral_code");
                    refer_msg = obj.getString("referral_msg");

                    lay.setVisibility(View.VISIBLE);
                    share.setVisibility(View.VISIBLE);

                    code.setText(refer_code.toUpperCase());
                    text.setText(refer_msg);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String volleyError) {
                // On a network error only the dialog closes; the panel and share button stay
                // hidden.
                Utils.hideProgressDialogWhite();
            }
        });
    }
}
