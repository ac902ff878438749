/*
 * Carries the single "show" flag from JSON, which is declared with a false default.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class TrialWizard(

    @SerializedName("show")
    val show: Boolean = false

)
