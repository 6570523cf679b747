package com.nordaza.mart.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from assets, kept by path. An asset that cannot be read gives null (the view
 * keeps its default typeface).
 */
public class FontCache {

    private static FontCache instance;

    private final Map<String, Typeface> fonts = new HashMap<>();

    /**
     * Created lazily. It is synchronized so that concurrent first calls share one instance.
     */
    public static synchronized FontCache getInstance() {
        if (instance == null) {
            instance = new FontCache();
        }
        return instance;
    }

    public synchronized Typeface getFont(Context context, String assetPath) {
        Typeface typeface = fonts.get(assetPath);
        // A failed load is not stored, so a bad path is tried again on every call.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (RuntimeException e) {
                return null;
            }
            fonts.put(assetPath, typeface);
        }
        return typeface;
    }
}
