package com.symetec

/** A tab that acts on the deeplink its home screen was opened with. */
internal interface DeeplinkHandler {

    fun handleDeeplink()
}
