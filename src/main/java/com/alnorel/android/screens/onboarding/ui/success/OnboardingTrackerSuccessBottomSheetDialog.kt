/*
 * Shows a success bottom sheet whose icon and offer section both depend on one boolean argument,
 * and reports a button tap to its parent through the fragment result API. newInstance stores the
 * flag in the arguments bundle. The lazy property reads it back the first time setUpViews asks for
 * it, which is after the view is created. Tapping the button posts a result under the request key
 * and then closes the sheet.
 */
package com.alnorel.android.screens.onboarding.ui.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.alnorel.android.R
import com.alnorel.android.databinding.DialogOnboardingTrackerSuccessBinding
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode

class OnboardingTrackerSuccessBottomSheetDialog : EdgeToEdgeBottomSheetDialogFragment<DialogOnboardingTrackerSuccessBinding>() {

    /**
     * Reads the flag once, on first access, through requireArguments, which throws if no arguments
     * bundle was set. A bundle without the key gives false. The lazy value has no synchronization.
     */
    private val shouldShowEmergencyFundOffer: Boolean by lazy(LazyThreadSafetyMode.NONE) { readShouldShowArgument() }

    override fun isEdgeToEdgeEnabled(): Boolean = true

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogOnboardingTrackerSuccessBinding =
        DialogOnboardingTrackerSuccessBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    private fun setUpViews() {
        // The icon and the offer visibility come from the same flag. True gives the euro tracker
        // icon and shows the offer view; false gives the plain tracker icon and hides the offer.
        binding.firstIcon.setImageResource(getIconResId())

        binding.onboardingTrackerSuccessEmergencyFundOffer.isVisible = isEmergencyFundOfferShown()

        binding.button.setOnClickListener(::onCtaClicked)
    }

    @DrawableRes
    private fun getIconResId(): Int {
        return if (isEmergencyFundOfferShown()) {
            R.drawable.ic_rounded_tracker_with_euro
        } else {
            R.drawable.ic_rounded_tracker
        }
    }

    private fun isEmergencyFundOfferShown() = shouldShowEmergencyFundOffer

    private fun onCtaClicked(view: View) {
        // A parent listening on ONBOARDING_SUCCESS_CTA_REQUEST_KEY receives a bundle whose result
        // key holds true. The result is posted before dismiss closes the sheet.
        setFragmentResult(
            ONBOARDING_SUCCESS_CTA_REQUEST_KEY,
            bundleOf(ONBOARDING_SUCCESS_CTA_RESULT_KEY to true)
        )
        dismiss()
    }

    private fun readShouldShowArgument(): Boolean =
        requireArguments().getBoolean(SHOULD_SHOW_EMERGENCY_FUND_OFFER_KEY, false)

    companion object {

        // Stores the flag under SHOULD_SHOW_EMERGENCY_FUND_OFFER_KEY. Without this bundle, the
        // first read of the flag throws.
        fun newInstance(shouldShowEmergencyFundOffer: Boolean): OnboardingTrackerSuccessBottomSheetDialog {
            return OnboardingTrackerSuccessBottomSheetDialog()
                .apply {
                    arguments = bundleOf(
                        SHOULD_SHOW_EMERGENCY_FUND_OFFER_KEY to shouldShowEmergencyFundOffer,
                    )
                }
        }
    }
}
