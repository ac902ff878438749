/*
 * Holds a width and a height read from the JSON keys w and h.
 */
package com.alnorel.android.model.entity.commonsettings;

import com.google.gson.annotations.SerializedName;

public class Res {

    @SerializedName("h")
    private int mH;

    @SerializedName("w")
    private int mW;

    public int getH() {
        return mH;
    }

    public int getW() {
        return mW;
    }

    /**
     * Zero passes and negatives throw. Gson fills fields by reflection and skips this check, so a
     * parsed negative value is kept.
     */
    public void setH(int h) {
        if (h < 0) {
            throw new IllegalArgumentException("Height cant't be less than 0");
        }
        mH = h;
    }

    public void setW(int w) {
        if (w < 0) {
            throw new IllegalArgumentException("With cant't be less than 0");
        }
        mW = w;
    }

}
