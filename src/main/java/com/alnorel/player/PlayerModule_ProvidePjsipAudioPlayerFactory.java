package com.alnorel.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the PJSIP audio player singleton through PlayerModule.INSTANCE. The factory keeps no
 * instance; scoping is left to the component.
 */
public final class PlayerModule_ProvidePjsipAudioPlayerFactory implements Factory<PJSIPAudioPlayer> {
  private static final PlayerModule_ProvidePjsipAudioPlayerFactory INSTANCE = new PlayerModule_ProvidePjsipAudioPlayerFactory();

  public static PlayerModule_ProvidePjsipAudioPlayerFactory create() {
    return INSTANCE;
  }

  public static PJSIPAudioPlayer providePjsipAudioPlayer() {
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.providePjsipAudioPlayer());
  }

  @Override
  public PJSIPAudioPlayer get() {
    return providePjsipAudioPlayer();
  }
}
