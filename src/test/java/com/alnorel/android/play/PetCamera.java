package com.alnorel.android.play;

/** The camera of the libpet stand-in (stubs/pet), as the tests see it: the user's place in its play. */
public final class PetCamera {

    private PetCamera() {}

    /** Bit 0: the user is in the camera's queue; bit 1: a call is up; bit 2: the app is connected; bit 3: privacy mode. */
    private static native int playState();

    /** The pan-tilt command (libpet's code) the camera was given n commands back, 0 = the last; -1 if none. */
    static native int panTiltCommand(int back);

    /** The last laser position the camera was given, {x, y}, or null. */
    static native int[] laserPosition();

    /** The call's audio the app last asked for: bit 0 the user's mic, bit 1 the speaker. */
    static native int callAudio();

    /** The camera's own settings (JSON), as its settings messages last set them. */
    public static native String settings();

    /** The camera hangs up the call (its bye). */
    static native void hangUp();

    /** The camera loses (true) or regains its uplink. */
    static native void setOffline(boolean offline);

    /** The camera's stream stops reaching the app's player (stubs/playerAlnorel.0.0.32). */
    static native void streamStops();

    /** The signalling server drops the app's connection. */
    static native void dropConnection();

    /** Another user (by id) plays the camera, ahead of the app's user; 0: that user leaves it. */
    static native void otherUserPlays(long userId);

    static boolean connected() {
        return (playState() & 4) != 0;
    }

    static boolean userQueued() {
        return (playState() & 1) != 0;
    }

    static boolean inCall() {
        return (playState() & 2) != 0;
    }

    static boolean privacyMode() {
        return (playState() & 8) != 0;
    }
}
