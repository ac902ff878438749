/*
 * Loads the app's typefaces from font files under the assets fonts folder, one getter per weight,
 * and maps text roles onto them. Headers and the action bar use the medium weight, and body text
 * uses the regular weight. Each getter reaches Typeface.createFromAsset on every call; this class
 * keeps no typeface.
 */
package com.alnorel.android.helpers;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.NonNull;

public class FontHelper {

    @NonNull
    public static Typeface getPtSansTypeface(@NonNull Context context) {
        // Asset paths are case-sensitive and must match the bundled file names exactly, including
        // the .ttf or .otf extension.
        return Typeface.createFromAsset(context.getAssets(), "fonts/ptsans.ttf");
    }

    @NonNull
    public static Typeface getGothaProRegularTypeface(@NonNull Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/GothaProReg.otf");
    }

    @NonNull
    public static Typeface getGothaProMediumTypeface(@NonNull Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/GothaProMed.otf");
    }

    @NonNull
    public static Typeface getGothaProBoldTypeface(@NonNull Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/GothaProBol.otf");
    }

    @NonNull
    public static Typeface getGothaProLightTypeface(@NonNull Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/GothaProLig.otf");
    }

    /** The font of titles and buttons. */
    @NonNull
    public static Typeface getHeaderTypeface(@NonNull Context context) {
        return getGothaProMediumTypeface(context);
    }

    /** The font of body text. */
    @NonNull
    public static Typeface getTextTypeface(@NonNull Context context) {
        return getGothaProRegularTypeface(context);
    }

    /** The font of the action bar's title. */
    @NonNull
    public static Typeface getActionBarTypeface(@NonNull Context context) {
        return getGothaProMediumTypeface(context);
    }

}
