package com.nordaza.mart.imagecrop;

import android.content.Intent;
import android.net.Uri;

/**
 * Receives what CropHelper.handleResult makes of a gallery or camera result.
 */
public interface CropHandler {

    /** The picked image, uncompressed, at CropParams.uri. */
    void onPhotoCropped(Uri uri);

    /** The picked image as a small JPEG file. */
    void onCompressed(Uri uri);

    /**
     * Called for any result other than RESULT_OK.
     */
    void onCancel();

    /**
     * The message is CropHelper's own text or the IOException message.
     */
    void onFailed(String message);

    void handleIntent(Intent intent, int requestCode);

    CropParams getCropParams();
}
