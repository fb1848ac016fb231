/*
 * Static UI and request helpers that share no state. They cover a shake animation for input
 * fields, a JSON OkHttp request body, Glide loading of a base64 image with a drawable fallback,
 * app-font spans for navigation-drawer menus and action-bar titles, and an endless blink
 * animation. Each of the three public menu methods walks the top-level items and their submenus
 * through applyFontToMenuItem. That method reads the font name from R.string.app_font.
 */
package dt.android.fleetman.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import dt.android.fleetman.R;
import dt.commons.utils.GenUtils;
import dt.commons.views.TypefaceSpan;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Utils {
    public static void shakeEditText(EditText editText, Context context) {
        // The animation is loaded anew on each call and started at once on the field.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
        editText.startAnimation(animation);
    }

    public static RequestBody getRequestBody(JsonObject jsonObject) {
        // The body is the JsonObject's toString() output. With no charset in the media type,
        // OkHttp encodes the string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    /**
     * fleetManInfo is a drawable resource id, used both as the placeholder while loading and as
     * the image when base64Image is null or empty. A null context or view returns without doing
     * anything.
     */
    public static void decodeImageView(Context context, String base64Image, ImageView imageView, int fleetManInfo) {
        if (imageView == null || context == null) {
            return;
        }

        // Any exception from decoding or from Glide is swallowed. For example, invalid base64
        // makes Base64.decode throw IllegalArgumentException, and the view is left as it was.
        try {
            if (base64Image != null && !base64Image.isEmpty()) {
                // The string is decoded into bytes, and Glide decodes those bytes as an image.
                // DiskCacheStrategy.ALL lets Glide cache both the source and the decoded result.
                Glide.with(context).load(Base64.decode(base64Image, Base64.DEFAULT)).apply(RequestOptions
                        .noTransformation()
                        .placeholder(fleetManInfo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            } else {
                Glide.with(context).load(fleetManInfo).apply(RequestOptions
                        .noTransformation()
                        .placeholder(fleetManInfo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            }
        } catch (Exception ignored) { }
    }

    @SuppressWarnings("unused")
    private static Bitmap toGrayScale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayScale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayScale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayScale;
    }

    /**
     * Submenu items are styled before their parent item. Calling again wraps the already spanned
     * titles a second time.
     */
    public static void setMenusForNavigationDrawer(NavigationView navigationView, final Context context) {
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem, context);
                }
            }

            applyFontToMenuItem(mi, context);
        }
    }

    /**
     * Same body as setMenusForNavigationDrawer.
     */
    public static void setSubMenusForNavigationDrawer(NavigationView navigationView, final Context context) {

        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);

            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem, context);
                }
            }

            applyFontToMenuItem(mi, context);
        }
    }

    /**
     * Same body as setMenusForNavigationDrawer.
     */
    public static void setCustomFontForMenuItem(NavigationView navigationView, final Context context) {

        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);

            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem, context);
                }
            }

            applyFontToMenuItem(mi, context);
        }
    }

    private static void applyFontToMenuItem(MenuItem mi, Context context) {
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span covers the whole title with inclusive flags, so text later inserted at either
        // end also takes the font.
        mNewTitle.setSpan(new TypefaceSpan(context,  context.getString(R.string.app_font)), 0 , mNewTitle.length(),  Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Builds a styled title with the app font, the actionbar_text colour and bold text. It sets
     * that title on the AppCompat action bar when present, otherwise on the platform one. If both
     * are null, nothing is set.
     */
    public static void setSpannableTitle(Context context, ActionBar actionBar, android.app.ActionBar actionBar1, String title) {
        SpannableString s = new SpannableString(title);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        s.setSpan(new TypefaceSpan(context, context.getString(R.string.app_font)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // title.length() equals s.length() here, so all three spans cover the full text.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.actionbar_text)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(styleSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // When GenUtils.isManufacturerLGwithJB() is true, the plain string is set and the spans
        // are not used.
        if (GenUtils.isManufacturerLGwithJB()) {
            if (actionBar != null)
                actionBar.setTitle(title);
            else {
                if (actionBar1 != null)
                    actionBar1.setTitle(title);
            }
        } else {
            if (actionBar != null)
                actionBar.setTitle(s);
            else {
                if (actionBar1 != null)
                    actionBar1.setTitle(s);
            }
        }
    }

    static public void blinkView(View v) {
        // The view fades from full opacity to 20% over 1000 ms, then reverses, repeating forever.
        // One full cycle takes 2 seconds, and nothing here stops it.
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.2f);
        alphaAnim.setDuration(1000);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setRepeatCount(Animation.INFINITE);
        alphaAnim.setRepeatMode(Animation.REVERSE);
        // Uses setAnimation rather than startAnimation, unlike shakeEditText.
        v.setAnimation(alphaAnim);
    }
}
