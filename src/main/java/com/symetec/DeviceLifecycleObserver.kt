package com.symetec

/**
 * The tracker's device lifecycle observer that the data module creates; no caller reads a member
 * of it.
 */
interface DeviceLifecycleObserver

class DeviceLifecycleObserverImpl : DeviceLifecycleObserver
