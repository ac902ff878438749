/*
 * Empty final class used as the element type of the status polling use case's stream.
 */
package com.alnorel.android.screens.cubes;

public final class CubeStatus {

}
