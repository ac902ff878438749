/*
 * Declares an empty interface, so implementing it adds no members or behavior.
 */
package com.symetec

interface Marker {
}
