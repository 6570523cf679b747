package com.nordaza.mart.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The SMS Retriever app hash, one per signing certificate: SHA-256 of "<package> <certificate as
 * hex chars>", its first 9 bytes in Base64 without padding or wrapping, cut to 11 characters. The
 * list is empty when the package manager reports no signatures.
 */
public class AppSignatureHashHelper {

    private final Context context;

    public AppSignatureHashHelper(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> hashes = new ArrayList<>();
        String packageName = context.getPackageName();
        try {
            // There is one entry per signing certificate. A null array leaves the list empty.
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                // digest() resets the MessageDigest after each call, so one instance serves every
                // certificate.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                for (Signature signature : signatures) {
                    byte[] hash = digest.digest((packageName + " " + signature.toCharsString()).getBytes(StandardCharsets.UTF_8));
                    // 9 bytes encode to exactly 12 Base64 characters, so no padding arises, and
                    // the first 11 are kept.
                    String base64 = Base64.encodeToString(Arrays.copyOf(hash, 9), Base64.NO_PADDING | Base64.NO_WRAP);
                    hashes.add(base64.substring(0, 11));
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Both exceptions occur before anything is added, so the list returned here is empty.
            return hashes;
        }
        return hashes;
    }
}
