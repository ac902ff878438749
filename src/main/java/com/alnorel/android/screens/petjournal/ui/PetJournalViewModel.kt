/*
 * Drives the pet journal screen: it turns UI events into state reductions and one-shot effects,
 * loads the event feed page by page through PetJournalEventsInteractor, and routes clicks on feed
 * items to navigation effects. Init launches four independent coroutines on the IO context
 * (profile and pets, feed, onboarding flag, log-activity flag) whose results all land in State
 * through reduceState, so they may finish in any order. The paging cursor and accumulated events
 * live in fetchingModel, which loadEventsPage, updateEvents, loadPetsForUser and reloadPetJournal
 * share; most writes to it happen inside synchronized(this). Pets arrive after the profile and are
 * used to enrich events that may already be on screen, while invite answers, seen-marking and
 * cache clearing go through PetJournalFeedActionsInteractor.
 */
package com.alnorel.android.screens.petjournal.ui

import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.symetec.ConnectEffect
import kotlinx.coroutines.launch
import com.symetec.DeviceKind
import com.symetec.MeasurementUnit as DistanceUnit
import dagger.Lazy
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults
import kotlinx.coroutines.rx2.await
import com.alnorel.android.R
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.metrics.model.CareTimelineEventValue
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract
import com.alnorel.android.screens.petjournal.domain.PetJournalEventData
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsFetchingModel
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor
import com.alnorel.android.screens.petjournal.domain.PetJournalFeedActionsInteractor
import com.alnorel.android.screens.petjournal.domain.PetJournalFeedPaginationDirection
import com.alnorel.android.screens.petjournal.domain.event.PetJournalCareEmergencyEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalDailyDiaryEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalFirmwareUpdatedEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalInvitedAsFamilyEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalTrackerWalkEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalVetChatEvent
import com.alnorel.android.screens.petjournal.domain.event.isUpsell
import com.alnorel.android.screens.petjournal.ui.emptystate.PetJournalOnboardingEmptyStateItemUiModel
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.pets.domain.model.PetModel
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase
import com.alnorel.android.superapp.SuperappManager
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * superappManagerLazy is resolved only when a tracker walk is opened, and mixpanelEventTracker is
 * not kept as a field: it is used once, in init, to record the page view.
 */
