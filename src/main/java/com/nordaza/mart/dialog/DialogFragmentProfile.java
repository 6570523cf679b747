/*
 * Lets the user edit the profile stored in shared preferences: first name, last name, phone, email
 * and picture. The dialog opens with the fields filled from preferences. Save checks the first
 * name and phone, then sends the values and any new picture path through an injected presenter.
 * Changing the picture first needs camera and storage permission, then a bottom menu starts a
 * gallery or camera activity (requests 127 and 128). The results go back through
 * CropHelper.handleResult with this fragment as the CropHandler, and its onCompressed callback
 * sets imagePath and the preview. On status 1 the returned details are written back to
 * preferences, and the target fragment is told through onActivityResult with code 999.
 */
package com.nordaza.mart.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.imagecrop.BitmapUtil;
import com.nordaza.mart.imagecrop.CropHandler;
import com.nordaza.mart.imagecrop.CropHelper;
import com.nordaza.mart.imagecrop.CropParams;
import com.nordaza.mart.model.profile.ProfileMainModel;
import com.nordaza.mart.mvp.profile.DaggerProfileScreenComponent;
import com.nordaza.mart.mvp.profile.ProfileScreen;
import com.nordaza.mart.mvp.profile.ProfileScreenModule;
import com.nordaza.mart.mvp.profile.ProfileScreenPresenter;
import com.nordaza.mart.util.CustomToast;
import com.nordaza.mart.util.Utils;

import javax.inject.Inject;

