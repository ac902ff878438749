/*
 * Shows a screen that lists six sharing benefits, each with its current and upgraded status, and
 * offers an upgrade button. The subscription id comes from the launching intent, which
 * createIntent builds. The device id is read from BaseActivity. Tapping the button closes this
 * screen and opens the tracker subscription flow in overview mode for that subscription.
 */
package com.alnorel.tracker.settings.sharing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.symetec.ActivitySettingsSharingUpsellBinding
import com.symetec.Navigation
import com.symetec.R
import com.symetec.UpsellBenefit
import com.symetec.ToolbarHelper
import com.symetec.trackerAlnorelDevice
import com.alnorel.tracker.common.activity.BaseActivity

class SettingsSharingUpsellActivity : BaseActivity<ActivitySettingsSharingUpsellBinding>() {

    /**
     * Read on first use because the activity's intent is not attached when fields initialise; NONE
     * skips locking, since every access shown here is on the UI thread. A missing extra yields 0.
     */
    private val subscriptionId: Long by lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra(KEY_SUBSCRIPTION_ID, 0)
    }

    /**
     * Built lazily because getString needs a context attached to the activity. The second benefit
     * shows the free limit formatted with MAX_ITEMS; the last two are unlocked both before and
     * after upgrading.
     */
    private val benefits: Set<UpsellBenefit> by lazy(LazyThreadSafetyMode.NONE) {
        setOf(
            UpsellBenefit(
                name = getString(R.string.tracker_s_upsell_1_feed),
                currentStatus = UpsellBenefit.UpsellStatus.Locked,
                upgradedStatus = UpsellBenefit.UpsellStatus.Unlocked,
            ),
            UpsellBenefit(
                name = getString(R.string.tracker_s_upsell_2_feed),
                currentStatus = UpsellBenefit.UpsellStatus.Value(
                    getString(R.string.tracker_s_upsell_2_free, MAX_ITEMS)
                ),
                upgradedStatus = UpsellBenefit.UpsellStatus.Unlimited,
            ),
            UpsellBenefit(
                name = getString(R.string.tracker_s_upsell_3_feed),
                currentStatus = UpsellBenefit.UpsellStatus.Locked,
                upgradedStatus = UpsellBenefit.UpsellStatus.Unlocked,
            ),
            UpsellBenefit(
                name = getString(R.string.tracker_s_upsell_4_feed),
                currentStatus = UpsellBenefit.UpsellStatus.Locked,
                upgradedStatus = UpsellBenefit.UpsellStatus.Unlocked,
            ),
            UpsellBenefit(
                name = getString(R.string.tracker_s_upsell_5_feed),
                currentStatus = UpsellBenefit.UpsellStatus.Unlocked,
                upgradedStatus = UpsellBenefit.UpsellStatus.Unlocked,
            ),
            UpsellBenefit(
                name = getString(R.string.tracker_s_upsell_6_feed),
                currentStatus = UpsellBenefit.UpsellStatus.Unlocked,
                upgradedStatus = UpsellBenefit.UpsellStatus.Unlocked,
            ),
        )
    }

    override fun createBinding(): ActivitySettingsSharingUpsellBinding =
        ActivitySettingsSharingUpsellBinding.inflate(layoutInflater)

    override fun onComponentReady() {
        super.onComponentReady()

        val toolbar = binding.toolbar
        ToolbarHelper.setupToolbar(this, toolbar, null, true)
        // The navigation icon only closes this screen.
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        // The two description strings and the six benefits are handed to the view in a single
        // call.
        binding.upsellBenefitView.bind(
            getString(R.string.tracker_s_upsell_description_1),
            getString(R.string.tracker_s_upsell_description_2),
            benefits
        )

        binding.upgradeButton.setOnClickListener {
            // finish() only marks the activity to close, so the following launch still runs.
            // requireNotNull throws IllegalArgumentException if deviceId is null, and the new flow
            // is then never opened.
            finish()

            trackerAlnorelDevice().openTrackerSubscriptionFlow(
                context = this,
                deviceId = requireNotNull(deviceId),
                mode = Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.OverviewMode(
                    subscriptionId = subscriptionId
                )
            )
        }
    }

    companion object {

        private const val KEY_SUBSCRIPTION_ID = "key_subscription_id"
        private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"

        /**
         * Passed as the format argument of the second benefit's free-tier label, so that label
         * shows 7.
         */
        private const val MAX_ITEMS = 7

        /**
         * Packs both ids under the companion keys; the caller must start the returned intent
         * itself.
         */
        fun createIntent(
            context: Context,
            subscriptionId: Long,
            deviceId: String,
        ): Intent {
            return Intent(
                context,
                SettingsSharingUpsellActivity::class.java
            ).apply {
                putExtra(KEY_SUBSCRIPTION_ID, subscriptionId)
                putExtra(KEY_DEVICE_ID, deviceId)
            }
        }
    }
}
