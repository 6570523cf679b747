package com.nordaza.mart.imagecrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture picking for the profile: gallery and camera intents, and turning their result into a
 * small JPEG in the app's cache folder "crop". The camera writes through the FileProvider with
 * authority "<package>.imagecrop" (res/xml/adp_crop_paths.xml).
 */
public class CropHelper {

    /**
     * Set by every CropParams constructor and null until one is made; clearCacheDir then returns
     * false.
     */
    static File cacheDir;

    public static Intent buildGalleryIntent(CropParams params, Context context) {
        // No output Uri is given here. handleResult copies the returned content into params.uri.
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    public static Intent buildCameraIntent(CropParams params, Context context) {
        Uri output = params.uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            output = FileProvider.getUriForFile(context, context.getPackageName() + ".imagecrop", new File(params.uri.getPath()));
        }
        // The grants let the camera app write to the content Uri.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * A camera result is already in params.uri; a gallery result (data.getData()) is copied there
     * first. Then onCompressed with a new compressed file, or onPhotoCropped(params.uri) when
     * compress is off.
     */
    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            handler.onCancel();
            return;
        }
        CropParams params = handler.getCropParams();
        File picked = new File(params.uri.getPath());
        try {
            // length() is 0 for an empty or missing file, meaning the camera wrote nothing, so the
            // result is handled as a gallery pick.
            if (picked.length() == 0) {
                if (data == null || data.getData() == null) {
                    handler.onFailed("No picture was returned");
                    return;
                }
                try (InputStream in = params.context.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(picked)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the copy.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            if (!params.compress) {
                handler.onPhotoCropped(params.uri);
                return;
            }
            Bitmap bitmap = BitmapUtil.decodeUriAsBitmap(params.context, params.uri);
            if (bitmap == null) {
                handler.onFailed("The picture could not be read");
                return;
            }
            // The compressed copy is written beside the picked file, in the crop folder.
            File compressed = new File(picked.getParentFile(), "small_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(compressed)) {
                // JPEG at quality 80.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            handler.onCompressed(Uri.fromFile(compressed));
        } catch (IOException e) {
            // "" + turns a null message into "null".
            handler.onFailed("" + e.getMessage());
        }
    }

    /** Deletes the files in the crop cache folder; false when there is none or a file stays. */
    public static boolean clearCacheDir() {
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        if (files == null) {
            return false;
        }
        boolean deleted = true;
        for (File file : files) {
            // &= rather than && so every file is tried after a failure.
            deleted &= file.delete();
        }
        return deleted;
    }
}