public class DialogFragmentProfile extends DialogFragment implements View.OnClickListener, ProfileScreen.View,
        CropHandler {
    private EditText etFirstName;
    private EditText etPhone;
    private EditText etLastName;
    private EditText etEmail;
    private TextView tvCancel;
    private ImageView ivProfile;
    private TextView tvSave;
    private TextView tvChange;
    private Activity activity;
    @Inject
    ProfileScreenPresenter mainPresenter;
    /**
     * Options for the large avatar: the placeholder shows while loading, for an empty URI and on
     * failure, and images are cached in memory and on disk.
     */
    private DisplayImageOptions displayImageOptionsBig;
    private ImageLoader imgLoader;
    private DisplayImageOptions displayImageOptions;
    private MyApplication jwAplication;
    /**
     * These hold the edit-text values captured on a Save click, and saveData reads them.
     */
    private String fname;
    private String lName;
    private String phone;
    private String email;
    private String gendar;
    private Dialog dialogProfilePicture;
    /**
     * Recreated each time the picture menu opens; getCropParams hands it to the crop helper.
     */
    private CropParams mCropParams;
    /**
     * Stays "" until a picture is compressed, and is sent with every profile update.
     */
    private String imagePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Must run before any click, because saveData calls mainPresenter.
        setupDagger();
    }

    private void setupDagger() {
        DaggerProfileScreenComponent.builder()
                .netComponent(((MyApplication) activity.getApplicationContext()).getNetComponent())
                .profileScreenModule(new ProfileScreenModule(this))
                .build().inject(this);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        // A tap outside closes the dialog without saving.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_profile_update);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        initializeComponent(dialog);
        return dialog;
    }

    protected void initializeComponent(Dialog dialog) {
        tvCancel = dialog.findViewById(R.id.dailog_edit_profile_tvCancel);
        tvSave = dialog.findViewById(R.id.dailog_edit_profile_tvSave);
        tvChange = dialog.findViewById(R.id.dailog_edit_profile_tvChange);
        etFirstName = dialog.findViewById(R.id.dailog_edit_profile_etFirstName);
        etLastName = dialog.findViewById(R.id.dailog_edit_profile_etLastName);
        etPhone = dialog.findViewById(R.id.dailog_edit_profile_etPhone);
        etEmail = dialog.findViewById(R.id.dailog_edit_profile_etEmail);
        ivProfile = dialog.findViewById(R.id.dailog_edit_profile_ivProfile);
        // The application context must be a MyApplication or this cast throws.
        jwAplication = (MyApplication) activity.getApplicationContext();
        imgLoader = jwAplication.getImageLoader();
        displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_placeholder)
                .showImageForEmptyUri(R.drawable.ic_placeholder)
                .showImageOnFail(R.drawable.ic_placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        displayImageOptionsBig = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_placeholder)
                .showImageForEmptyUri(R.drawable.ic_placeholder)
                .showImageOnFail(R.drawable.ic_placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        // Missing preferences come back as "", so the fields start blank and the loader shows the
        // placeholder for an empty image URI.
        String userId = MyApplication.getmInstance()
                .getSharedPreferences().getString(getString(R.string.preferances_userID), "");
        String number = MyApplication.getmInstance()
                .getSharedPreferences().getString(getString(R.string.preferances_userPhone), "");
        String eemail = MyApplication.getmInstance()
                .getSharedPreferences().getString(getString(R.string.preferances_emailId), "");
        String firstName = MyApplication.getmInstance()
                .getSharedPreferences().getString(getString(R.string.preferances_firstName), "");
        String userImg = MyApplication.getmInstance()
                .getSharedPreferences().getString(getString(R.string.preferances_profile_pic), "");
        String lastName = MyApplication.getmInstance()
                .getSharedPreferences().getString(getString(R.string.preferances_lastName), "");
        String gendar = MyApplication.getmInstance()
                .getSharedPreferences().getString(getString(R.string.preferances_gendar), "");
        String userName = MyApplication.getmInstance()
                .getSharedPreferences().getString(getString(R.string.preferances_userName), "");
        etFirstName.setText(firstName + "");
        etLastName.setText(lastName + "");
        etPhone.setText(number + "");
        etEmail.setText(eemail + "");
        imgLoader.displayImage(userImg, ivProfile, displayImageOptionsBig);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            dismiss();
        } else if (v == tvSave) {
            fname = etFirstName.getText().toString();
            lName = etLastName.getText().toString();
            phone = etPhone.getText().toString();
            email = etEmail.getText().toString();
            // Checks run in order, first name and then phone; last name and email are not checked.
            if (fname.isEmpty()) {
                CustomToast.show(getActivity(), getString(R.string.enter_first_name));
            } else if (etPhone.getText().toString().isEmpty()) {
                CustomToast.show(getActivity(), getString(R.string.enter_your_phone));
            } else {
                saveData();
            }
        } else if (v == tvChange) {
            chekPermition();
        }
    }

    private void saveData() {
        if (Utils.isOnline(activity, true)) {
            // Shown here and hidden in both showResponse and showError.
            Utils.showProgressDialogWhite();
            String userId = MyApplication.getmInstance()
                    .getSharedPreferences().getString(getString(R.string.preferances_userID), "");
            // The full name joins the two fields with a space: "Ana" and "" give "Ana ". imagePath
            // is "" when no new picture was chosen.
            mainPresenter.updateProfile(userId, fname, lName, fname + " " + lName, phone, imagePath);
        } else {
            CustomToast.show(getActivity(), getString(R.string.check_connection));
        }
    }

    @Override
    public void showResponse(ProfileMainModel mainModle) {
        Utils.hideProgressDialogWhite();
        // Only status 1 updates preferences. Because of + "", a null detail value is stored as the
        // text "null", while the username is stored as returned.
        if (mainModle.getStatus() == 1) {
            MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_userName),
                    mainModle.getDetails().getUsername());
            MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_userPhone),
                    mainModle.getDetails().getUserPhone() + "");
            MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_profile_pic),
                    mainModle.getDetails().getProfilePic() + "");
            MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_firstName),
                    mainModle.getDetails().getFirstName() + "");
            MyApplication.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_lastName),
                    mainModle.getDetails().getLastName() + "");
            // Requires the opener to have set a target fragment; 999 is the code that fragment
            // receives with RESULT_OK and no data.
            getTargetFragment().onActivityResult(999, Activity.RESULT_OK, null);
            dismiss();
        } else {
            CustomToast.show(getActivity(), mainModle.getMsg());
        }
    }

    @Override
    public void showError(String string) {
        Utils.hideProgressDialogWhite();
        CustomToast.show(getActivity(), string);
    }

    /**
     * A new CropParams is made on each opening. The menu sits full-width at the bottom, and each
     * option closes it before its action.
     */
    private void showMenuDialogToSetProfilePic() {
        mCropParams = new CropParams(activity);
        dialogProfilePicture = new Dialog(activity, R.style.picture_dialog_style);
        dialogProfilePicture.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogProfilePicture.setContentView(R.layout.dialog_choose_image);
        WindowManager.LayoutParams wmlp = dialogProfilePicture.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogProfilePicture.getWindow().setAttributes(wmlp);
        dialogProfilePicture.show();
        TextView tvCamera = dialogProfilePicture.findViewById(R.id.dialog_choose_image_tvCamera);
        TextView tvGallery = dialogProfilePicture.findViewById(R.id.dialog_choose_image_tvGallery);
        TextView tvCancel = dialogProfilePicture.findViewById(R.id.dialog_choose_image_tvCancel);
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogProfilePicture.dismiss();
                openGallery();
            }
        });

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogProfilePicture.dismiss();
                openCamera();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogProfilePicture.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The crop cache is cleared both here and in onDestroyView, so it is emptied whichever of
        // the two runs.
        CropHelper.clearCacheDir();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        CropHelper.clearCacheDir();
        super.onDestroyView();
    }


    public void openGallery() {
        // With compress on, onPhotoCropped skips its body, and the picked image reaches the
        // profile only through onCompressed.
        mCropParams.refreshUri();
        mCropParams.enable = false;
        mCropParams.compress = true;
        Intent intent = CropHelper.buildGalleryIntent(mCropParams, activity);
        // 127: gallery pick request
        startActivityForResult(intent, 127);
    }

    private void chekPermition() {
        // The menu opens only when camera and external-storage write permission are both granted;
        // otherwise they are requested together with request code 1.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showMenuDialogToSetProfilePic();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Both entries must be granted, in request order: camera first, then storage.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showMenuDialogToSetProfilePic();
            } else {
                CustomToast.show(getActivity(), "Permission Denied!");
            }
        }
    }

    private void openCamera() {
        mCropParams.refreshUri();
        mCropParams.enable = false;
        mCropParams.compress = true;
        Intent intent = CropHelper.buildCameraIntent(mCropParams, activity);
        // 128: camera capture request
        startActivityForResult(intent, 128);
    }


    /**
     * A cancelled or failed pick leaves imagePath and the preview unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed(String message) {

    }

    /**
     * Starts intents for the crop helper from this fragment, so their results return to
     * onActivityResult here.
     */
    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        // Acts only when compression is off; otherwise onCompressed handles the result.
        if (mCropParams.compress == false) {
            imagePath = uri.getPath();
            Log.d("onPhotoCropped", "imagePath==" + imagePath);
            ivProfile.setImageBitmap(BitmapUtil.decodeUriAsBitmap(activity, uri));
        }
    }

    @Override
    public void onCompressed(Uri uri) {
        // The compressed file's path becomes the upload path, and the preview is decoded from the
        // same URI.
        imagePath = uri.getPath();
        ivProfile.setImageBitmap(BitmapUtil.decodeUriAsBitmap(activity, uri));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery (127) and camera (128) results get the same handling; any other code only
        // reaches super.
        if (requestCode == 127) {
            CropHelper.handleResult(this, requestCode, resultCode, data);
        } else if (requestCode == 128) {
            CropHelper.handleResult(this, requestCode, resultCode, data);
        }
    }
}
