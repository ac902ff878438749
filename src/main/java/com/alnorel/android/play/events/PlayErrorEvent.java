/*
 * Holds an error description and a flag telling whether play can be restarted, both fixed at
 * construction, with toString printing them on two labelled lines.
 */
package com.alnorel.android.play.events;

public class PlayErrorEvent {

    private String mErrorDescription;
    private boolean mCanBeRestarted;

    public PlayErrorEvent(String errorDescription, boolean canBeRestarted) {
        mErrorDescription = errorDescription;
        mCanBeRestarted = canBeRestarted;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public boolean isCanBeRestarted() {
        return mCanBeRestarted;
    }

    @Override
    public String toString() {
        // A null description prints as the text null.
        return "Desc: " + getErrorDescription()
                + "\nRestartable: " + mCanBeRestarted;
    }
}
