package com.alnorel.android.core.network.entity.cube;

import com.symetec.JsonFieldName;

/**
 * Request body holding only the initialLaserState flag, fixed at construction.
 */
public class InitialLaserState {

    @JsonFieldName("initialLaserState")
    private boolean mInitialLaserState;

    public InitialLaserState(boolean state) {
        mInitialLaserState = state;
    }

}
