package com.hl.symetec;

import com.alnorel.android.helpers.info.DeviceUtils;

import java.util.TimeZone;

/**
 * The phone's time zone and language, as log records carry them.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** The time zone's id, e.g. "Europe/Berlin". */
    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    /** The language tag, e.g. "en-US". */
    public static String getLocale() {
        return DeviceUtils.INSTANCE.getLocale();
    }
}
