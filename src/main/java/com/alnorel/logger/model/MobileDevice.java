/*
 * Gson-serialized description of the phone or tablet running the app. init() builds one shared
 * default from system settings, Build constants and LocaleUtils, and newInstance() clones that
 * default under another id. init() must run before newInstance(), which throws
 * IllegalStateException otherwise.
 */
package com.alnorel.logger.model;

import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.hl.symetec.LocaleUtils;
import com.google.gson.annotations.SerializedName;

public class MobileDevice {

    @SerializedName("loc")
    private String mLocale;

    @SerializedName("mod")
    private String mModel;

    @SerializedName("os")
    private String mOS;

    @SerializedName("id")
    private String mId;

    @SerializedName("vnd")
    private String mVendor;

    @SerializedName("ver")
    private String mOsVersion;

    @SerializedName("type")
    private String mType;

    @SerializedName("tz")
    private String mTimezone;

    /**
     * Set by the first init() and never replaced.
     */
    private static MobileDevice sDefault;

    public static MobileDevice init(@NonNull android.content.Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }

        // Later calls return the first instance, even with a different context.
        if (sDefault == null) {
            sDefault = new MobileDevice();
            sDefault.mId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Masks the screen-size bits: LARGE (3) or XLARGE (4) give "tablet", while SMALL (1),
            // NORMAL (2) or undefined (0) give "phone".
            sDefault.mType = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                    ? "tablet"
                    : "phone";
            sDefault.mOS = "Android";
            sDefault.mOsVersion = Build.VERSION.RELEASE;
            sDefault.mModel = Build.MODEL;
            sDefault.mVendor = Build.MANUFACTURER;
            sDefault.mTimezone = LocaleUtils.getTimezone();
            sDefault.mLocale = LocaleUtils.getLocale();
        }

        return sDefault;
    }

    /**
     * @param id unique identifier of mobile device, Usually value of Settings.Secure.ANDROID_ID
     * @return This class instance with provided id
     */
    public static MobileDevice newInstance(@NonNull String id) {
        if (sDefault == null) {
            throw new IllegalStateException("Call init() before any other methods");
        }

        if (id == null) {
            throw new IllegalArgumentException("id can't be null");
        }

        MobileDevice instance = new MobileDevice();
        // The given id replaces ANDROID_ID; type, OS, version, model and vendor come from the
        // default.
        instance.mId = id;
        instance.mType = sDefault.mType;
        instance.mOS = sDefault.mOS;
        instance.mOsVersion = sDefault.mOsVersion;
        instance.mModel = sDefault.mModel;
        instance.mVendor = sDefault.mVendor;
        // Timezone and locale are asked of LocaleUtils on every call instead of copied, so they
        // can differ from the default's.
        instance.mTimezone = LocaleUtils.getTimezone();
        instance.mLocale = LocaleUtils.getLocale();

        return instance;
    }

    public String getId() {
        return mId;
    }

    public String getLocale() {
        return mLocale;
    }

    public String getModel() {
        return mModel;
    }

    public String getOS() {
        return mOS;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getTimezone() {
        return mTimezone;
    }

    public String getType() {
        return mType;
    }

    public String getVendor() {
        return mVendor;
    }
}
