/*
 * Loads Typefaces from the assets folder font/ and caches them in a static map keyed by the name
 * the caller passed. getFont checks the cache first, setFont applies one font to several views,
 * and clear empties the cache.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontUtil {
    private static Map<String, Typeface> fontMaps = new HashMap<String, Typeface>();

    public static Typeface getFont(String fontName, Context ctx) {
        Typeface font = fontMaps.get(fontName);
        // A failed load returns null and is not cached, so the next request for that name tries
        // the asset again.
        if (font == null) {
            font = createFont(fontName, ctx);
            if (font != null) {
                fontMaps.put(fontName, font);
            }
        }
        return font;
    }

    private static Typeface createFont(String fontName, Context ctx) {
        Typeface tf = null;
        try {
            // Only the asset path gets .ttf added; the cache key keeps the caller's name, so
            // "clock" and "clock.ttf" load the same file into separate entries.
            if(!fontName.endsWith(".ttf")){
                fontName += ".ttf";
            }
            tf = Typeface.createFromAsset(ctx.getAssets(), "font/" + fontName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tf;
    }

    public static void setFont(Context ctx, String fontname, TextView... textViews) {
        Typeface font = FontUtil.getFont(fontname, ctx);
        for (TextView textView : textViews) {
            textView.setTypeface(font);
        }
    }

    public static void clear() {
        fontMaps.clear();
    }
}
