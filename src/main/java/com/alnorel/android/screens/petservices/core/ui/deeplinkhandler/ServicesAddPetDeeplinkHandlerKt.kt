/*
 * Holds the request key shared by the approval dialog's result and its listener.
 */
package com.alnorel.android.screens.petservices.core.ui.deeplinkhandler

internal const val KNOWLEDGE_BASE_APPROVE_REQUEST_KEY = "KNOWLEDGE_BASE_APPROVE_REQUEST_KEY"
