/*
 * Implements SchedulerComponent by pairing each of its three schedulers with a factory over one
 * SchedulerModule. create is the only way in: it makes the module itself, and each getter asks its
 * factory again on every call rather than caching a scheduler.
 */
package com.alnorel.android.di;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerSchedulerComponent implements SchedulerComponent {
  private Provider<Scheduler> threadExecutorProvider;
  private Provider<Scheduler> postExecutionThreadProvider;
  private Provider<Scheduler> immediateExecutorProvider;

  private DaggerSchedulerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static SchedulerComponent create() {
    Builder builder = new Builder();
    // A fresh Builder never has a module, since its field starts null and nothing can set it, so
    // this branch always runs.
    if (builder.module == null) {
      builder.module = new SchedulerModule();
    }
    return new DaggerSchedulerComponent(builder);
  }

  private void initialize(final Builder builder) {

    this.threadExecutorProvider = SchedulerModule_ProvideThreadExecutorFactory.create(builder.module);
    this.postExecutionThreadProvider =
        SchedulerModule_ProvidePostExecutionThreadFactory.create(builder.module);
    this.immediateExecutorProvider =
        SchedulerModule_ProvideImmediateExecutorFactory.create(builder.module);
  }

  @Override
  public Scheduler threadExecutor() {
    return threadExecutorProvider.get();
  }

  @Override
  public Scheduler postExecutionThread() {
    return postExecutionThreadProvider.get();
  }

  @Override
  public Scheduler immediateExecutor() {
    return immediateExecutorProvider.get();
  }

  public static final class Builder {
    SchedulerModule module;

    private Builder() {}
  }
}
