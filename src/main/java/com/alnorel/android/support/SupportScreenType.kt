/*
 * Screen a support request comes from; each value selects its own remote-config key.
 */
package com.alnorel.android.support

enum class SupportScreenType {
    HOME,
    SETUP,
    SERVICES,
    PROFILE,
    GENERAL,
}
