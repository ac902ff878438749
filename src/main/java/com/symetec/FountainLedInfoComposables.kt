/*
 * Holds the LED info screen's composable lambdas as single shared values, each passing straight to
 * the invoke of its matching FountainLedInfoLambda object.
 */
package com.symetec

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues

/**
 * Being object properties, each lambda is built once and the same instance is reused on every
 * recomposition.
 */
internal object FountainLedInfoComposables {
    /**
     * Only this one takes padding, which it hands to the page body.
     */
    val lambda1: @Composable (PaddingValues) -> Unit = { innerPadding ->
        FountainLedInfoLambda1(innerPadding)
    }

    val lambda2: @Composable () -> Unit = {
        FountainLedInfoLambda2()
    }

    val lambda3: @Composable () -> Unit = {
        FountainLedInfoLambda3()
    }

    val lambda4: @Composable () -> Unit = {
        FountainLedInfoLambda4()
    }

    val lambda5: @Composable () -> Unit = {
        FountainLedInfoLambda5()
    }

    val lambda6: @Composable () -> Unit = {
        FountainLedInfoLambda6()
    }
}
