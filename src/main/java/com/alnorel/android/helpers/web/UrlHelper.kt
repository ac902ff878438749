/*
 * Builds the web-page addresses the app opens, mostly as Uri values from fixed https templates on
 * one host. Some templates carry placeholders such as {subscriptionId} or {source_id}, filled by
 * plain string replacement, while others grow through Uri.Builder, which percent-encodes query
 * values. An optional source id becomes a utm_source query parameter or fills the {source_id}
 * placeholder. The object holds no state, so its members can be called in any order, and
 * @JvmStatic lets Java callers reach the annotated ones without the INSTANCE reference.
 */
package com.alnorel.android.helpers.web

import android.net.Uri
import androidx.core.net.toUri
import com.alnorel.android.core.analytics.MixpanelSourceId

object UrlHelper {

    @JvmOverloads
    @JvmStatic
    fun resolveDomainUrl(url: String, sourceId: String? = null): String {
        // Decoding first turns an escaped placeholder such as %7Bsource_id%7D back into
        // {source_id} so the replacements below can match it; any other escapes in the incoming
        // URL are decoded too.
        var result = Uri.decode(url)

        result = result.replace("https://{domain_name}", "https://vendor.example")
        // With a null sourceId the {source_id} placeholder stays in the result unchanged.
        if (sourceId != null) {
            // The id is percent-encoded because it lands inside the URL text, so "a b" becomes
            // "a%20b".
            result = result.replace(
                oldValue = "{source_id}",
                newValue = Uri.encode(sourceId)
            )
        }
        return result
    }

    /**
     * Appends the identifier as an already-encoded path segment, then an empty segment that makes
     * Uri.Builder add a trailing slash: base ".../create" with id "X1" gives ".../create/X1/",
     * followed by "?utm_source=..." only when sourceId is not null.
     */
    private fun buildUriWithSource(
        baseUrl: String,
        subscriptionIdentifier: String,
        sourceId: String?
    ): Uri {
        return baseUrl.toUri()
            .buildUpon()
            .appendEncodedPath(subscriptionIdentifier)
            .appendEncodedPath("")
            .apply {
                sourceId?.let {
                    appendQueryParameter(
                        "utm_source",
                        it
                    )
                }
            }
            .build()
    }

    @JvmStatic
    fun getMobileAuthUri(): Uri =
        "https://vendor.example/home/sessions/mobile/auth/".toUri()

    @JvmStatic
    fun parseRestoreUri(restoreUrl: String?): Uri {
        // A missing restore URL falls back to the subscriptions page; otherwise the URL goes
        // through resolveDomainUrl with no source id.
        return if (restoreUrl == null) {
            getSubscriptionsUri()
        } else {
            resolveDomainUrl(restoreUrl).toUri()
        }
    }

