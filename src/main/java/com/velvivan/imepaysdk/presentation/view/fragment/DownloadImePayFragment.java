/*
 * Explains why the payment cannot continue and offers a button that opens the wallet app, or its
 * store page when the app is not installed. The status code and text come from the fragment
 * arguments under the keys "Status" and "Description", read in onViewCreated once the views are
 * bound. The status decides the button. It is shown for the MISSNEPAL and not-registered cases,
 * shown and relabelled add_now for insufficient balance, and hidden for the ticket-limit case.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velvivan.imepaysdk.R;

import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_EXCEEDED_100_TICKETS;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_INSUFFICIENT_BALANCE;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_NEGATIVE_MISSNEPAL;
import static com.velvivan.imepaysdk.utils.Constants.RESPONSE_STATUS_NOT_REGISTERED_CUSTOMER;

public class DownloadImePayFragment extends BaseFragment implements View.OnClickListener {
    Button download;
    TextView desc;

    Bundle bundle;
    String description;
    int status;
    /**
     * The install check and the store link both use this package name.
     */
    private final String IMEPAY_PACKAGE_NAME = "com.velvivan.imepay";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dowload_imepay, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        download = view.findViewById(R.id.btn_downloadImepay);
        desc = view.findViewById(R.id.tv_desc);
        init();
    }

    public void init(){
        hideKeyboard();
        // A missing "Status" key reads as 0, and a missing "Description" reads as null.
        bundle = getArguments();
        status = bundle.getInt("Status");
        description = bundle.getString("Description");
        showDescription(status, description);
        download.setOnClickListener(this);
    }

    private void showDescription(int status, String description){
        // A status not listed here sets nothing, so the text and button stay as the layout defines
        // them.
        switch(status){
            case RESPONSE_STATUS_NEGATIVE_MISSNEPAL:
            case RESPONSE_STATUS_NOT_REGISTERED_CUSTOMER:
                desc.setText(description);
                download.setVisibility(View.VISIBLE);
                break;
            case RESPONSE_STATUS_EXCEEDED_100_TICKETS:
                desc.setText(description);
                download.setVisibility(View.INVISIBLE);
                break;
            case RESPONSE_STATUS_INSUFFICIENT_BALANCE:
                desc.setText(description);
                download.setVisibility(View.VISIBLE);
                download.setText(R.string.add_now);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        try {
            if (isPackageInstalled(getContext())) {
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage
                        (IMEPAY_PACKAGE_NAME);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK opens the store in its own task, apart from the SDK's activity stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=" + (IMEPAY_PACKAGE_NAME)));
                startActivity(intent);
            }
        } catch (Exception e) {
            // No launch intent, or nothing installed to open the store link.
            Toast.makeText(getContext(), "IME Pay could not be opened.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo with flags 0 serves only as an existence check, because it throws
     * NameNotFoundException when the package is absent.
     */
    private boolean isPackageInstalled(Context context) {

        try {
            context.getPackageManager().getPackageInfo(IMEPAY_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
