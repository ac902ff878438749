/*
 * Defines a model type with no fields, so equals returns true for any other CareDateModel and
 * false for null or any other type.
 */
package com.alnorel.android.screens.care.model

class CareDateModel {

  override fun hashCode(): Int {
    throw NullPointerException()
  }

  // All instances compare equal to each other.
  override fun equals(other: Any?): Boolean {
    return if (other == null || other !is CareDateModel) {
      false
    } else {
      true
    }
  }

  override fun toString(): String {
    throw NullPointerException()
  }
}
