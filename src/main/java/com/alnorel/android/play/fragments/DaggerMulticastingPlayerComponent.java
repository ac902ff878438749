/*
 * Builds a MulticastingPlayerComponent from an application component and a game component, then
 * fills a MulticastingPlayerFragment's fields from them: the play controller comes from the game
 * component and the profile repository from the application component. Each factory() call returns
 * a new stateless Factory. create rejects null components, and each built component keeps both of
 * them for later inject calls.
 */
package com.alnorel.android.play.fragments;

import dagger.internal.Preconditions;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.screens.play.GameComponent;

public final class DaggerMulticastingPlayerComponent {
  private DaggerMulticastingPlayerComponent() {}

  public static MulticastingPlayerComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements MulticastingPlayerComponent.Factory {
    @Override
    public MulticastingPlayerComponent create(
        AlnorelApplicationComponent applicationComponent, GameComponent gameComponent) {
      Preconditions.checkNotNull(applicationComponent);
      Preconditions.checkNotNull(gameComponent);
      return new MulticastingPlayerComponentImpl(applicationComponent, gameComponent);
    }
  }

  private static final class MulticastingPlayerComponentImpl implements MulticastingPlayerComponent {
    private final GameComponent gameComponent;

    private final AlnorelApplicationComponent applicationComponent;

    private final MulticastingPlayerComponentImpl multicastingPlayerComponentImpl = this;

    private MulticastingPlayerComponentImpl(
        AlnorelApplicationComponent applicationComponentParam,
        GameComponent gameComponentParam) {
      this.gameComponent = gameComponentParam;
      this.applicationComponent = applicationComponentParam;

    }

    @Override
    public void inject(MulticastingPlayerFragment fragment) {
      injectMulticastingPlayerFragment(fragment);
    }

    private MulticastingPlayerFragment injectMulticastingPlayerFragment(
        MulticastingPlayerFragment instance) {
      // Every provided value goes through checkNotNullFromComponent, so a parent that returns null
      // makes injection throw instead of storing null.
      MulticastingPlayerFragment_MembersInjector.injectPlayController(instance, Preconditions.checkNotNullFromComponent(gameComponent.getPlayController()));
      MulticastingPlayerFragment_MembersInjector.injectUserProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.userProfileRepository()));
      return instance;
    }
  }
}
