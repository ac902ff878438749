/*
 * Builds a placeholder CubeModel whose first constructor argument is -1, with the remaining
 * arguments null or false except for one empty set.
 */
package com.alnorel.android.screens.cubes.horizontal;

import com.alnorel.android.model.CubeModel;

import java.util.Collections;

final class StubCubeModel extends CubeModel {

    StubCubeModel() {
        super(
                -1,
                null,
                null,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                Collections.emptySet(),
                null,
                null
        );
    }
}
