/*
 * Exposes background, main thread and immediate RxJava schedulers to callers.
 */
package com.alnorel.android.di;

import rx.Scheduler;

public interface SchedulerComponent {
    Scheduler threadExecutor();

    Scheduler postExecutionThread();

    Scheduler immediateExecutor();
}
