/*
 * Holds one shared composable lambda that renders DefaultContent in its ContentScope.
 */
package com.symetec

import androidx.compose.runtime.Composable

object ComposableSingletons {

    val composableLambda: @Composable ContentScope.() -> Unit = { DefaultContent(this) }

}
