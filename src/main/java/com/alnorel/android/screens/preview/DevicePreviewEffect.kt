/*
 * Lists the effects the device preview screen can receive, as BaseViewModel.UiEffect subtypes.
 * Because the interface is sealed, a when over DevicePreviewEffect can cover every case without an
 * else branch. Data objects act as signals with no payload, while data classes carry the ids,
 * settings and state the handler needs.
 */
package com.alnorel.android.screens.preview

import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.core.network.entity.care.UpgradeVideoHistory
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.model.CubeModel
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.preview.timeline.TimelineAlexaUiState

sealed interface DevicePreviewEffect : BaseViewModel.UiEffect {

  data class OpenPlayScreen(
    val cube: Cube,
    val userProfile: UserProfile
  ) : DevicePreviewEffect

  data object ExpandTimelineContainer : DevicePreviewEffect
  data object OnTimelineContainerCollapsed : DevicePreviewEffect

  data class HandleAlexa(
    val timelineAlexaUiState: TimelineAlexaUiState
  ) : DevicePreviewEffect

  data class ShowCareControlsBottomSheet(
    val cubeId: Long,
    val careSettings: CareSettings,
    val isOwnCamera: Boolean
  ) : DevicePreviewEffect

  /**
   * Unlike ShowRepeatTrial, upgradeVideoHistory here may be null, so a handler must cope with no
   * upgrade history.
   */
  data class ShowZeroHistory(
    val cubeId: Long,
    val subscriptionId: Long,
    val isOwnCamera: Boolean,
    val upgradeVideoHistory: UpgradeVideoHistory?
  ) : DevicePreviewEffect

  data class ShowRepeatTrial(
    val cubeId: Long,
    val subscriptionId: Long,
    val isOwnCamera: Boolean,
    val upgradeVideoHistory: UpgradeVideoHistory
  ) : DevicePreviewEffect

  data class ShowCareTrial(val subscriptionId: Long) : DevicePreviewEffect

  /**
   * videoId and isDailyDiary default to null, so callers may pass only isAfterStreaming and
   * cubeModel.
   */
  data class UpdateAnnouncements(
    val isAfterStreaming: Boolean,
    val cubeModel: CubeModel?,
    val videoId: Long? = null,
    val isDailyDiary: Boolean? = null,
  ) : DevicePreviewEffect

  data class ShowCareAutoSuggestion(val url: String) : DevicePreviewEffect

  data object FinishActivity : DevicePreviewEffect

  data object DeviceLoaded : DevicePreviewEffect

  data class ShowCareVideos(
    val cubeId: Long,
    val subscriptionId: Long,
    val isOwnCamera: Boolean
  ) : DevicePreviewEffect

  /**
   * message is nullable, so a receiver may get null when no text was supplied.
   */
  data class ShowErrorMessage(val message: String?) : DevicePreviewEffect
}
