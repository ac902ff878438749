/*
 * Loads and saves the mute-when-speak flag for one cube through the get and set use cases, and
 * pushes results to the view. Both paths share one subscriber type, so any successful result,
 * whether from a read or a write, updates cachedMute before the view sees it. On failure the view
 * is reset to the last known value.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.rx.SingleUseCase2;

class MuteWhenSpeakPresenter extends BasePresenter<MuteWhenSpeakContract.View>
    implements MuteWhenSpeakContract.Presenter {

  private final long cubeId;
  @NonNull
  private final GetMuteWhenSpeakSettingUseCase getSettingUseCase;
  @NonNull
  private final SetMuteWhenSpeakSettingUseCase setSettingUseCase;
  @NonNull
  private final ErrorHandler errorHandler;

  /**
   * Last value confirmed by a successful get or set; null until the first success.
   */
  private Boolean cachedMute;

  MuteWhenSpeakPresenter(
      long cubeId,
      @NonNull GetMuteWhenSpeakSettingUseCase getSettingUseCase,
      @NonNull SetMuteWhenSpeakSettingUseCase setSettingUseCase,
      @NonNull ErrorHandler errorHandler) {
    if (cubeId < 1) {
      throw new IllegalArgumentException("Invalid cubeId == "+cubeId);
    }
    this.cubeId = cubeId;
    this.getSettingUseCase = getSettingUseCase;
    this.setSettingUseCase = setSettingUseCase;
    this.errorHandler = errorHandler;
  }

  @Override
  public void onMuteToggled(boolean mute) {
    // Drops echoes: after showMute(true) sets the switch, the switch's listener calls back with
    // true, which matches cachedMute, so nothing is sent.
    if (cachedMute != null && cachedMute == mute) {
      return;
    }
    setSettingUseCase.dispose();
    setSettingUseCase.setMuteWhenSpeak(cubeId, mute);
    setSettingUseCase.execute2(new MuteWhenSpeakSettingSubscriber());
  }

  @Override
  public void destroy() {
    getSettingUseCase.dispose();
    setSettingUseCase.dispose();
    super.destroy();
  }

  @Override
  public void load() {
    getSettingUseCase.dispose();
    getSettingUseCase.setCubeId(cubeId);
    getSettingUseCase.execute2(new MuteWhenSpeakSettingSubscriber());
  }

  private class MuteWhenSpeakSettingSubscriber implements SingleUseCase2.Subscriber<Boolean> {

    @Override
    public void onSuccess(Boolean mute) {
      if (isAlive()) {
        // Set before showMute so that the switch's change callback finds the same value and is
        // ignored.
        cachedMute = mute;
        getView().showMute(mute);
      }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
      PlottLogger.errorWithThrowable("MuteWhenSpeakPresenter", throwable, "Get mute when speak settings failed");
      if (isAlive()) {
        final Throwable error = errorHandler.handleError(throwable);
        final MuteWhenSpeakContract.View view = getView();
        // Restores the switch to the last confirmed value, which reverts a failed toggle. If
        // nothing has loaded yet, the switch is left as it is.
        if (cachedMute != null) {
          view.showMute(cachedMute);
        }
        view.showErrorMessage(error.getMessage());
      }
    }
  }
}
