package com.symetec

import com.alnorel.tracker.home.HomeMode

/** A screen holding the map and history tabs, which can switch to a tab and hand it a deeplink. */
internal interface TabNavigator {

    fun openTab(tab: MapHistoryMode, deeplink: HomeMode?)
}
