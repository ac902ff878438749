/*
 * Shows the pet services screen: it injects its dependencies on attach, inflates a view binding,
 * and registers screen-specific deeplink handlers with the app-wide deeplink handler. It then
 * renders each view model state into a list of entry headers and service cards. A tap on a card or
 * one of its buttons logs a tracking event, parses the action into a Uri and passes it to the app
 * deeplink handler, and any intent that comes back is started. The binding exists only between
 * onCreateView and onDestroyView, and the adapter only from onViewCreated, so rendering depends on
 * that order.
 */
package com.alnorel.android.screens.petservices.core.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alnorel.android.R
import com.alnorel.android.core.analytics.service.PetServiceMixpanelEventTracker
import com.alnorel.android.core.network.entity.services.Button
import com.alnorel.android.core.network.entity.services.Entry
import com.alnorel.android.core.network.entity.services.PetServices
import com.alnorel.android.core.network.entity.services.Service
import com.alnorel.android.core.network.entity.services.Type
import com.alnorel.android.databinding.FragmentPetServicesBinding
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler
import com.alnorel.android.deeplink.handler.DeeplinkHandler
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.viewModelsFromProvider
import com.alnorel.android.play.helpers.DisplayPointsConverter
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizable
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizableInstanceProvider
import com.alnorel.android.screens.petservices.core.di.DaggerPetServicesComponent
import com.alnorel.android.screens.petservices.core.ui.PetServicesAdapter.Item
import com.alnorel.android.screens.petservices.core.ui.deeplinkhandler.CareManagementDeeplinkHandler
import com.alnorel.android.screens.petservices.core.ui.deeplinkhandler.CareSubscriptionDeeplinkHandler
import com.alnorel.android.screens.petservices.core.ui.deeplinkhandler.HelpDeeplinkHandler
import com.alnorel.android.screens.petservices.core.ui.deeplinkhandler.ServicesAddPetDeeplinkHandler
import com.alnorel.android.screens.petservices.core.ui.petserviceview.BadgeType
import com.alnorel.android.screens.petservices.core.ui.petserviceview.BadgeUiModel
import com.alnorel.android.screens.petservices.core.ui.petserviceview.BodyUiModel
import com.alnorel.android.screens.petservices.core.ui.petserviceview.ButtonUiModel
import com.alnorel.android.screens.petservices.core.ui.petserviceview.HeaderUiModel
import com.alnorel.android.screens.petservices.core.ui.petserviceview.PetServiceUiModel
import com.alnorel.android.screens.petservices.core.ui.petserviceview.findPrimaryButton
import com.alnorel.android.screens.petservices.core.ui.petserviceview.findSecondaryButton
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PetServicesFragment : BaseFragment() {

    /**
     * Set by inject in onAttach, like the other injected fields; reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var alnorelDeeplinkHandler: AlnorelDeeplinkHandler

    @Inject
    lateinit var bannerVisibilityTracker: BannerVisibilityTracker

    @Inject
    lateinit var petServiceMixpanelEventTracker: PetServiceMixpanelEventTracker

    @Inject
    lateinit var viewModelProvider: Provider<PetServicesViewModel>

    /**
     * The delegate's lambda reads viewModelProvider, so the view model can only be obtained after
     * onAttach has injected it.
     */
    private val viewModel by viewModelsFromProvider { viewModelProvider }

    /**
     * Created in onViewCreated before state collection starts, so renderServices and renderError
     * can rely on it.
     */
    private lateinit var petServicesAdapter: PetServicesAdapter

    private var binding: FragmentPetServicesBinding? = null
    /**
     * Throws when binding is null, that is before onCreateView or after onDestroyView; use it only
     * while the view exists.
     */
    private val requireBinding: FragmentPetServicesBinding
        get() = binding ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Built once on first access and cached, so prependHandlers and removeHandlers get the very
     * same handler instances. The list captures the injected tracker, so it must first be read
     * after onAttach; the non-synchronized lazy assumes access from lifecycle callbacks only.
     */
    private val servicesDeeplinkHandlers: List<DeeplinkHandler> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            ServicesAddPetDeeplinkHandler(
                fragment = this@PetServicesFragment,
                petServiceMixpanelEventTracker = petServiceMixpanelEventTracker,
                onPetAdded = ::onPetAdded
            ),
            CareManagementDeeplinkHandler(),
            CareSubscriptionDeeplinkHandler(),
            HelpDeeplinkHandler()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs right after super.onAttach, before any injected field or the view model
        // is touched by later callbacks.
        DaggerPetServicesComponent.factory()
            .create(context, getAlnorelApplicationComponent2())
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentPetServicesBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same cached list that onViewCreated registered.
        alnorelDeeplinkHandler.removeHandlers(servicesDeeplinkHandlers)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree after the view is gone; requireBinding
        // throws from here on.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so coming back to the screen signals the view model again.
        viewModel.sendEvent(Event.UiReady)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers this screen's handlers with the app deeplink handler each time a view is
        // created.
        alnorelDeeplinkHandler.prependHandlers(servicesDeeplinkHandlers)

        // The adapter must exist before collectUiState below starts delivering states to
        // renderUiState.
        petServicesAdapter = PetServicesAdapter(onPetServiceClickListener, bannerVisibilityTracker)
        requireBinding.servicesList.adapter = petServicesAdapter

        (activity as? AppBarCustomizable)?.run {
            // Extra bottom margin of 60 dp for the dynamic list
            val dynamicListPadding = with(requireContext()) {
                // Converts 60 dp to pixels and truncates; for example, at a density of 2.0 this
                // gives 120 px.
                DisplayPointsConverter.dpToPx(60f, this).toInt()
            }
            // The cast is unchecked, so any activity that implements AppBarCustomizable must also
            // implement AppBarCustomizableInstanceProvider, or this throws ClassCastException.
            applyCustomisation(
                ServicesAppBarCustomisation(
                    instanceProvider = activity as AppBarCustomizableInstanceProvider,
                    finalScrollActionDp = dynamicListPadding,
                    view = view.findViewById(R.id.services_list)
                )
            )
        }
        collectUiState(viewModel, ::renderUiState)
    }

    /**
     * Initialized during construction, so it is ready before onViewCreated hands it to the
     * adapter.
     */
    private val onPetServiceClickListener = object : OnPetServiceClickListener {
        override fun onPetServiceClick(model: PetServiceUiModel, itemType: OnPetServiceClickListener.ClickItemType) {
            when (itemType) {
                OnPetServiceClickListener.ClickItemType.Card -> {
                    // Drops parameters whose value is null before tracking; for example {a=1,
                    // b=null} is sent as {a=1}.
                    trackEvent(model.cardActionTrackingEvent, model.cardActionTrackingParams?.mapNotNull { (k, v) -> v?.let { k to it } }?.toMap())
                    lifecycleScope.launch {
                        // When cardAction is null the coroutine returns here, so the event is
                        // already tracked but nothing opens; a null result from handle also starts
                        // nothing.
                        alnorelDeeplinkHandler.handle(requireContext(), Uri.parse(model.cardAction ?: return@launch))?.run {
                            startActivity(this)
                        }
                    }
                }

                OnPetServiceClickListener.ClickItemType.PrimaryButton -> {
                    // With no primary button in the model, neither tracking nor navigation
                    // happens; the secondary branch below follows the same rule.
                    model.buttons?.findPrimaryButton()?.let { primaryButton ->
                        trackEvent(primaryButton.trackingEvent)
                        lifecycleScope.launch {
                            alnorelDeeplinkHandler.handle(requireContext(), Uri.parse(primaryButton.action))?.run {
                                startActivity(this)
                            }
                        }
                    }
                }

                OnPetServiceClickListener.ClickItemType.SecondaryButton -> {
                    model.buttons?.findSecondaryButton()?.let { secondaryButton ->
                        trackEvent(secondaryButton.trackingEvent)
                        lifecycleScope.launch {
                            alnorelDeeplinkHandler.handle(requireContext(), Uri.parse(secondaryButton.action))?.run {
                                startActivity(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Services states carry a loading flag, and Error states may still carry the last services.
     */
    private fun renderUiState(state: State) {
        when (state) {
            is State.Services -> {
                renderServices(state.petServices, state.isLoading)
            }
            is State.Error -> {
                renderError(state.petServices, state.throwable)
            }
        }
    }

    private fun renderServices(petServices: PetServices, isLoading: Boolean) {
        with(requireBinding.loadingAnimation) {
            // The full-screen animation shows only while loading with INITIAL status, and the
            // header placeholder only while loading with FULL status; with isLoading false, both
            // are hidden.
            isVisible = isLoading && petServices.status == PetServices.Status.INITIAL
        }

        with(requireBinding.servicesHeader.root) {
            isVisible = isLoading && petServices.status == PetServices.Status.FULL
        }

        // The whole list is rebuilt from the entries on every state and handed to the adapter's
        // submitList.
        petServicesAdapter.submitList(buildItems(petServices.entries))
    }

    private fun renderError(petServices: PetServices?, throwable: Throwable) {
        with(requireBinding.loadingAnimation) {
            isVisible = false
        }
        with(requireBinding.servicesHeader.root) {
            isVisible = false
        }
        // Keep showing the last known services, if any
        val entries = petServices?.entries ?: emptyList()
        // With no entries to keep, the list is cleared and the error message is shown in a
        // snackbar; a null message shows as the text null.
        if (entries.isEmpty()) {
            petServicesAdapter.submitList(emptyList())
            SnackbarHelper.show(requireView(), throwable.message.toString())
        } else {
            // Cached entries stay visible without a snackbar.
            petServicesAdapter.submitList(buildItems(entries))
        }
    }

    /**
     * Flattens entries into a header item followed by its service items; for example, entries with
     * 2 and 1 services give [Entry(first), Service, Service, Entry, Service], and only index 0 is
     * marked first.
     */
    private fun buildItems(entries: List<Entry>): List<Item> = entries.flatMapIndexed { index, it ->
        listOf(Item.ItemEntry(title = it.title, isFirstEntry = index == 0)) +
            it.services.map { it.toServiceUiModel() }.map {
                Item.ItemService(it)
            }
    }

    private fun Service.toServiceUiModel(): PetServiceUiModel = PetServiceUiModel(
        header = with(header) {
            // No badge means a null badge model; a badge whose type is null is still built, with a
            // null type.
            val badgeUiModel: BadgeUiModel? = badge?.let {
                val badgeType = when (it.type) {
                    Type.PRIMARY -> BadgeType.PRIMARY
                    Type.SUCCESS -> BadgeType.SUCCESS
                    // INFO has no badge style of its own and is shown with the DANGER style.
                    Type.DANGER, Type.INFO -> BadgeType.DANGER
                    null -> null
                }
                BadgeUiModel(
                    type = badgeType,
                    title = it.title,
                    icon = it.icon
                )
            }
            HeaderUiModel(
                logoUrl = logo,
                title = title,
                badge = badgeUiModel,
                icon = icon
            )
        },
        body = with(body) {
            BodyUiModel(
                description = description,
                imgUrl = img
            )
        },
        cardAction = cardAction,
        cardActionTrackingEvent = cardActionTrackingEvent,
        cardActionTrackingParams = cardActionTrackingParams,
        buttons = buttons?.map {
            // An exhaustive when over Button.Type, so adding a type there fails compilation here
            // until it is mapped.
            val buttonType = when (it.type) {
                Button.Type.PRIMARY -> ButtonUiModel.Type.PRIMARY
                Button.Type.SECONDARY -> ButtonUiModel.Type.SECONDARY
            }
            // A missing animation stays null; SHIMMER is the only mapped value.
            val animationType: ButtonUiModel.Animation? = it.animation?.let {
                when (it) {
                    Button.Animation.SHIMMER -> ButtonUiModel.Animation.SHIMMER
                }
            }
            ButtonUiModel(
                title = it.title,
                type = buttonType,
                action = it.action,
                trackingEvent = it.trackingEvent,
                animation = animationType
            )
        }
    )

    // Once services are loaded, opens the first service whose card links to the blog
    private fun onPetAdded() {
        // Suspends until a Services state is emitted, skipping Error states, then searches the
        // services of all entries in order.
        lifecycleScope.launch {
            val state = viewModel.observeState().filterIsInstance<State.Services>().first()

            val petAddedEntry = state.petServices.entries.asSequence()
                .flatMap { it.services.asSequence() }
                .firstOrNull { it.cardAction?.contains("vendor.example/blog") == true }

            petAddedEntry?.let {
                // Unlike card taps, the parameters are passed on without removing null values.
                trackEvent(it.cardActionTrackingEvent, it.cardActionTrackingParams)

                alnorelDeeplinkHandler.handle(
                    requireContext(),
                    Uri.parse(it.cardAction)
                )?.run {
                    startActivity(this)
                }
            }
        }
    }

    private fun trackEvent(
        trackingEvent: String?,
        trackingParams: Map<String, String>? = null
    ) {
        // A null or empty event name means nothing is tracked.
        if (!trackingEvent.isNullOrEmpty()) {
            petServiceMixpanelEventTracker.trackCtaTapped(trackingEvent, trackingParams)
        }
    }

    companion object {

        fun newInstance() = PetServicesFragment()
    }
}
