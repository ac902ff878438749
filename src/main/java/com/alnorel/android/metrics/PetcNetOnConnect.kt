/*
 * Generic-category metrics event of type petc_net_on_connect that carries a PetcNetOnConnectValue
 * payload.
 */
package com.alnorel.android.metrics

internal class PetcNetOnConnect(value: PetcNetOnConnectValue):
        MetricsEvent("petc_net_on_connect", value, MetricsEvent.Category.GENERIC)
