/*
 * Names two internal modes, map and history, for choosing a view.
 */
package com.symetec

internal enum class MapHistoryMode { MAP, HISTORY }
