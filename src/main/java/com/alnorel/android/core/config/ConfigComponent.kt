/*
 * Declares an empty component interface with an equally empty nested Factory.
 */
package com.alnorel.android.core.config

interface ConfigComponent {

    interface Factory
}
