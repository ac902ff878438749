package com.alnorel.android.model.drs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * When keys are absent, the flags read as false and alnorelId reads as 0.
 */
public class TreatReorderingSubscription {
    @SerializedName("providers")
    public List<TreatReorderingProvider> providers;
    @SerializedName("alnorel_id")
    public long alnorelId;
    @SerializedName("replenishment_enabled")
    public boolean replenishmentEnabled;
    @SerializedName("auto_reordering_enabled")
    public boolean autoReorderingEnabled;
}
