/*
 * Holds the payload shown for QR setup, serialised by Gson under one-letter keys: n for the Base64
 * SSID, p for the password, v for the format version, t for the setup token and h for the host.
 */
package com.alnorel.android.setup.screens.setup;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

class QRSetupWiFiModel {
    @SerializedName("n")
    private String encodedSsid;
    @SerializedName("p")
    private String password;
    @SerializedName("v")
    private int version;
    @SerializedName("t")
    private String setupToken;
    @SerializedName("h")
    private String host;

    QRSetupWiFiModel(String setupToken, String host) {
        this.setupToken = setupToken;
        this.host = host;
    }

    /**
     * true maps to version 2 and false to version 1; the presenter passes whether the credentials
     * are escaped.
     */
    void setVersion(boolean isVersion2) {
        if (isVersion2) {
            this.version = 2;
        } else {
            this.version = 1;
        }
    }

    void setEncodedSsid(String ssid) {
        // NO_WRAP keeps the Base64 on one line, so "ab" becomes "YWI="; a null SSID throws here.
        this.encodedSsid = Base64.encodeToString(ssid.getBytes(), Base64.NO_WRAP);
    }

    void setPassword(String password) {
        this.password = password;
    }

    String toJson() {
        Gson mapper = new Gson();
        return mapper.toJson(this);
    }

}
