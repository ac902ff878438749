/*
 * Declares a bare checked Throwable subtype that carries no message or extra data.
 */
package com.alnorel.android.screens.home;

class FirmwareIsUpdatingException extends Throwable {
}
