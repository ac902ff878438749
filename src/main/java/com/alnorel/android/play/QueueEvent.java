/*
 * Holds a queue State and a time left, both set at construction and read through getters; toString
 * prints them together with currentPlayerId. State has three cases: playing, waiting and
 * multicasting.
 */
package com.alnorel.android.play;

public class QueueEvent {

    private final State state;
    private long timeLeft;
    private long currentPlayerId;

    public QueueEvent(State state, long timeLeft) {
        this.state = state;
        this.timeLeft = timeLeft;
    }

    public State getState() {
        return state;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    @Override
    public String toString() {
        return "QueueEvent{" +
                "mState=" + state +
                ", mTimeLeft=" + timeLeft +
                ", mCurrentPlayerId=" + currentPlayerId +
                '}';
    }

    public enum State {
        PLAYING, WAITING, MULTICASTING
    }
}
