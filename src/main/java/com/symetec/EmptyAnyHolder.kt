/*
 * Declares an internal AnyHolder subclass over Any that adds no members.
 */
package com.symetec

internal class EmptyAnyHolder : AnyHolder<Any>() {
}
