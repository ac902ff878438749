/*
 * Declares the two sides of a call screen. View lists what the presenter can show or play on
 * screen. Presenter, an IPresenter bound to that View, lists the actions the screen forwards, from
 * starting and stopping the call to laser moves and video mode changes. Only signatures are given,
 * and implementations must match them.
 */
package com.alnorel.android.play;

import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.petc.model.media.MediaVideoMode;

import java.util.List;

public interface AutoCallContract {
    interface View {
        void showVideoStatsSummary(String inboundVideoStats);

        void showCallStarted();

        void showCallEnded();

        void showError(boolean isFatal);

        void noPermission();

        void cubeIsOffline();

        void playAudio(String localSdpDescription, int port, int localRtcPort, int bandwidth, long cSessId);

        void playVideo(String localSdpDescription, int port, int localRtcPort, long cSessId);

        void playMultiCasting(String localDescription, int port, int localRtcPort, long cSessId);

        void updateQueuePosition(int position, long timeToWin);

        void updateGameTimer(long msUntilTick);
    }

    interface Presenter extends IPresenter<View> {

        void startCall();

        void stopCall();

        void setCube(Cube cube);

        void turnSound(boolean enable);

        void moveLaser(int x, int y);

        void onChangeVideoMode(MediaVideoMode mediaVideoMode);

        List<MediaVideoMode> getAvailableMediaVideoMode();
    }
}
