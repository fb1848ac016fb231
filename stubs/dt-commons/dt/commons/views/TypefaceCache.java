// Replacement for the maker's dt.commons library (not published): typefaces loaded once from assets.
package dt.commons.views;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static synchronized Typeface get(AssetManager assets, String fontName) {
        Typeface typeface = CACHE.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, fontName);
            CACHE.put(fontName, typeface);
        }
        return typeface;
    }
}
