/*
 * Defines a closed set of one-off UI effects for this screen. Because the class is sealed, a
 * `when` over an `Effect` must handle every case.
 */
package com.alnorel.android.setup.screens.finish.caresettings

import android.net.Uri
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.mvvm.BaseViewModel

sealed class Effect : BaseViewModel.UiEffect {
  internal data object OpenNextScreen : Effect()

  internal data class NavigateToCareSettings(
    val cubeId: Long,
    val deviceType: DeviceType
  ) : Effect()

  internal data class NavigateToCareUpsell(
    val subscriptionId: Long
  ) : Effect()

  internal data object ShowEmergencyFundUpsell : Effect()

  /**
   * Carries the survey target as a `Uri`, so the receiver gets a parsed location.
   */
  internal data class ShowDeviceAttributionSurvey(
    val uri: Uri
  ) : Effect()
}
