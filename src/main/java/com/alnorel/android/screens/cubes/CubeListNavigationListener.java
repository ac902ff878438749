package com.alnorel.android.screens.cubes;

/**
 * Implemented by the host activity; the fragment picks it up in onAttach.
 */
public interface CubeListNavigationListener {

    /**
     * The presenter passes the cube owner's id as the second argument.
     */
    void openCube(long cubeId, int ownerId);

}
