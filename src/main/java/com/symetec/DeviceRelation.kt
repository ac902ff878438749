/*
 * Lists the three relation kinds a user can have to a device.
 */
package com.symetec

enum class DeviceRelation {
    OWNER,
    FAMILY,
    FRIEND
}
