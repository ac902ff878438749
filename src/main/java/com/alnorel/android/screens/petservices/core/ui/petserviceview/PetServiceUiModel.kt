/*
 * A full pet service card. The header and body are required. The card action, tracking, buttons
 * and item id are optional.
 */
package com.alnorel.android.screens.petservices.core.ui.petserviceview

data class PetServiceUiModel(
    val header: HeaderUiModel,
    val body: BodyUiModel,
    val cardAction: String? = null,
    val cardActionTrackingEvent: String? = null,
    val cardActionTrackingParams: Map<String, String?>? = null,
    val buttons: List<ButtonUiModel>? = null,
    val itemId: Long? = null,
)