class PetJournalViewModel(
    private val getCurrentUserProfileUseCase: GetCurrentUserProfileUseCase,
    private val petJournalEventsInteractor: PetJournalEventsInteractor,
    private val petJournalFeedActionsInteractor: PetJournalFeedActionsInteractor,
    private val petsRepository: PetRepository,
    private val superappManagerLazy: Lazy<SuperappManager>,
    mixpanelEventTracker: MixpanelEventTracker,
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Set once the profile loads; until then, manual-event clicks and log-activity clicks emit no
     * effect, because both read it through userId?.let.
     */
    private var userId: Long? = null
    /**
     * Holds the cursor, next page number and accumulated events of the feed currently shown. It is
     * null before the first page is stored and right after a reload, which makes loadNextPage
     * return early and gives loadEventsPage no date cursor.
     */
    private var fetchingModel: PetJournalEventsFetchingModel? = null
    /**
     * Empty until loadPetsForUser finishes; updateEvents enriches with whatever list is present at
     * that moment, and loadPetsForUser later re-enriches events already shown.
     */
    private var pets: List<PetModel> = listOf()

    /**
     * Each call below launches its own coroutine, so this order sets only the launch order, not
     * the completion order.
     */
    init {
        loadUserProfile()
        initializePetJournal()
        shouldShowOnboardingEmptyScreen()
        loadLogActivityClicked()
        mixpanelEventTracker.trackPageViewed()
    }

    override fun initialState(): State {
        return State()
    }

    override fun handleEvent(event: Event) {
        when (event) {
            // LoadNextPage needs a selector; requireNotNull throws IllegalArgumentException if the
            // event arrives before initializePetJournal has set one.
            Event.LoadNextPage -> requireNotNull(currentState.selectedSelectorType)
                .let { loadNextPage(it) }
            Event.ReloadPetJournal -> reloadPetJournal()
            is Event.OnClickAction -> handleClickAction(event.clickAction)
        }
    }

    private fun handleClickAction(clickAction: PetJournalClickAction) {
        when (clickAction) {
            is PetJournalClickAction.OnSelectorClick -> handleSelectorClick(clickAction.selectorType)
            is PetJournalClickAction.OnEventClick -> handleEventClick(clickAction.eventData)
            is PetJournalClickAction.OnAcceptFamilyInviteClick -> acceptFamilyInvite(clickAction.eventData)
            is PetJournalClickAction.OnDeclineFamilyInviteClick -> declineFamilyInvite(clickAction.eventData)
            is PetJournalClickAction.OnUpsellCtaClick -> openWebUri(clickAction.url)
            PetJournalClickAction.OnLogActivityClick -> handleLogActivityClick()
        }
    }

    private fun handleSelectorClick(selectorType: PetJournalFeedEventsSelectorType) {
        // Tapping the selector that is already active does nothing, so no reload is started.
        if (currentState.selectedSelectorType == selectorType) return

        // The selector is stored before the reload so that initializePetJournal reads it as the
        // previous choice; it keeps that choice only when containsAllTypes holds for the available
        // selectors, and otherwise falls back to the default.
        reduceState { copy(selectedSelectorType = selectorType) }
        reloadPetJournal()
    }

    /**
     * Event types not matched below, such as PetJournalInvitedAsFamilyEvent, produce no effect
     * when clicked; invites are handled through their own accept and decline actions.
     */
    private fun handleEventClick(eventData: PetJournalEventData) {
        val eventModel = eventData.event
        when {
            eventModel is PetJournalFirmwareUpdatedEvent -> openFirmwareUpdateInfo(
                eventModel,
                eventData.createdAt
            )

            eventModel is PetJournalDailyDiaryEvent -> openVideoFullscreen(
                eventModel.deviceId,
                eventModel.careRecordId,
                CareTimelineEventValue.Origin.DAILY_DIARY_PET_JOURNAL,
                isDailyDiary = true,
            )

            eventModel is PetJournalCareEmergencyEvent -> openVideoFullscreen(
                eventModel.deviceId,
                eventModel.careRecordId,
                CareTimelineEventValue.Origin.EMERGENCY_PET_JOURNAL,
            )

            // The chat URL is opened as given, whereas upsell CTA URLs pass through
            // UrlHelper.resolveDomainUrl first.
            eventModel is PetJournalVetChatEvent -> openWebUri(eventModel.chatUrl, shouldTransformUrl = false)

            eventModel is PetJournalTrackerWalkEvent -> openTrackerWalkInfo(eventModel)

            // Opens the log activity screen with this event's id, time and model; nothing is
            // emitted while the profile, and therefore userId, is still loading.
            eventModel is PetJournalManualEvent -> userId?.let {
                emitEffect(
                    Effect.OpenLogActivityScreen(
                        userId = it,
                        eventId = eventData.id,
                        createdAt = eventData.createdAt,
                        manualEvent = eventModel,
                    )
                )
            }
        }
    }

    private fun handleLogActivityClick() {
        // The clicked flag is set only when it is not set already and the onboarding screen is not
        // showing; the screen itself opens in every case once userId is known.
        if (!currentState.isLogActivityClicked && !currentState.shouldShowOnboardingEmptyScreen) {
            setLogActivityClicked()
        }

        userId?.let {
            emitEffect(
                Effect.OpenLogActivityScreen(
                    userId = it,
                )
            )
        }
    }

    /**
     * The interactor receives a mutable copy of the events taken when the coroutine runs, and its
     * result replaces state.events. fetchingModel is not updated here. Failures are logged and
     * leave the state unchanged.
     */
    private fun acceptFamilyInvite(eventData: PetJournalEventData) {
        val eventModel = eventData.event
        if (eventModel !is PetJournalInvitedAsFamilyEvent) return

        viewModelScope.launch(ServiceDefaults.ioContext) {
            try {
                val events = eventsList.toMutableList()
                val eventsState = petJournalFeedActionsInteractor.acceptFamilyInvite(
                    events = events,
                    eventId = eventData.id,
                    deviceId = eventModel.deviceId,
                )
                reduceState { val state = this
                    state.copy(
                        events = eventsState,
                    )
                }
            } catch (e: Throwable) {
                PlottLogger.errorWithThrowable(
                    "PetJournalViewModel",
                    e,
                    "An error occurred during accepting family invite request"
                )
            }
        }
    }

    /**
     * Follows the same flow as acceptFamilyInvite, calling the decline action instead, so it has
     * the same copy, state update and failure behaviour.
     */
    private fun declineFamilyInvite(eventData: PetJournalEventData) {
        val eventModel = eventData.event
        if (eventModel !is PetJournalInvitedAsFamilyEvent) return

        viewModelScope.launch(ServiceDefaults.ioContext) {
            try {
                val events = eventsList.toMutableList()
                val eventsState = petJournalFeedActionsInteractor.declineFamilyInvite(
                    events = events,
                    eventId = eventData.id,
                    deviceId = eventModel.deviceId,
                )
                reduceState { val state = this
                    state.copy(
                        events = eventsState,
                    )
                }
            } catch (e: Throwable) {
                PlottLogger.errorWithThrowable(
                    "PetJournalViewModel",
                    e,
                    "An error occurred during declining family invite request"
                )
            }
        }
    }
    /**
     * The device id is passed as cubeId, and the item's createdAt is passed as the time the update
     * happened.
     */
    private fun openFirmwareUpdateInfo(
        event: PetJournalFirmwareUpdatedEvent,
        time: ZonedDateTime,
    ) {
        emitEffect(
            Effect.OpenFirmwareUpdateInfoScreen(
                cubeId = event.deviceId,
                softVersion = event.softVersion,
                deviceType = event.deviceType,
                createdAt = time,
            )
        )
    }

    /**
     * Runs on the IO context. It calls isDeviceSupported for TRACKER and posts InitDeviceList
     * holding only this tracker before it emits the navigation effect, so the device list is
     * seeded first.
     */
    private fun openTrackerWalkInfo(event: PetJournalTrackerWalkEvent) {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            requireSuperappManager().isDeviceSupported(DeviceKind.TRACKER)
            requireSuperappManager().trackAlnorelDevice.postIncoming(
                ConnectEffect.UiEffect.InitDeviceList(
                    devices = listOf(event.trackerId),
                ),
            )
            emitEffect(
                Effect.OpenTrackerWalkInfoScreen(
                    trackerId = event.trackerId,
                    walkId = event.walkId,
                    petName = event.petInfo.name,
                    petAvatarUrl = event.petInfo.pictureUrl,
                    measurementUnitTrackerApiValue = event.distanceUnit.toUnitIndex(),
                )
            )
        }
    }

    /**
     * Maps the unit to the index the tracker screen takes: METRIC gives 0 and IMPERIAL gives 1.
     * The when expression has no else branch, so a new unit value stops compilation here until it
     * is mapped.
     */
    private fun DistanceUnit.toUnitIndex(): Int =
        when (this) {
            DistanceUnit.METRIC -> 0
            DistanceUnit.IMPERIAL -> 1
        }

    /**
     * Lazy.get creates the SuperappManager on first use and returns the same instance on later
     * calls.
     */
    private fun requireSuperappManager(): SuperappManager =
        superappManagerLazy.get()

    /**
     * Only daily diary items pass isDailyDiary as true; emergency items use the default false, and
     * both pass null for the plan and pet-action flags.
     */
    private fun openVideoFullscreen(
        deviceId: Long,
        careRecordId: Long,
        eventOrigin: CareTimelineEventValue.Origin,
        isDailyDiary: Boolean = false,
    ) {
        emitEffect(Effect.OpenVideoFullscreen(
            config = CareFullscreenVideoContract.Config(
                cubeId = deviceId,
                initialCareContentId = careRecordId,
                origin = eventOrigin,
                isDailyDiary = isDailyDiary,
                isCareProPlan = null,
                arePetActionsEnabled = null,
            )
        ))
    }

    /**
     * A null url emits nothing. By default the url is resolved through UrlHelper.resolveDomainUrl
     * before it is parsed with toUri.
     */
    private fun openWebUri(url: String?, shouldTransformUrl: Boolean = true) {
        url?.let {
            val webUrl = if (shouldTransformUrl) {
                UrlHelper.resolveDomainUrl(url)
            } else {
                url
            }
            emitEffect(Effect.OpenWebUri(uri = webUrl.toUri()))
        }
    }

    /**
     * Fetches page 1 in both directions on every run, even though only one tab is shown, because
     * an empty first page decides that its selector is not offered. For example, if recent is
     * empty and scheduled has items, the available list is [SCHEDULED] and SCHEDULED is selected
     * whatever was chosen before.
     */
    private fun initializePetJournal() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            try {
                val availableSelectors = mutableListOf<PetJournalFeedEventsSelectorType>()
                val recentEvents = loadEventsPage(
                    currentPage = 1,
                    paginationDirection = PetJournalFeedPaginationDirection.BELOW,
                )
                if (recentEvents.events.isNotEmpty()) {
                    availableSelectors.add(PetJournalFeedEventsSelectorType.RECENT)
                }
                // loadEventsPage stores its result in fetchingModel, so this ABOVE call takes the
                // newest time of the recent page as aboveDateTime. It falls back to the current
                // UTC time only when that time is null.
                val scheduledEvents = loadEventsPage(
                    currentPage = 1,
                    paginationDirection = PetJournalFeedPaginationDirection.ABOVE,
                )
                if (scheduledEvents.events.isNotEmpty()) {
                    availableSelectors.add(PetJournalFeedEventsSelectorType.SCHEDULED)
                }

                val defaultSelectedSelector = defaultSelectorType(availableSelectors)
                // The previous selection survives a reload only when containsAllTypes holds for
                // the list; otherwise the default is used.
                val selectedSelector = if (availableSelectors.containsAllTypes()) {
                    currentState.selectedSelectorType ?: defaultSelectedSelector
                } else {
                    defaultSelectedSelector
                }

                PlottLogger.infoLazy("PetJournalViewModel") {
                    "hasRecentEvents - ${recentEvents.events.isNotEmpty()}, " +
                            "hasScheduledEvents - ${scheduledEvents.events.isNotEmpty()}"
                }

                // Selectors are published before the events, so the tab row can appear while
                // isInitialLoading is still true.
                reduceState {
                    copy(
                        availableSelectors = availableSelectors,
                        selectedSelectorType = selectedSelector,
                    )
                }

                // updateEvents replaces fetchingModel with the chosen direction's model,
                // overwriting the one loadEventsPage left there, so later paging continues the
                // shown tab. The other page is discarded and is not marked as seen.
                if (selectedSelector == PetJournalFeedEventsSelectorType.RECENT) {
                    updateEvents(recentEvents, selectedSelector)
                    markEventsAsSeen(recentEvents.events)
                } else {
                    updateEvents(scheduledEvents, selectedSelector)
                    markEventsAsSeen(scheduledEvents.events)
                }

                reduceState { copy(isInitialLoading = false) }
            } catch (e: Throwable) {
                // A failure in either page load, or in grouping, ends loading with isError;
                // selectors published earlier stay in state.
                PlottLogger.errorLazy("PetJournalViewModel", e) {
                    "An error occurred during the Pet Journal initialization"
                }
                reduceState { copy(isInitialLoading = false, isError = true) }
            }
        }
    }

    /**
     * True if any item is a manual or tracker walk event; only these lists are passed to
     * enrichEvents.
     */
    private fun List<PetJournalEventData>.hasManualOrWalkEvents() =
        any { it.event is PetJournalManualEvent || it.event is PetJournalTrackerWalkEvent }

    /**
     * RECENT wins whenever it is present; otherwise SCHEDULED is returned even if that list is
     * empty too, so an empty list gives SCHEDULED.
     */
    private fun defaultSelectorType(availableSelectors: List<PetJournalFeedEventsSelectorType>) =
        if (availableSelectors.contains(PetJournalFeedEventsSelectorType.RECENT)) {
            PetJournalFeedEventsSelectorType.RECENT
        } else {
            PetJournalFeedEventsSelectorType.SCHEDULED
        }

    /**
     * Pets load in the same coroutine after the profile, so a getUserPets failure, rethrown by
     * getOrThrow, is caught here and sets isError even though the profile image was already
     * stored.
     */
    private fun loadUserProfile() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            try {
                val user = getCurrentUserProfileUseCase
                    .getCurrentUserProfile()
                    .await()

                userId = user.id.toLong()
                reduceState { val state = this
                    state.copy(
                        currentUserImageModel = PetJournalRemoteImageModel(
                            imageUrl = user.profilePicture,
                            name = user.username,
                        ),
                    )
                }

                loadPetsForUser(user.id.toLong())
            } catch (ex: Throwable) {
                PlottLogger.errorLazy("PetJournalViewModel", ex) { "Cannot load user profile" }
                reduceState { copy(isError = true) }
            }
        }
    }

    /**
     * The argument is a selector type that toPaginationDirection turns into a direction. The call
     * returns when nothing has loaded yet, a load is running, or the server reported no further
     * items.
     */
    private fun loadNextPage(paginationDirection: PetJournalFeedEventsSelectorType) {
        val model = fetchingModel ?: return
        if (isBusy() || !model.hasNextPage) return

        // isPageLoading is set before launching, so a second LoadNextPage that arrives before this
        // coroutine finishes is dropped by isBusy.
        reduceState { copy(isPageLoading = true) }
        viewModelScope.launch(ServiceDefaults.ioContext) {
            try {
                // Earlier events are copied into a new list and the page is appended to it, so the
                // returned model holds every page so far and updateEvents regroups the whole list.
                val loadedModel = loadEventsPage(
                    currentPage = model.nextPage,
                    paginationDirection = paginationDirection.toPaginationDirection(),
                    accumulatedEvents = model.events.toMutableList(),
                )
                updateEvents(loadedModel, paginationDirection)
                // Receives the whole accumulated list; markEventsAsSeen filters out upsell items
                // and items whose isSeen flag is already true.
                markEventsAsSeen(loadedModel.events)
            } catch (e: Throwable) {
                PlottLogger.errorLazy("PetJournalViewModel", e) { "An error occurred during Pet Journal loading" }
                reduceState { copy(isPageLoading = false) }
            }
        }
    }

    /**
     * Runs under the view model lock so it cannot interleave with loadPetsForUser's re-enrichment
     * or with loadEventsPage's cursor write. Events are enriched with pets only when manual or
     * walk items are present, then grouped by date in the selector's direction. fetchingModel
     * keeps the events as loaded, not the enriched ones.
     */
    private fun updateEvents(
        eventsFetchingModel: PetJournalEventsFetchingModel,
        selectorType: PetJournalFeedEventsSelectorType,
    ) {
        synchronized(this) {
            val events = if (eventsFetchingModel.events.hasSelectableEvents()) {
                petJournalEventsInteractor.enrichEvents(eventsFetchingModel.events, pets)
            } else {
                eventsFetchingModel.events
            }
            val groupedEvents = petJournalEventsInteractor.groupEventsByDate(
                events = events,
                paginationDirection = selectorType.toPaginationDirection(),
            )

            fetchingModel = eventsFetchingModel

            reduceState {
                copy(events = groupedEvents, isPageLoading = false, hasNextPage = eventsFetchingModel.hasNextPage)
            }
        }
    }

    /**
     * Reload sets isInitialLoading again, so paging is also blocked while a reload runs.
     */
    private fun isBusy() = currentState.isInitialLoading || currentState.isPageLoading

    private fun List<PetJournalEventData>.hasSelectableEvents(): Boolean {
        return isNotEmpty() && hasManualOrWalkEvents()
    }

    /**
     * BELOW pages backwards from the stored oldest time, or with no cursor when fetchingModel is
     * null; ABOVE pages forwards from the newest time, or from the current UTC time in ISO format.
     */
    private suspend fun loadEventsPage(
        currentPage: Int,
        paginationDirection: PetJournalFeedPaginationDirection,
        accumulatedEvents: MutableList<PetJournalEventData> = mutableListOf(),
    ): PetJournalEventsFetchingModel {
        val pageModel = if (paginationDirection == PetJournalFeedPaginationDirection.BELOW) {
            petJournalEventsInteractor.getPetJournal(
                page = currentPage,
                belowDateTime = fetchingModel?.oldestEventDateTime?.toString(),
                paginationDirection = PetJournalFeedPaginationDirection.BELOW,
            )
        } else {
            petJournalEventsInteractor.getPetJournal(
                page = currentPage,
                aboveDateTime = fetchingModel
                    ?.newestEventDateTime
                    ?.toString()
                    ?: ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_DATE_TIME),
                paginationDirection = PetJournalFeedPaginationDirection.ABOVE,
            )
        }
        // The caller's list is mutated in place and becomes the model's events.
        accumulatedEvents.addAll(pageModel.events)
        val nextPage = currentPage + 1
        val model = PetJournalEventsFetchingModel(
            events = accumulatedEvents,
            paginationDirection = paginationDirection,
            nextPage = nextPage,
            hasNextPage = pageModel.hasItems,
            oldestEventDateTime = pageModel.oldestEventDateTime,
            newestEventDateTime = pageModel.newestEventDateTime,
        )
        // Stored before returning so that the recursive call below, and the ABOVE load that
        // follows in initializePetJournal, read this page's cursor times.
        synchronized(this) { fetchingModel = model }
        // Keep fetching while nothing has been collected yet but the server reports more pages
        return if (model.events.isNotEmpty() || !pageModel.hasItems) {
            model
        } else {
            // The recursion uses a fresh list, and nothing is lost, because it runs only while the
            // accumulated list is still empty. For example, if pages 1 to 3 are empty with
            // hasItems true and page 4 has events, the result is page 4's model with nextPage 5.
            loadEventsPage(
                currentPage = nextPage,
                paginationDirection = paginationDirection,
            )
        }
    }

    /**
     * pets is assigned outside the lock. If no events are loaded yet it returns, and updateEvents
     * will use the new pets when the feed arrives.
     */
    private suspend fun loadPetsForUser(userId: Long) {
        pets = petsRepository.getUserPets(userId).getOrThrow()
        synchronized(this) {
            val events = fetchingModel?.events ?: return
            if (events.hasSelectableEvents()) {
                val enrichedEvents = petJournalEventsInteractor.enrichEvents(events, pets)
                // Regroups using the stored direction, or BELOW when no model is stored, and wraps
                // each group in a PetJournalSection.
                val groupedEvents = petJournalEventsInteractor.groupEventsByDate(
                    events = enrichedEvents,
                    paginationDirection = fetchingModel?.paginationDirection
                        ?: PetJournalFeedPaginationDirection.BELOW,
                )
                    .map { PetJournalSection(it.dateHeader, it.events) }
                // Stores the enriched events so that later pages, which copy fetchingModel.events,
                // keep the enrichment.
                fetchingModel = fetchingModel?.copy(events = enrichedEvents)
                reduceState { copy(events = groupedEvents) }
            }
        }
    }

    private fun reloadPetJournal() {
        // Clearing the model restarts paging at page 1 with no cursor. selectedSelectorType is
        // left alone so initialization can keep the user's choice. Initial loading is set again, so
        // no page load runs beside the reload.
        fetchingModel = null
        reduceState { val state = this
            state.copy(
                events = null,
                hasNextPage = true,
                isInitialLoading = true,
                isError = false,
            )
        }
        initializePetJournal()
        // The onboarding check runs again as well, but the profile and pets are not reloaded, so
        // pets from the first load keep being used.
        shouldShowOnboardingEmptyScreen()
    }

    /**
     * The flag changes in state immediately, while clearCache runs in a separate coroutine that
     * nothing waits for.
     */
    private fun setLogActivityClicked() {
        reduceState { copy(isLogActivityClicked = true) }
        viewModelScope.launch(ServiceDefaults.ioContext) {
            petJournalFeedActionsInteractor.clearCache()
        }
    }

    /**
     * Sets isLogActivityClicked to the result of hasUnseenEvents, replacing any value set earlier
     * if this coroutine finishes later.
     */
    private fun loadLogActivityClicked() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            val hasUnseenEvents = petJournalFeedActionsInteractor.hasUnseenEvents()
            reduceState { val state = this
                state.copy(isLogActivityClicked = hasUnseenEvents)
            }
        }
    }

    /**
     * shouldShowOnboardingEmptyScreen follows hasPendingUploads: when it is true the three fixed
     * onboarding items are shown, and otherwise the item list is empty.
     */
    private fun shouldShowOnboardingEmptyScreen() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            val hasManualActivityEvents = petJournalFeedActionsInteractor.hasPendingUploads()
            val onboardingEmptyStateItems = if (hasManualActivityEvents) {
                listOf(
                    PetJournalOnboardingEmptyStateItemUiModel(
                        imageRes = R.drawable.ic_pet_journal_detect_activity,
                        titleRes = R.string.petjournal_emptystate_item1_title,
                        descriptionRes = R.string.petjournal_emptystate_item1_description,
                    ),
                    PetJournalOnboardingEmptyStateItemUiModel(
                        imageRes = R.drawable.ic_pet_journal_notifications,
                        titleRes = R.string.petjournal_emptystate_item2_title,
                        descriptionRes = R.string.petjournal_emptystate_item2_description,
                    ),
                    PetJournalOnboardingEmptyStateItemUiModel(
                        imageRes = R.drawable.ic_pet_journal_daily_reports,
                        titleRes = R.string.petjournal_emptystate_item3_title,
                        descriptionRes = R.string.petjournal_emptystate_item3_description,
                    ),
                )
            } else {
                emptyList()
            }
            reduceState { val state = this
                state.copy(
                    shouldShowOnboardingEmptyScreen = hasManualActivityEvents,
                    onboardingEmptyStateItems = onboardingEmptyStateItems
                )
            }
        }
    }

    /**
     * Only events that are not upsells and not yet seen are sent, and an empty id list skips the
     * call. markSeen returns a Result, and both outcomes are only logged, so a failure does not
     * change the state.
     */
    private suspend fun markEventsAsSeen(events: List<PetJournalEventData>) {
        val ids = events
            .filter { it.event.isUpsell().not() }
            .filter { it.isSeen.not() }
            .map { it.id }
        if (ids.isEmpty()) return
        petJournalFeedActionsInteractor.markSeen(ids)
            .onSuccess {
                PlottLogger.infoLazy("PetJournalViewModel") { "Ids - $ids were marked as seen" }
            }
            .onFailure {
                PlottLogger.errorLazy("PetJournalViewModel", it) {
                    "An error occurred during the making events as seen"
                }
            }
    }

    /**
     * Read from fetchingModel at each access; it is empty before the first page is stored and
     * after a reload.
     */
    private val eventsList: List<PetJournalEventData>
        get() = fetchingModel?.events ?: emptyList()

}
