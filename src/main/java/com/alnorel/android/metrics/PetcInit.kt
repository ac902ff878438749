/*
 * Generic-category metrics event of type petc_init that carries a PetcInitValue payload.
 */
package com.alnorel.android.metrics

internal class PetcInit(value: PetcInitValue):
        MetricsEvent("petc_init", value, MetricsEvent.Category.GENERIC)
