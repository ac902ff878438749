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
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Factory;

/**
 * Assembles the top-level AlnorelDeeplinkHandler from thirteen handler providers. This class
 * stores only the providers, so whether handlers are shared between calls depends entirely on how
 * those providers are scoped.
 */
public final class DeeplinkModule_ProvideDeeplinkManagerFactory implements Factory<AlnorelDeeplinkHandler> {
  private final ViewModelProviderHolder<PetJournalDeeplinkHandler> petJournalHandlerProvider;

  private final ViewModelProviderHolder<DeviceSetupDeeplinkHandler> deviceSetupHandlerProvider;

  private final ViewModelProviderHolder<AddPetDeeplinkHandler> addPetHandlerProvider;

  private final ViewModelProviderHolder<LiveStreamDeeplinkHandler> liveStreamHandlerProvider;

  private final ViewModelProviderHolder<DevicePreviewDeeplinkHandler> devicePreviewHandlerProvider;

  private final ViewModelProviderHolder<GeofenceSettingsDeeplinkHandler> geofenceSettingsHandlerProvider;

  private final ViewModelProviderHolder<CareSettingsDeeplinkHandler> careSettingsHandlerProvider;

  private final ViewModelProviderHolder<TrackerSetupDeeplinkHandler> trackerSetupHandlerProvider;

  private final ViewModelProviderHolder<TrackerDashboardDeeplinkHandler> trackerDashboardHandlerProvider;

  private final ViewModelProviderHolder<TrackerWalksDeeplinkHandler> trackerWalksHandlerProvider;

  private final ViewModelProviderHolder<FountainSetupDeeplinkHandler> fountainSetupHandlerProvider;

  private final ViewModelProviderHolder<ServicesDeeplinkHandler> servicesHandlerProvider;

  private final ViewModelProviderHolder<WebDeeplinkHandler> webHandlerProvider;

  /**
   * Every provider has a distinct type argument, so swapping two arguments fails to compile
   * instead of wiring the wrong handler. Adding a handler means adding it in the same position
   * here, in create, in provideDeeplinkManager and in get.
   */
  public DeeplinkModule_ProvideDeeplinkManagerFactory(
      ViewModelProviderHolder<PetJournalDeeplinkHandler> petJournalHandlerProvider,
      ViewModelProviderHolder<DeviceSetupDeeplinkHandler> deviceSetupHandlerProvider,
      ViewModelProviderHolder<AddPetDeeplinkHandler> addPetHandlerProvider,
      ViewModelProviderHolder<LiveStreamDeeplinkHandler> liveStreamHandlerProvider,
      ViewModelProviderHolder<DevicePreviewDeeplinkHandler> devicePreviewHandlerProvider,
      ViewModelProviderHolder<GeofenceSettingsDeeplinkHandler> geofenceSettingsHandlerProvider,
      ViewModelProviderHolder<CareSettingsDeeplinkHandler> careSettingsHandlerProvider,
      ViewModelProviderHolder<TrackerSetupDeeplinkHandler> trackerSetupHandlerProvider,
      ViewModelProviderHolder<TrackerDashboardDeeplinkHandler> trackerDashboardHandlerProvider,
      ViewModelProviderHolder<TrackerWalksDeeplinkHandler> trackerWalksHandlerProvider,
      ViewModelProviderHolder<FountainSetupDeeplinkHandler> fountainSetupHandlerProvider,
      ViewModelProviderHolder<ServicesDeeplinkHandler> servicesHandlerProvider,
      ViewModelProviderHolder<WebDeeplinkHandler> webHandlerProvider) {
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
   * Equivalent to calling the constructor with the same arguments in the same order.
   */
  public static DeeplinkModule_ProvideDeeplinkManagerFactory create(
      ViewModelProviderHolder<PetJournalDeeplinkHandler> petJournalHandlerProvider,
      ViewModelProviderHolder<DeviceSetupDeeplinkHandler> deviceSetupHandlerProvider,
      ViewModelProviderHolder<AddPetDeeplinkHandler> addPetHandlerProvider,
      ViewModelProviderHolder<LiveStreamDeeplinkHandler> liveStreamHandlerProvider,
      ViewModelProviderHolder<DevicePreviewDeeplinkHandler> devicePreviewHandlerProvider,
      ViewModelProviderHolder<GeofenceSettingsDeeplinkHandler> geofenceSettingsHandlerProvider,
      ViewModelProviderHolder<CareSettingsDeeplinkHandler> careSettingsHandlerProvider,
      ViewModelProviderHolder<TrackerSetupDeeplinkHandler> trackerSetupHandlerProvider,
      ViewModelProviderHolder<TrackerDashboardDeeplinkHandler> trackerDashboardHandlerProvider,
      ViewModelProviderHolder<TrackerWalksDeeplinkHandler> trackerWalksHandlerProvider,
      ViewModelProviderHolder<FountainSetupDeeplinkHandler> fountainSetupHandlerProvider,
      ViewModelProviderHolder<ServicesDeeplinkHandler> servicesHandlerProvider,
      ViewModelProviderHolder<WebDeeplinkHandler> webHandlerProvider) {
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
    return Preconditions.checkNotNull(DeeplinkModule.instance.provideAlnorelDeeplinkHandler(petJournal, deviceSetup, addPet, liveStream, devicePreviewHandler, geofenceSettings, careSettingsHandler, trackerSetupHandler, trackerDashboardHandler, trackerWalksHandler, fountainSetupHandler, servicesHandler, webHandler));
  }

  /**
   * All thirteen providers are resolved on every call, before the module method runs. Java
   * evaluates arguments left to right, so the pet journal provider runs first and the web provider
   * last. An exception from any provider aborts the build, and the providers after it are never
   * called.
   */
  @Override
  public AlnorelDeeplinkHandler get() {
    return provideDeeplinkManager(petJournalHandlerProvider.get(), deviceSetupHandlerProvider.get(), addPetHandlerProvider.get(), liveStreamHandlerProvider.get(), devicePreviewHandlerProvider.get(), geofenceSettingsHandlerProvider.get(), careSettingsHandlerProvider.get(), trackerSetupHandlerProvider.get(), trackerDashboardHandlerProvider.get(), trackerWalksHandlerProvider.get(), fountainSetupHandlerProvider.get(), servicesHandlerProvider.get(), webHandlerProvider.get());
  }
}
