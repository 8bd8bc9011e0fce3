/*
 * Keeps one Typeface per asset path in a static map, so each font file is read from the assets
 * once per process and later calls return the same instance; the context is used only on a miss.
 */
package com.fentelio.easypayslip.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fonts from the assets once and keeps them, e.g. getFont(context,
 * "fonts/avenir-next-regular.otf").
 */
public class TypefaceUtil {

    /**
     * Entries are never removed.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static Typeface getFont(Context context, String assetPath) {
        Typeface typeface = fonts.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            fonts.put(assetPath, typeface);
        }
        return typeface;
    }
}
