/*
 * Contract for card actions: canHandle tests a URI, and handle acts on it.
 */
package com.alnorel.android.screens.petservices.core.ui.actionhandler

import android.net.Uri

interface ActionHandler {
    fun canHandle(uri: Uri): Boolean
    fun handle(uri: Uri)
}
