package com.alnorel.android.screens.cubes;

/**
 * Implemented by the host activity; the fragment picks it up in onAttach.
 */
public interface CubeListNavigationListener {

    /**
     * The presenter passes the cube's flash time as the second argument.
     */
    void openCube(long cubeId, int flashTime);

}
