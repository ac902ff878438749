package com.symetec;

import com.alnorel.tracker.ble.data.worker.TrackerCommandsUploadWorker;

/**
 * Fills the @Inject fields of TrackerCommandsUploadWorker (in the style of Dagger's members
 * injectors).
 */
public final class WorkerInjector {
  public static void injectAuthState(TrackerCommandsUploadWorker instance,
      DeviceDataRepository deviceDataRepository) {
    instance.deviceDataRepository = deviceDataRepository;
  }
}
