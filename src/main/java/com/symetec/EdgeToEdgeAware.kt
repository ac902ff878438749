package com.symetec

/**
 * A screen part that lays itself out for edge-to-edge drawing: [apply] is told whether its host
 * draws behind the system bars (true) or not (false).
 */
interface EdgeToEdgeAware {
    fun apply(c: Boolean)
}
