/*
 * A feature rule whose isEnabled check returns true unconditionally.
 */
package com.symetec

class AlwaysEnabledRule : AbstractFeature() {
    override fun isEnabled(): Boolean {
        return true
    }
}
