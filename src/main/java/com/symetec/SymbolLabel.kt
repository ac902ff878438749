/*
 * Holds a symbol string and returns it verbatim from toString.
 */
package com.symetec

internal class SymbolLabel(private val symbol: String) {
    override fun toString(): String = symbol
}
