/*
 * Lists three care modes; unlike the sibling enums, it attaches no JSON names.
 */
package com.alnorel.android.core.network.entity.care

enum class CareModeType {
    AWAKE,
    QUIET,
    SLEEP
}
