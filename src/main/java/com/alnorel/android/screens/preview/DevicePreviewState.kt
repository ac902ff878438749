/*
 * Holds the immutable screen state for the device preview: loading, the bound camera model, the
 * selection and timeline selector flags, care bundle restore and reminder details, and
 * subscription banner data.
 */
package com.alnorel.android.screens.preview

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModel
import com.alnorel.android.screens.preview.timeline.SubscriptionBannerData

/**
 * Every field defaults to false or null, so a default-constructed state shows no camera, banner or
 * reminder; change single fields through copy().
 */
data class DevicePreviewState(
    val isLoading: Boolean = false,
    val devicePreviewUiModel: DevicePreviewUiModel.Camera? = null,
    val shouldIndicateNewSettings: Boolean = false,
    val isSelectionEnabled: Boolean = false,
    val isTimelineItemTypeSelectorVisible: Boolean = false,
    val isCareBundleRestoreVisible: Boolean = false,
    val isCareBundleReminderVisible: Boolean = false,
    val careBundleRenewUrl: String? = null,
    val isSubscriptionBannerVisible: Boolean = false,
    val subscriptionBannerData: SubscriptionBannerData? = null,
) : BaseViewModel.UiState
