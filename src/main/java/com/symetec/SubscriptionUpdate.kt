package com.symetec

import com.alnorel.tracker.domain.model.Subscription

/** A tracker's subscription changed; the tracker's screens showing it take the new one. */
data class SubscriptionUpdate(val subscription: Subscription?)
