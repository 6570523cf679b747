/*
 * At process start onCreate stores the instance in a static field, opens a private preference file
 * named after the package, starts Firebase, builds the Dagger network component and sets up
 * Universal Image Loader with its default configuration. The static getters for user id, language,
 * email and phone read that preference file through the stored instance, so they depend on
 * onCreate having run. Screens load pictures either through the shared Universal Image Loader or
 * through Glide via setImageView.
 */
package com.nordaza.mart;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.FirebaseApp;
import com.nordaza.mart.data.component.DaggerNetComponent;
import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.data.module.AppModule;
import com.nordaza.mart.data.module.NetModule;
import com.nordaza.mart.util.WsConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the app's one preference store, the network component (built once, for
 * WsConstants.BASE_URL) and the image loaders.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getPreference dereferences it, so the static getters throw
     * NullPointerException while it is still null.
     */
    private static MyApplication mInstance;

    private SharedPreferences sharedPreferences;
    private NetComponent mNetComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Options come from the google_* strings in res/values.
        FirebaseApp.initializeApp(this);
        // Built once per process; getNetComponent returns this same instance on every call.
        mNetComponent = DaggerNetComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(WsConstants.BASE_URL))
                .build();
        // The loader is a process-wide singleton; destroying an existing setup first lets the init
        // below take effect with this context's default configuration.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static MyApplication getmInstance() {
        return mInstance;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so
     * callers do not block.
     */
    public void savePreferenceDataString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void savePreferenceDataBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void savePreferenceDataInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * commit() writes synchronously and blocks until the cleared file is stored, unlike the
     * apply() used by the save methods.
     */
    public void clearePreferenceData() {
        sharedPreferences.edit().clear().commit();
    }

    public NetComponent getNetComponent() {
        return mNetComponent;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * The stored key is the text of the string resource keyRes, not its id; getLangId, for
     * example, reads the value under the text of R.string.preferances_languageId and falls back to
     * "en".
     */
    private static String getPreference(int keyRes, String defValue) {
        return mInstance.sharedPreferences.getString(mInstance.getString(keyRes), defValue);
    }

    public static String getUserID() {
        return getPreference(R.string.preferances_userID, "");
    }

    public static String getLangId() {
        return getPreference(R.string.preferances_languageId, "en");
    }

    public static String getUserEmail() {
        return getPreference(R.string.preferances_emailId, "");
    }

    public static String getUserPhone() {
        return getPreference(R.string.preferances_userPhone, "");
    }

    /** Loads url into view with Glide; placeholder (may be null) also stands in on error. */
    public static void setImageView(Integer placeholder, String url, ImageView view) {
        RequestOptions options = new RequestOptions();
        if (placeholder != null) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        // The application context ties the request to the app's lifecycle, so it is not paused or
        // cleared when the view's activity stops.
        Glide.with(view.getContext().getApplicationContext()).load(url).apply(options).into(view);
    }
}
