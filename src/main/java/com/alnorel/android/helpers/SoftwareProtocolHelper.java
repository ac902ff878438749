/*
 * Maps a dotted software version string to the protocol generation it supports. The lenient entry
 * point returns VER1_0 for empty or unparseable input and logs why. The strict parser turns the
 * version into one integer and walks the enum to find the highest version whose code it reaches.
 */
package com.alnorel.android.helpers;

import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

public class SoftwareProtocolHelper {
    private static final String LOG_TAG = "SoftwareProtocolHelper";

    /**
     * The constants must stay in ascending versionCode order, because the scan in
     * parseProtocolVersionStrict stops at the first code the version falls below.
     */
    public enum ProtocolVersion {
        VER1_0(1),
        VER1_1(5_07_00_00),
        VER2_0(6_02_00_00),
        VER3_0(7_00_00_00);

        public final int versionCode;

        ProtocolVersion(int versionCode) {
            this.versionCode = versionCode;
        }
    }

    public static ProtocolVersion parseProtocolVersion(final String softwareVersion) {
        ProtocolVersion protocolVersion = ProtocolVersion.VER1_0;

        if (TextUtils.isEmpty(softwareVersion)) {
            Logger.debug(LogScopes.APP, LOG_TAG, "softwareVersion = " + softwareVersion + " result = " + protocolVersion);
            return protocolVersion;
        }

        // NumberFormatException extends IllegalArgumentException, so non-numeric parts are caught
        // here too and the result stays VER1_0.
        try {
            protocolVersion = parseProtocolVersionStrict(softwareVersion);
        } catch (IllegalArgumentException e) {
            Logger.warning(LogScopes.APP, LOG_TAG, "Software version parsing failed", e);
        }

        return protocolVersion;
    }

    private static ProtocolVersion parseProtocolVersionStrict(final String softwareVersion) throws IllegalArgumentException {
        Logger.debug(LogScopes.APP, LOG_TAG, "Parsing version\"" + softwareVersion + "\"");
        String[] versionParts = softwareVersion.split("\\.");

        if (versionParts.length < 2) {
            throw new IllegalArgumentException("Not enough data to parse, softwareVersion=" + softwareVersion);
        }

        int minor = Integer.parseInt(versionParts[1]);
        int revision = versionParts.length > 2 ? Integer.parseInt(versionParts[2]) : 0;
        int patch = versionParts.length > 3 ? Integer.parseInt(versionParts[3]) : 0;
        int softwareVersionAsInt = minor * 1_000_000 + revision * 10_000 + patch;

        ProtocolVersion protocolVersion = ProtocolVersion.VER1_0;
        // The scan moves up while the value is at least each code and returns the last one
        // reached. For example, 6_020_000 equals VER2_0's code but is below VER3_0's, so the
        // result is VER2_0. "5.7" gives 7_000_000, which reaches VER3_0.
        for (ProtocolVersion pv: ProtocolVersion.values()) {
            if (softwareVersionAsInt < pv.versionCode) {
                return protocolVersion;
            }
            protocolVersion = pv;
        }
        return protocolVersion;
    }
}
