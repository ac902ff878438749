/*
 * Supplies GetUserTimeLineUseCase from the module's userId. Each get() call builds a new use case,
 * and sharing comes only from the component's DoubleCheck wrapper. userId is read at get() time,
 * so later changes to the module's field are seen.
 */
package com.alnorel.android.screens.timeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserTimelineModule_GetUserTimelineUseCaseFactory implements Factory<GetUserTimeLineUseCase> {
  private static final boolean assertionsOff;
  private final UserTimelineModule module;

  static {
    assertionsOff = true;
  }

  private UserTimelineModule_GetUserTimelineUseCaseFactory(UserTimelineModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public static Factory<GetUserTimeLineUseCase> create(UserTimelineModule module) {
    return new UserTimelineModule_GetUserTimelineUseCaseFactory(module);
  }

  @Override
  public final GetUserTimeLineUseCase get() {
    UserTimelineModule module = this.module;
    return Preconditions.checkNotNull(new GetUserTimeLineUseCase(module.userId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
