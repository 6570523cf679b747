package com.nordaza.mart.imagecrop;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * One picture pick: the file Uri the picked or captured image is written to, and whether it is
 * compressed afterwards. There is no cropping step: enable is kept for callers, which set it false.
 */
public class CropParams {

    final Context context;
    public Uri uri;
    public boolean enable;
    public boolean compress;

    public CropParams(Context context) {
        // Keeps the application context, so the params hold no Activity.
        this.context = context.getApplicationContext();
        // Each new CropParams resets the shared static folder.
        CropHelper.cacheDir = new File(this.context.getCacheDir(), "crop");
        refreshUri();
    }

    /** Points uri at a new, not yet existing file in the crop cache folder. */
    public void refreshUri() {
        // handleResult treats a non-empty file as a camera result, so a used uri needs refreshing
        // before the next pick.
        CropHelper.cacheDir.mkdirs();
        uri = Uri.fromFile(new File(CropHelper.cacheDir, "pick_" + System.currentTimeMillis() + ".jpg"));
    }
}
