package com.symetec

import android.content.Context

fun Context.fountainAlnorelDevice(): FountainAlnorelDevice {
    // Both casts throw unless the application provides device dependencies and the device is a
    // fountain.
    return (this.applicationContext as DeviceParentDependenciesProvider).deviceDependencies().run { (this.device()) } as FountainAlnorelDevice
}
