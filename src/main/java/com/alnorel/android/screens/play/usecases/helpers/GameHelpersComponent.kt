/*
 * An empty interface that declares no members, so implementing it requires nothing.
 */
package com.alnorel.android.screens.play.usecases.helpers

interface GameHelpersComponent { }
