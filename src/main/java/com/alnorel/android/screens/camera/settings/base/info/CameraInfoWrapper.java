/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.alnorel.android.screens.camera.settings.base.info;

class CameraInfoWrapper {
}
