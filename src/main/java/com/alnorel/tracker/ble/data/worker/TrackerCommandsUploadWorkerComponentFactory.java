/*
 * Builds the component that fills a TrackerCommandsUploadWorker's dependencies from a
 * TrackerDeviceComponent. createFactory returns a factory whose create rejects a null component
 * and wraps it. inject then copies the auth state from that component into the worker.
 */
package com.alnorel.tracker.ble.data.worker;

import dagger.internal.Preconditions;
import com.symetec.TrackerDeviceComponent;
import com.symetec.WorkerInjector;

public final class TrackerCommandsUploadWorkerComponentFactory {
  public static WorkerComponent.Factory createFactory() {
    return new ComponentFactoryImpl();
  }

  private static final class ComponentFactoryImpl implements WorkerComponent.Factory {
    @Override
    public WorkerComponent create(TrackerDeviceComponent trackerDeviceComponent) {
      Preconditions.checkNotNull(trackerDeviceComponent);
      return new ComponentImpl(trackerDeviceComponent);
    }
  }

  private static final class ComponentImpl implements WorkerComponent {
    private final ComponentImpl componentSelf = this;

    private final TrackerDeviceComponent dependencies;

    private ComponentImpl(TrackerDeviceComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * checkNotNullFromComponent throws when getAuthState returns null, before anything is set on
     * the worker.
     */
    private TrackerCommandsUploadWorker injectWorker(TrackerCommandsUploadWorker instance) {
      WorkerInjector.injectAuthState(instance, Preconditions.checkNotNullFromComponent(dependencies.getAuthState()));
      return instance;
    }

    @Override
    public void inject(TrackerCommandsUploadWorker worker) {
      injectWorker(worker);
    }
  }
}
