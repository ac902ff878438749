/*
 * Carries three display strings for a trial offer, mapped from snake_case JSON keys by Gson.
 * createDefault fills them with fixed text through the private constructor. The public no-argument
 * constructor leaves them null so Gson can fill them.
 */
package com.alnorel.android.appconfig;

import com.google.gson.annotations.SerializedName;

public class CareSettings {
    @SerializedName("trial_plan_name") private String trialPlanName;
    @SerializedName("trial_promo") private String trialPromo;
    @SerializedName("trial_duration_description") private String trialDurationDescription;

    public CareSettings() {
    }

    private CareSettings(String trialPlanName,
                         String trialPromo,
                         String trialDurationDescription) {
        this.trialPlanName = trialPlanName;
        this.trialPromo = trialPromo;
        this.trialDurationDescription = trialDurationDescription;
    }

    public static CareSettings createDefault() {
        // The arguments follow the constructor's order: plan name, promo, then duration
        // description.
        return new CareSettings(
                "10 Days Video History",
                "Never miss a moment. Capture and record your pet\\u2019s activities 24\\/7. Know your pets are happy and safe when you\\u2019re away.",
                "One month free trial"
        );
    }
}
