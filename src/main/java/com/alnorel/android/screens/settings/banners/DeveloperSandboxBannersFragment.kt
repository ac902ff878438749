/*
 * Sandbox screen that fetches advertisement messages and shows each supported medium banner in a
 * vertical container. Dagger injects the repository in onCreate. When the view exists, a coroutine
 * fetches on the IO dispatcher, keeps messages with one of five template ids and maps them to UI
 * models. It then switches to the main thread to build, lay out and append one view per model.
 * createBannerView picks a handler and view type by bannerId, and every banner click shows a toast
 * with the model's sourceId.
 */
package com.alnorel.android.screens.settings.banners

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.card.MaterialCardView
import com.alnorel.android.AlnorelApplication
import com.alnorel.android.R
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsRepositoryImpl
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel.BannerId
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModelMapper
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.BannerIdMapper
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.CaptionBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.CaptionBannerView
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.GhostButtonBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.GhostButtonBannerView
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.GhostButtonWithImageBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.GhostButtonWithImageBannerView
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.OldTemplateBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.WithImageBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.WithImageBannerView

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeveloperSandboxBannersFragment : Fragment() {

    /**
     * Set by inject() in onCreate; reading it before injection throws.
     */
    @Inject
    lateinit var adsRepo: AdvertisementsRepositoryImpl

    /**
     * One handler for each banner kind, reused for every banner of that kind on this fragment
     * instance.
     */
    private val withImageHandler = WithImageBannerHandler()
    private val ghostButtonWithImageHandler = GhostButtonWithImageBannerHandler()
    private val ghostButtonHandler = GhostButtonBannerHandler()
    private val captionHandler = CaptionBannerHandler()
    private val oldTemplateHandler = OldTemplateBannerHandler()

    /**
     * Injection runs before super.onCreate so adsRepo is already set when later lifecycle steps
     * start the load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerDeveloperSandboxBannersComponent
            .factory()
            .create(AlnorelApplication.getInstance().coreComponent)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_developer_sandbox_templates, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view reloads and rebuilds all banners.
        loadAllAds()
    }

    private fun loadAllAds() {
        // Tied to the view lifecycle, so the job is cancelled when the view is destroyed; the
        // fetch runs on the IO dispatcher, off the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val messages = adsRepo.fetchAdvertisementMessages()
            Log.d(TAG, "fetchAdvertisementMessages=$messages")

            // Keeps only messages whose templateId matches one of these five ids exactly; any
            // other template is dropped before mapping. An empty result adds no views.
            val adMessages = messages.filter { message ->
                message.templateId == "h_banner_w_image" ||
                    message.templateId == "h_banner_ghost_btn_w_image" ||
                    message.templateId == "h_banner_ghost_btn" ||
                    message.templateId == "h_banner_caption" ||
                    message.templateId == "old_template"
            }

            // A new mapper is built for each message, and every model is mapped as a medium
            // banner.
            val adModels = adMessages.map { message ->
                AdvertisementUiModelMapper(BannerIdMapper())
                    .mapToUiModel(content = message, bannerType = AdvertisementUiModel.Type.BANNER_MEDIUM)
            }

            // Views may only be created and added on the main thread.
            withContext(Dispatchers.Main) {
                adModels.forEach { adModel ->
                    val parent = requireView().findViewById<LinearLayoutCompat>(R.id.adContainer)
                    if (parent != null) {
                        // The callback receives the clicked model and shows its sourceId in a
                        // toast.
                        val adView = createBannerView(
                            data = adModel
                        ) { clickedModel ->
                            Toast.makeText(
                                requireContext(),
                                "Banner sourceId=${clickedModel.sourceId} clicked",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // A null view means the banner kind is unsupported, so nothing is added.
                        // Layout params are applied before addView so the container measures the
                        // banner with them.
                        adView?.let {
                            applyBannerLayout(parent, it)
                            parent.addView(adView)
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives the banner full width, content height and horizontal and top margins from dimension
     * resources. getDimension returns pixels as a float, and toInt() truncates them, so 16.75
     * becomes 16. bottomMargin is read from the fresh params set just above, so it stays 0.
     */
    private fun applyBannerLayout(parent: LinearLayoutCompat, view: View) {
        view.layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        view.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
            setMargins(
                parent.resources.getDimension(R.dimen.medium_banner_margin_horizontal).toInt(),
                parent.resources.getDimension(R.dimen.medium_banner_margin_top).toInt(),
                parent.resources.getDimension(R.dimen.medium_banner_margin_horizontal).toInt(),
                bottomMargin
            )
        }
    }

    /**
     * Chooses a view class and its handler by bannerId and returns the bound view, or null for an
     * unsupported banner. The when has no else branch, so it must cover every BannerId value, and
     * a new value needs a branch here.
     */
    private fun createBannerView(
        data: AdvertisementUiModel,
        callback: (adModel: AdvertisementUiModel) -> Unit
    ): View? {
        return when (data.bannerId) {
            BannerId.H_BANNER_W_IMAGE ->
                withImageHandler.bind(
                    WithImageBannerView(requireContext()),
                    data,
                    callback
                )

            BannerId.H_BANNER_GHOST_BTN_W_IMAGE ->
                ghostButtonWithImageHandler.bind(
                    GhostButtonWithImageBannerView(requireContext()),
                    data,
                    callback
                )

            BannerId.H_BANNER_GHOST_BTN ->
                ghostButtonHandler.bind(
                    GhostButtonBannerView(requireContext()),
                    data,
                    callback
                )

            BannerId.H_BANNER_CAPTION ->
                captionHandler.bind(
                    CaptionBannerView(requireContext()),
                    data,
                    callback
                )

            // The old template is inflated from XML with a null root, so it has no container
            // layout params until applyBannerLayout sets them. The cast throws if the layout's
            // root is not a MaterialCardView.
            BannerId.OLD_TEMPLATE -> {
                val view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_banner_template_slax, null) as MaterialCardView
                oldTemplateHandler.bind(view, data, callback)
            }

            // The caller treats null as "add nothing".
            BannerId.UNSUPPORTED_BANNER -> null
        }
    }

    private companion object {
        /**
         * Log tag for the fetched-messages debug line.
         */
        const val TAG = "DeveloperSandboxBannersFragment"
    }
}
