/*
 * Builds the Alexa component on top of a CoreComponent: factory() returns a Factory whose create()
 * wraps the given CoreComponent in an AlexaComponentImpl. Each of the three inject methods fills
 * the AlexaRepository field of one view model type. It fetches the repository from the
 * CoreComponent at injection time rather than storing it. Since nothing is cached, two view models
 * share a repository only if the CoreComponent returns the same object each time.
 */
package com.alnorel.android.avs;

import dagger.internal.Preconditions;
import com.alnorel.android.avs.authentication.AlexaAuthenticationViewModel;
import com.alnorel.android.avs.authentication.AlexaAuthenticationViewModel_MembersInjector;
import com.alnorel.android.avs.controls.AlexaControlsViewModel;
import com.alnorel.android.avs.controls.AlexaControlsViewModel_MembersInjector;
import com.alnorel.android.avs.preferences.AlexaSettingsViewModel;
import com.alnorel.android.avs.preferences.AlexaSettingsViewModel_MembersInjector;
import com.alnorel.android.core.CoreComponent;

public final class DaggerAlexaComponent {
  private DaggerAlexaComponent() {
  }

  /**
   * Returns a new stateless Factory on every call.
   */
  public static AlexaComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AlexaComponent.Factory {
    @Override
    public AlexaComponent create(CoreComponent coreComponent) {
      // A null CoreComponent fails here, at creation, instead of later during injection.
      Preconditions.checkNotNull(coreComponent);
      return new AlexaComponentImpl(coreComponent);
    }
  }

  private static final class AlexaComponentImpl implements AlexaComponent {
    private final CoreComponent coreComponent;

    private final AlexaComponentImpl alexaComponentImpl = this;

    private AlexaComponentImpl(CoreComponent coreComponent) {

      this.coreComponent = coreComponent;


    }

    /**
     * Delegates to the private helper and discards the instance it returns.
     */
    @Override
    public void injectControls(AlexaControlsViewModel viewModel) {
      injectAlexaControlsViewModel(viewModel);
    }

    @Override
    public void injectSettings(AlexaSettingsViewModel viewModel) {
      injectAlexaSettingsViewModel(viewModel);
    }

    @Override
    public void injectAuthentication(AlexaAuthenticationViewModel viewModel) {
      injectAlexaAuthenticationViewModel(viewModel);
    }

    private AlexaAuthenticationViewModel injectAlexaAuthenticationViewModel(
        AlexaAuthenticationViewModel instance) {
      // checkNotNullFromComponent throws if getAlexaRepository() returns null, so the view model
      // never receives a null repository. The same check guards the controls and settings paths.
      AlexaAuthenticationViewModel_MembersInjector.injectAlexaRepository(instance, Preconditions.checkNotNullFromComponent(
          coreComponent.getAlexaRepository()));
      return instance;
    }

    private AlexaControlsViewModel injectAlexaControlsViewModel(AlexaControlsViewModel instance) {
      AlexaControlsViewModel_MembersInjector.injectAlexaRepository(instance, Preconditions.checkNotNullFromComponent(
          coreComponent.getAlexaRepository()));
      return instance;
    }

    private AlexaSettingsViewModel injectAlexaSettingsViewModel(AlexaSettingsViewModel instance) {
      AlexaSettingsViewModel_MembersInjector.injectAlexaRepository(instance, Preconditions.checkNotNullFromComponent(
          coreComponent.getAlexaRepository()));
      return instance;
    }
  }
}
