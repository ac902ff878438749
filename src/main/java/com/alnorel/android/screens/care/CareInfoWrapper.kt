/*
 * Holds care data and care settings together; either may be null, so readers must check each one.
 */
package com.alnorel.android.screens.care

import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.core.network.entity.care.CareSettings

class CareInfoWrapper(
    val careData: CareData?,
    val careSettings: CareSettings?,
)
