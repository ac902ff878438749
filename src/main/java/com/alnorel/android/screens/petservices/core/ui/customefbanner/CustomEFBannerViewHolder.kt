/*
 * Binds one pet service to a caption banner in a RecyclerView row and ties the row to banner
 * visibility tracking. On each bind, the banner model is built from the service, the button click
 * is sent to the shared click listener as a primary button click, and the tracker is restarted for
 * the new item. Because view holders are recycled, bind must fully replace the click listener and
 * the tracking state left by the previous item.
 */
package com.alnorel.android.screens.petservices.core.ui.customefbanner

import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.databinding.ItemPetServicesCustomEfBannerBinding
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.CaptionBannerView
import com.alnorel.android.screens.petservices.core.ui.OnPetServiceClickListener
import com.alnorel.android.screens.petservices.core.ui.petserviceview.PetServiceUiModel
import com.alnorel.android.screens.petservices.core.ui.petserviceview.findPrimaryButton

internal class CustomEFBannerViewHolder(
    private val binding: ItemPetServicesCustomEfBannerBinding,
    private val clickListener: OnPetServiceClickListener,
    private val bannerVisibilityTracker: BannerVisibilityTracker
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A new click listener object is set on every bind, so a recycled row never reports the
     * service it showed before; the bannerId argument is not used.
     */
    fun bind(service: PetServiceUiModel) {
        with(binding.banner) {
            model = service.toCaptionModel(context)
            onButtonClickListener = object : CaptionBannerView.OnButtonClickListener {
                override fun onButtonClick(bannerId: String) {
                    clickListener.onPetServiceClick(service, OnPetServiceClickListener.ClickItemType.PrimaryButton)
                }
            }
        }
        // Stopping before starting ends any tracking left from this holder's previous item;
        // sourceId is null when the service has no buttons or no primary button.
        bannerVisibilityTracker.stopTracking()
        bannerVisibilityTracker.startTracking(
            view = itemView,
            sourceId = service.buttons?.findPrimaryButton()?.trackingEvent
        )
    }
}
