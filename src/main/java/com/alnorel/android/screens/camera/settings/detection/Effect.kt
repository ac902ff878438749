/*
 * Sealed set of one-off UI effects, each implementing BaseViewModel.UiEffect: opening the care
 * events screen, or showing a repeat-trial, upgrade or subscription-info web view. Each subclass
 * carries its payload and defines value equality, so two effects with the same payload compare
 * equal.
 */
package com.alnorel.android.screens.camera.settings.detection

import android.net.Uri
import com.alnorel.android.mvvm.BaseViewModel

sealed class Effect : BaseViewModel.UiEffect {

    /**
     * Its payload is one flag, so equality and hash reduce to that flag.
     */
    class OpenCareEventsScreen(
        val areSmartAlertsEnabled: Boolean,
    ) : Effect() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenCareEventsScreen) return false
            if (areSmartAlertsEnabled != other.areSmartAlertsEnabled) return false
            return true
        }

        override fun hashCode(): Int {
            return areSmartAlertsEnabled.hashCode()
        }

        override fun toString(): String {
            return "OpenCareEventsScreen(" +
                "areSmartAlertsEnabled=$areSmartAlertsEnabled" +
                ")"
        }
    }

    /**
     * Uri equality is by its string form, so two Uri objects parsed from the same text count as
     * the same effect.
     */
    class ShowRepeatTrialWebView(
        val uri: Uri,
    ) : Effect() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowRepeatTrialWebView) return false
            if (uri != other.uri) return false
            return true
        }

        override fun hashCode(): Int {
            return uri.hashCode()
        }

        override fun toString(): String {
            return "ShowRepeatTrialWebView(" +
                "uri=$uri" +
                ")"
        }
    }

    /**
     * A null subscriptionId is allowed and hashes as 0; two of these effects with null ids are
     * equal.
     */
    class ShowUpgradeToCareWebView(
        val subscriptionId: Long?,
    ) : Effect() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowUpgradeToCareWebView) return false
            if (subscriptionId != other.subscriptionId) return false
            return true
        }

        override fun hashCode(): Int {
            return subscriptionId?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ShowUpgradeToCareWebView(" +
                "subscriptionId=$subscriptionId" +
                ")"
        }
    }

    /**
     * Same shape as ShowUpgradeToCareWebView but a distinct type: because equals checks for
     * ShowSubscriptionInfoWebView, the two never compare equal even with the same id.
     */
    class ShowSubscriptionInfoWebView(
        val subscriptionId: Long?,
    ) : Effect() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowSubscriptionInfoWebView) return false
            if (subscriptionId != other.subscriptionId) return false
            return true
        }

        override fun hashCode(): Int {
            return subscriptionId?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ShowSubscriptionInfoWebView(" +
                "subscriptionId=$subscriptionId" +
                ")"
        }
    }
}
