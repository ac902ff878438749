/*
 * Parcelable holder of Wi-Fi credentials: a required SSID, an optional security type and an
 * optional password. writeToParcel and the Parcel constructor must keep the same field order.
 * Security travels as its enum name, with an empty string standing for null.
 */
package com.alnorel.android.screens.setup.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alnorel.android.R;

public class WifiInfoInput implements Parcelable {
    public enum WifiSecurity {
        NONE("none", R.string.wifi_credentials_security_none),
        WEP("wep", R.string.wifi_credentials_security_wep),
        WPA("wpa", R.string.wifi_credentials_security_wpa),
        ;

        final String code;
        public final int descriptionResId;

        WifiSecurity(String code, int descriptionResId) {
            this.code = code;
            this.descriptionResId = descriptionResId;
        }

        /**
         * Matches the lowercase code, not the enum name; null throws, and any unrecognised code,
         * for example wpa2, falls back to WPA.
         */
        public static WifiSecurity fromCode(String code) {
            if (code == null) {
                throw new IllegalArgumentException("security shouldn't be null");
            }
            for (WifiSecurity value : values()) {
                if (value.code.equals(code)) {
                    return value;
                }
            }
            return WPA;
        }
    }


    public final String ssid;

    final WifiSecurity security;

    final String password;

    /**
     * Only the SSID is checked; security and password may be null.
     */
    public WifiInfoInput(String ssid, WifiSecurity security, String password) {
        if (ssid == null) {
            throw new IllegalArgumentException("ssid shouldn't be null");
        }

        this.ssid = ssid;
        this.security = security;
        this.password = password;
    }

    @Override
    public String toString() {
        // A present password is printed as **** and a missing one as null, so the real value never
        // appears here.
        return "WifiInfoInput{" +
                "mSsid='" + ssid + '\'' +
                ", mSecurity=" + security +
                ", mPassword='" + (password == null ? null : "****") + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(ssid);
        // The enum name is written so the reader can use valueOf, and an empty string marks a
        // missing security.
        parcel.writeString(security != null ? security.name() : "");
        parcel.writeString(password);
    }

    protected WifiInfoInput(Parcel in) {
        ssid = in.readString();
        String securityName = in.readString();
        if (!TextUtils.isEmpty(securityName)) {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            this.security = WifiSecurity.valueOf(securityName);
        } else {
            this.security = null;
        }
        password = in.readString();
    }

    public static final Creator<WifiInfoInput> CREATOR = new Creator<WifiInfoInput>() {
        @Override
        public WifiInfoInput createFromParcel(Parcel in) {
            return new WifiInfoInput(in);
        }

        @Override
        public WifiInfoInput[] newArray(int size) {
            return new WifiInfoInput[size];
        }
    };
}
