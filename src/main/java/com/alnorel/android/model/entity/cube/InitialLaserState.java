/*
 * Declares an empty class with no fields, methods or JSON mapping.
 */
package com.alnorel.android.model.entity.cube;

public class InitialLaserState {
}
