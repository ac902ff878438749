package com.symetec

/**
 * The handle of the tracker graph's scheduler, which [TrackerDeviceComponent] hands on. No caller
 * reads a member of it.
 */
interface SchedulerHandle
