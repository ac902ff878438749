/*
 * Lists the two treat sizes. Each pairs the string the server API uses with the title and subtitle
 * string resources for its button. The SerializedName values match apiName, so Gson and
 * fromApiName map the same strings.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.R;

public enum TreatSize {
    @SerializedName("small")SMALL("small", R.string.treat_size_button_title_small, R.string.treat_size_button_subtitle_small),
    @SerializedName("large")LARGE("large", R.string.treat_size_button_title_large, R.string.treat_size_button_subtitle_large);

    private final String apiName;
    @StringRes private final int titleResId;
    @StringRes
    private final int subtitleResId;

    TreatSize(String apiName, @StringRes int titleResId, @StringRes int subtitleResId) {
        this.apiName = apiName;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
    }

    @Nullable
    public static TreatSize fromApiName(@NonNull String apiName) {
        if (TextUtils.isEmpty(apiName)) {
            throw new IllegalArgumentException("apiName shouldn't be null");
        }
        for (TreatSize treatSize : values()) {
            if (treatSize.getApiName().equals(apiName)) {
                return treatSize;
            }
        }
        return null;
    }

    public String getApiName() {
        return apiName;
    }

    @StringRes
    public int getSubtitleResId() {
        return subtitleResId;
    }

    @StringRes
    public int getTitleResId() {
        return titleResId;
    }
}
