/*
 * Empty class holding an empty nested Builder; neither declares any state or behavior.
 */
package com.alnorel.android.screens.play;

class CapabilitySetting {

    public static class Builder {
    }
}
