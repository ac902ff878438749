/*
 * A single-field body that serializes as {"initialLaserState": true|false}, the same key
 * CubeSettings reads.
 */
package com.alnorel.android.core.network.entity.cube;

import com.google.gson.annotations.SerializedName;

public class InitialLaserState {

    @SerializedName("initialLaserState")
    private boolean mInitialLaserState;

    public InitialLaserState(boolean state) {
        mInitialLaserState = state;
    }

}
