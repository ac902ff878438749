/*
 * Builds the timeline screen's object graph. The module supplies a GetUserTimeLineUseCase, which
 * feeds UserTimelinePresenter, and a members injector puts that presenter into
 * UserTimelineFragment. Both providers are wrapped in DoubleCheck, so each component instance
 * creates at most one use case and one presenter.
 */
package com.alnorel.android.screens.timeline;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerUserTimelineComponent implements UserTimelineComponent {
  private static final boolean assertionsOff;
  private Provider<GetUserTimeLineUseCase> getUserTimelineUseCaseProvider;
  private Provider<UserTimelinePresenter> userTimelinePresenterProvider;
  private MembersInjector<UserTimelineFragment> membersInjector;

  static {
    assertionsOff = true;
  }

  DaggerUserTimelineComponent(Builder builder) {
    // assertionsOff is fixed to true, so this check never throws. A null builder fails later, in
    // initialize.
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getUserTimelineUseCaseProvider = DoubleCheck.provider(UserTimelineModule_GetUserTimelineUseCaseFactory.create(builder.module));

    this.userTimelinePresenterProvider = DoubleCheck.provider(UserTimelinePresenter_Factory.create(getUserTimelineUseCaseProvider));

    this.membersInjector = UserTimelineFragment_MembersInjector.create(userTimelinePresenterProvider);

  }

  @Override
  public final void inject(UserTimelineFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  /**
   * module must be set before the component is constructed, because initialize reads it directly.
   */
  public static final class Builder {
    UserTimelineModule module;

    private Builder() {
    }

  }
}
