/*
 * Hardware and every size are allowed only when allowHardware is true.
 */
package com.symetec

internal class HardwareFilter(private val allowHardware: Boolean): HardwareFilterRule {
    override fun isHardwareAllowed(): Boolean = allowHardware

    override fun isSizeAllowed(size: DeviceSize) = allowHardware

}