    @JvmStatic
    fun getSubscriptionChangeUri(subscriptionId: Long, sourceId: String?): Uri {
        val template = "https://vendor.example/home/care/mobile/subscription/{subscriptionId}/change/"
        val link = template.replace(
            "{subscriptionId}",
            subscriptionId.toString()
        ).toUri()
        // appendQueryParameter encodes the value, so id 7 with source "app" gives
        // ".../subscription/7/change/?utm_source=app".
        return if (sourceId != null) {
            link.buildUpon()
                .appendQueryParameter("utm_source", sourceId)
                .build()
        } else {
            link
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getSubscriptionUri(subscriptionId: Long, sourceId: String? = null): Uri =
        "https://vendor.example/home/care/mobile/subscription/".toUri()
            .buildUpon()
            .appendEncodedPath("$subscriptionId/")
            .apply { sourceId?.let { appendQueryParameter("utm_source", it) } }
            .build()

    @JvmStatic
    fun getTrialUri(subscriptionId: Long): Uri =
        "https://vendor.example/home/care/mobile/subscription/".toUri()
            .buildUpon()
            .appendEncodedPath("$subscriptionId/trial")
            .build()

    @JvmStatic
    fun getSubscriptionUriFromTemplate(url: String, subscriptionId: Long): Uri =
        url.replace("{subscriptionId}", subscriptionId.toString()).toUri()

    @JvmStatic
    fun getCareSetupUri(subscriptionId: Long): Uri = (
            "https://vendor.example/home/care/mobile/subscription/{subscriptionId}" +
            "/setup?utm_source=setup.caresettings"
            ).replace("{subscriptionId}", subscriptionId.toString()).toUri()

    @JvmStatic
    fun getDailyDiaryUri(videoId: Long): Uri = (
            "https://vendor.example/home/survey/mobile/daily-diary/{videoId}/"
            ).replace("{videoId}", videoId.toString()).toUri()

    @JvmStatic
    fun buildSourceUri(url: String, sourceId: MixpanelSourceId): Uri =
        url.replace(
            oldValue = "https://{domain_name}",
            newValue = "https://vendor.example"
        ).replace(
            oldValue = "{source_id}",
            newValue = sourceId.value,
            ignoreCase = true
        ).toUri()

    @JvmStatic
    fun getShopFiltersUri(subscriptionId: Long): Uri =
        getSubscriptionUri(subscriptionId).buildUpon()
            .appendQueryParameter("category", "shop")
            .appendQueryParameter("screen", "filters")
            .appendQueryParameter("action", "unlock")
            .build()

    @JvmStatic
    fun getStoreUrl(): String =
        "https://vendor.example/home/store/mobile/"

    @JvmStatic
    fun getGamesUri(cubeId: Long): Uri = (
            "https://vendor.example/home/sessions/mobile/games/{alnorel_id}/"
            ).replace("{alnorel_id}", cubeId.toString()).toUri()

    @JvmStatic
    fun getLivestreamingUri(cubeId: Long): Uri =
        "https://vendor.example/home/survey/mobile/livestreaming/".toUri()
            .buildUpon()
            .appendEncodedPath("?alnorel=$cubeId")
            .build()

    @JvmStatic
    fun getAccountDeletionUri(): Uri =
        "https://vendor.example/home/subscriptions/mobile/account-deletion/".toUri()

    @JvmStatic
    fun getSubscriptionsUri(): Uri =
        "https://vendor.example/home/subscriptions/mobile/?utm_source=subscriptionsettings".toUri()

    @JvmStatic
    fun getVetAssistantChannelUrl(channelSID: String): String =
        "https://vendor.example/home/vet-assistant/mobile/channel/{channel_sid}/"
            .replace("{channel_sid}", channelSID)

    /**
     * Matches whole path segments only, so ".../vet-assistant/mobile/..." gives true but a segment
     * such as "vet-assistant-x" does not.
     */
    @JvmStatic
    fun hasVetAssistantSegment(url: Uri): Boolean = url.pathSegments.any { it == "vet-assistant" }

    fun getEmergencyFundSetupCareUri(): Uri =
        "https://vendor.example/home/emergency-fund/mobile/trial/setup-care-purchased/".toUri()

    fun getCareOnboardingCompletedUri(): Uri =
        "https://vendor.example/home/emergency-fund/mobile/trial/care-onboarding-completed/".toUri()

    fun getTrackerCreateUri(hardwareId: String, sourceId: String): Uri =
        buildUriWithSource(
            baseUrl = "https://vendor.example/home/tracker/mobile/subscription/create",
            subscriptionIdentifier = hardwareId,
            sourceId = sourceId
        )

    fun getEmergencyFundCreateUri(): Uri =
        ("https://vendor.example/home/emergency-fund/mobile/subscription/create/" +
            "?checkout-variant=tracker-onboarding-completed")
            .toUri()

    /**
     * A null source means no utm_source, so id 9 gives ".../tracker/mobile/subscription/9/".
     */
    fun getTrackerSubscriptionUri(subscriptionId: Long): Uri =
        buildUriWithSource(
            baseUrl = "https://vendor.example/home/tracker/mobile/subscription",
            subscriptionIdentifier = subscriptionId.toString(),
            sourceId = null
        )

    fun getTrackerUpsellUri(hardwareId: String, sourceId: String): Uri =
        buildUriWithSource(
            baseUrl = "https://vendor.example/home/tracker/mobile/subscription/upsell",
            subscriptionIdentifier = hardwareId,
            sourceId = sourceId
        )
}
