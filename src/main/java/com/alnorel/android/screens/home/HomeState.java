/*
 * Holds the camera and archived cube lists together as a Serializable object, storing the given
 * list references unchanged.
 */
package com.alnorel.android.screens.home;

import java.io.Serializable;
import java.util.List;

class HomeState implements Serializable {

    private List<HomeCameraModel> cameras;
    private List<ArchivedCubeModel> archivedCubes;

    HomeState(List<HomeCameraModel> cameras, List<ArchivedCubeModel> archivedCubes) {
        this.cameras = cameras;
        this.archivedCubes = archivedCubes;
    }
}
