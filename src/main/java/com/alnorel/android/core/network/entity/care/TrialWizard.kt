package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * When show is not passed, the Kotlin default keeps it false.
 */
data class TrialWizard(

    @JsonFieldName("show")
    val show: Boolean = false

)
