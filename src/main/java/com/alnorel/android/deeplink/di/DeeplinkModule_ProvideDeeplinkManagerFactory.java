/*
 * Assembles the single AlnorelDeeplinkHandler that combines every feature handler. get resolves
 * each stored provider, and the static provideDeeplinkManager forwards the thirteen handlers by
 * position to DeeplinkModule.INSTANCE.provideAlnorelDeeplinkHandler, rejecting a null result. Each
 * get call resolves all thirteen providers again. Every handler parameter has a distinct type, so
 * a reordered argument list fails to compile instead of passing one handler in another's place.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.AlnorelDeeplinkHandler;
import com.alnorel.android.deeplink.handler.AddPetDeeplinkHandler;
import com.alnorel.android.deeplink.handler.CareSettingsDeeplinkHandler;
import com.alnorel.android.deeplink.handler.DevicePreviewDeeplinkHandler;
import com.alnorel.android.deeplink.handler.DeviceSetupDeeplinkHandler;
import com.alnorel.android.deeplink.handler.FountainSetupDeeplinkHandler;
import com.alnorel.android.deeplink.handler.GeofenceSettingsDeeplinkHandler;
import com.alnorel.android.deeplink.handler.LiveStreamDeeplinkHandler;
import com.alnorel.android.deeplink.handler.PetJournalDeeplinkHandler;
import com.alnorel.android.deeplink.handler.ServicesDeeplinkHandler;
import com.alnorel.android.deeplink.handler.TrackerDashboardDeeplinkHandler;
import com.alnorel.android.deeplink.handler.TrackerSetupDeeplinkHandler;
import com.alnorel.android.deeplink.handler.TrackerWalksDeeplinkHandler;
import com.alnorel.android.deeplink.handler.WebDeeplinkHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles the top-level AlnorelDeeplinkHandler from thirteen handler providers. This class
 * stores only the providers, so whether handlers are shared between calls depends entirely on how
 * those providers are scoped.
 */
public final class DeeplinkModule_ProvideDeeplinkManagerFactory implements Factory<AlnorelDeeplinkHandler> {
  /**
   * Each provider field is assigned once in the constructor and read only in get, where the
   * providers are resolved in the same order as these declarations.
   */
  private final Provider<PetJournalDeeplinkHandler> petJournalHandlerProvider;

  /**
   * In this package the pet journal, device setup, add pet, tracker setup, services and web
   * handlers have factories that take no inputs and share one factory object each through
   * getInstance.
   */
  private final Provider<DeviceSetupDeeplinkHandler> deviceSetupHandlerProvider;

  private final Provider<AddPetDeeplinkHandler> addPetHandlerProvider;

  /**
   * The live stream, device preview, geofence settings and care settings handlers have factories
   * in this package that fetch an AllPersonalCamerasUseCase for each handler they build.
   */
  private final Provider<LiveStreamDeeplinkHandler> liveStreamHandlerProvider;

  private final Provider<DevicePreviewDeeplinkHandler> devicePreviewHandlerProvider;

  private final Provider<GeofenceSettingsDeeplinkHandler> geofenceSettingsHandlerProvider;

  private final Provider<CareSettingsDeeplinkHandler> careSettingsHandlerProvider;

  private final Provider<TrackerSetupDeeplinkHandler> trackerSetupHandlerProvider;

  /**
   * The tracker dashboard, tracker walks and fountain setup handlers have factories in this
   * package that pass SuperappManager as a Lazy, so building those handlers does not itself
   * resolve SuperappManager.
   */
  private final Provider<TrackerDashboardDeeplinkHandler> trackerDashboardHandlerProvider;

  private final Provider<TrackerWalksDeeplinkHandler> trackerWalksHandlerProvider;

  private final Provider<FountainSetupDeeplinkHandler> fountainSetupHandlerProvider;

  private final Provider<ServicesDeeplinkHandler> servicesHandlerProvider;

  private final Provider<WebDeeplinkHandler> webHandlerProvider;

