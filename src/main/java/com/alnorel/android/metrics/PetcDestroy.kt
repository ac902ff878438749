/*
 * Generic-category metrics event of type petc_destroy that carries a PetcDestroyValue payload.
 */
package com.alnorel.android.metrics

internal class PetcDestroy(value: PetcDestroyValue):
        MetricsEvent("petc_destroy", value, MetricsEvent.Category.GENERIC)
