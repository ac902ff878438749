/*
 * Empty class with no fields or methods.
 */
package com.alnorel.android.model.cube.requests;

public class CubeRegistrationStatus {
}
