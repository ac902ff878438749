/*
 * Lists the two authentication backends the app can select between.
 */
package com.symetec

enum class AuthBackend {
    ACCESS,
    FIREBASE,
}
