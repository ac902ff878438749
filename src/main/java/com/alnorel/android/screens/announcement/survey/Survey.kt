/*
 * Models a survey card as a parcelable sealed type with two variants. An in-app survey carries its
 * entry and finish items and its positive and negative step flows. A web survey holds only a card
 * type and an optional rule, and turns these into a URL on demand.
 */
package com.alnorel.android.screens.announcement.survey

import android.net.Uri
import android.os.Parcelable
import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.core.network.entity.user.config.CardModel
import com.alnorel.android.helpers.web.UrlHelper
import kotlinx.parcelize.Parcelize

sealed class Survey : Parcelable {

    @Parcelize
    data class InAppSurvey(
        val type: CardModel.Type,
        val entryItem: EntryItem? = null,
        val finishItem: FinishItem? = null,
        val positiveFlow: List<SurveyStep>? = null,
        val negativeFlow: List<SurveyStep>? = null,
        val cubeId: Long? = null,
        val showFinishItem: Boolean = false,
        val mixpanelDeviceType: MixpanelEvent.DeviceType
    ) : Survey()

    @Parcelize
    class WebSurvey(
        val type: CardModel.Type,
        val rule: Rule?
    ) : Survey() {
        /**
         * Only two card types give a URI, and every other type yields null. For daily diary
         * feedback, a null videoId also yields null. The cubeId is used only for streaming quality
         * feedback.
         */
        fun resolveUrl(cubeId: Long, videoId: Long?): Uri? {
            return when (type) {
                CardModel.Type.STREAMING_QUALITY_FEEDBACK -> UrlHelper.getLivestreamingUri(cubeId)
                CardModel.Type.DAILY_DIARY_FEEDBACK -> {
                    videoId?.let { UrlHelper.getDailyDiaryUri(it) }
                }
                else -> {
                    null
                }
            }
        }

        /**
         * WebSurvey is not a data class, so equality is written by hand and compares only type and
         * rule.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebSurvey) return false
            if (type != other.type) return false
            if (rule != other.rule) return false
            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            // A null rule adds 0, so two surveys with equal types and no rule hash alike.
            result = 31 * result + (rule?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "WebSurvey(type=$type, rule=$rule)"
        }

        enum class Rule {
            AFTER_CALL,
            AFTER_CARE_VIDEO
        }

    }
}
