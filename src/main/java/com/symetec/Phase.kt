/*
 * Wraps a name; toString renders it as Phase('name').
 */
package com.symetec

class Phase(name: String) {
    val name: String = name
    override fun toString(): kotlin.String = "Phase('$name')"
}
