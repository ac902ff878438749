/*
 * Declares an empty final class with no fields or methods.
 */
package com.alnorel.android.screens.camera.settings.firmware;


public final class FirmwareInfoFragment_MembersInjector {

}
