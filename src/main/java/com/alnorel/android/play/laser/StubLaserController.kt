/*
 * Provides a laser controller whose attach, move and release calls do nothing.
 */
package com.alnorel.android.play.laser

import com.alnorel.android.play.controllers.PlayHandler
import com.alnorel.android.play.model.Point

object StubLaserController : LaserController {
    override fun attach(handler: PlayHandler) = Unit

    override fun moveTo(point: Point) = Unit

    override fun release() = Unit
}