  /**
   * Only stores references: no provider is called and none is checked for null, so a null provider
   * is caught only when get dereferences it and throws NullPointerException.
   */
  public DeeplinkModule_ProvideDeeplinkManagerFactory(
      Provider<PetJournalDeeplinkHandler> petJournalHandlerProvider,
      Provider<DeviceSetupDeeplinkHandler> deviceSetupHandlerProvider,
      Provider<AddPetDeeplinkHandler> addPetHandlerProvider,
      Provider<LiveStreamDeeplinkHandler> liveStreamHandlerProvider,
      Provider<DevicePreviewDeeplinkHandler> devicePreviewHandlerProvider,
      Provider<GeofenceSettingsDeeplinkHandler> geofenceSettingsHandlerProvider,
      Provider<CareSettingsDeeplinkHandler> careSettingsHandlerProvider,
      Provider<TrackerSetupDeeplinkHandler> trackerSetupHandlerProvider,
      Provider<TrackerDashboardDeeplinkHandler> trackerDashboardHandlerProvider,
      Provider<TrackerWalksDeeplinkHandler> trackerWalksHandlerProvider,
      Provider<FountainSetupDeeplinkHandler> fountainSetupHandlerProvider,
      Provider<ServicesDeeplinkHandler> servicesHandlerProvider,
      Provider<WebDeeplinkHandler> webHandlerProvider) {
    this.petJournalHandlerProvider = petJournalHandlerProvider;
    this.deviceSetupHandlerProvider = deviceSetupHandlerProvider;
    this.addPetHandlerProvider = addPetHandlerProvider;
    this.liveStreamHandlerProvider = liveStreamHandlerProvider;
    this.devicePreviewHandlerProvider = devicePreviewHandlerProvider;
    this.geofenceSettingsHandlerProvider = geofenceSettingsHandlerProvider;
    this.careSettingsHandlerProvider = careSettingsHandlerProvider;
    this.trackerSetupHandlerProvider = trackerSetupHandlerProvider;
    this.trackerDashboardHandlerProvider = trackerDashboardHandlerProvider;
    this.trackerWalksHandlerProvider = trackerWalksHandlerProvider;
    this.fountainSetupHandlerProvider = fountainSetupHandlerProvider;
    this.servicesHandlerProvider = servicesHandlerProvider;
    this.webHandlerProvider = webHandlerProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns a new factory on
   * every call, unlike the no-argument factories in this package, which share one object through
   * getInstance.
   */
  public static DeeplinkModule_ProvideDeeplinkManagerFactory create(
      Provider<PetJournalDeeplinkHandler> petJournalHandlerProvider,
      Provider<DeviceSetupDeeplinkHandler> deviceSetupHandlerProvider,
      Provider<AddPetDeeplinkHandler> addPetHandlerProvider,
      Provider<LiveStreamDeeplinkHandler> liveStreamHandlerProvider,
      Provider<DevicePreviewDeeplinkHandler> devicePreviewHandlerProvider,
      Provider<GeofenceSettingsDeeplinkHandler> geofenceSettingsHandlerProvider,
      Provider<CareSettingsDeeplinkHandler> careSettingsHandlerProvider,
      Provider<TrackerSetupDeeplinkHandler> trackerSetupHandlerProvider,
      Provider<TrackerDashboardDeeplinkHandler> trackerDashboardHandlerProvider,
      Provider<TrackerWalksDeeplinkHandler> trackerWalksHandlerProvider,
      Provider<FountainSetupDeeplinkHandler> fountainSetupHandlerProvider,
      Provider<ServicesDeeplinkHandler> servicesHandlerProvider,
      Provider<WebDeeplinkHandler> webHandlerProvider) {
    return new DeeplinkModule_ProvideDeeplinkManagerFactory(petJournalHandlerProvider, deviceSetupHandlerProvider, addPetHandlerProvider, liveStreamHandlerProvider, devicePreviewHandlerProvider, geofenceSettingsHandlerProvider, careSettingsHandlerProvider, trackerSetupHandlerProvider, trackerDashboardHandlerProvider, trackerWalksHandlerProvider, fountainSetupHandlerProvider, servicesHandlerProvider, webHandlerProvider);
  }

  /**
   * Path for callers that already hold resolved handlers. Arguments are forwarded to
   * provideAlnorelDeeplinkHandler in this exact order, and the result goes through
   * Preconditions.checkNotNull before it is returned.
   */
  public static AlnorelDeeplinkHandler provideDeeplinkManager(PetJournalDeeplinkHandler petJournal,
      DeviceSetupDeeplinkHandler deviceSetup, AddPetDeeplinkHandler addPet,
      LiveStreamDeeplinkHandler liveStream, DevicePreviewDeeplinkHandler devicePreviewHandler,
      GeofenceSettingsDeeplinkHandler geofenceSettings,
      CareSettingsDeeplinkHandler careSettingsHandler,
      TrackerSetupDeeplinkHandler trackerSetupHandler,
      TrackerDashboardDeeplinkHandler trackerDashboardHandler,
      TrackerWalksDeeplinkHandler trackerWalksHandler,
      FountainSetupDeeplinkHandler fountainSetupHandler,
      ServicesDeeplinkHandler servicesHandler, WebDeeplinkHandler webHandler) {
    // The handlers themselves are not checked for null, so whatever the caller passes reaches the
    // module unchanged; only the module's result is checked.
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideAlnorelDeeplinkHandler(petJournal, deviceSetup, addPet, liveStream, devicePreviewHandler, geofenceSettings, careSettingsHandler, trackerSetupHandler, trackerDashboardHandler, trackerWalksHandler, fountainSetupHandler, servicesHandler, webHandler));
  }

  /**
   * All providers are called before the module runs, so if any provider throws, assembly stops and
   * provideAlnorelDeeplinkHandler is never reached. For example, two calls to get make 26 provider
   * calls and two module calls, and the providers decide whether those calls return shared or
   * fresh handlers.
   */
  @Override
  public AlnorelDeeplinkHandler get() {
    // Java evaluates these arguments left to right, so petJournalHandlerProvider is resolved first
    // and webHandlerProvider last; any provider with side effects runs in that order.
    return provideDeeplinkManager(petJournalHandlerProvider.get(), deviceSetupHandlerProvider.get(), addPetHandlerProvider.get(), liveStreamHandlerProvider.get(), devicePreviewHandlerProvider.get(), geofenceSettingsHandlerProvider.get(), careSettingsHandlerProvider.get(), trackerSetupHandlerProvider.get(), trackerDashboardHandlerProvider.get(), trackerWalksHandlerProvider.get(), fountainSetupHandlerProvider.get(), servicesHandlerProvider.get(), webHandlerProvider.get());
  }
}
