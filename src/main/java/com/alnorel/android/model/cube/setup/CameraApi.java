/*
 * Interface that declares no methods, so implementing it requires nothing.
 */
package com.alnorel.android.model.cube.setup;

public interface CameraApi {
}
