/*
 * Shows one image full screen: the string under "image" in the arguments is loaded by Glide into
 * viewImage, and the close button pops this screen off the back stack. The toolbar is reset with
 * an empty title.
 */
package com.nordaza.mart.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.util.Utils;

public class CustomImageViewer extends BaseFragment {

    private Activity activity;
    ImageView closeScreen;
    ImageView viewImage;
    Bundle bundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here for initToolbar, which casts it to HomeActivity.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_image_viewer, container, false);
        initComponents(view);
        initToolbar();
        // Read after initComponents, so viewImage is found before Glide loads into it; with no
        // arguments the image stays empty.
        bundle = getArguments();


        if (bundle != null) {

            System.out.println(" image "+bundle.getString("image"));
            // Glide loads asynchronously and ties the request to the activity's lifecycle.
            Glide.with(getActivity()).load(bundle.getString("image")).into(viewImage);
        }
        return view;
    }

    public void initToolbar() {
        Utils.curFragment = this;
        ((HomeActivity) activity).setUpToolbar("", false, true, false, false);
    }

    @Override
    public void initComponents(View view) {
        closeScreen = view.findViewById(R.id.closeScreen);
        viewImage = view.findViewById(R.id.viewImage);


        closeScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops only this screen, back to the product it was opened from.
                getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The no-argument form of hideProgressDialogWhite is called here, unlike the calls
        // elsewhere that pass their own dialog.
        Utils.hideProgressDialogWhite();
    }


}
