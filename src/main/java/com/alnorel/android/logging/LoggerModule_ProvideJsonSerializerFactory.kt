package com.alnorel.android.logging

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.hl.symetec.jn3
import com.hl.symetec.u53
import com.hl.symetec.w53

class LoggerModule_ProvideJsonSerializerFactory(gsonProvider: jn3<u53>): bj2 {
  val gsonProvider: iy5<u53>

  /**
   * Every call wraps the provided gson in a new instance; nothing is cached.
   */
  override fun get(): Any {
    val gson: u53 = gsonProvider.get()
    if (gson == null) {
      throw IllegalArgumentException("gson can't be null")
    }
    return w53(gson)
  }

  init {
    this.gsonProvider = gsonProvider!!
  }
}
