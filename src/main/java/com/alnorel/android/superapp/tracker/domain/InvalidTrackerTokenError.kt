/*
 * Subclasses Error, so catch blocks for Exception do not catch it.
 */
package com.alnorel.android.superapp.tracker.domain

internal class InvalidTrackerTokenError : Error()
