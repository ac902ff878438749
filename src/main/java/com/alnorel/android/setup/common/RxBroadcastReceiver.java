/*
 * Turns Android broadcast delivery into an Observable: each subscription registers its own
 * receiver for the given filter, emits every received Intent, and unregisters that receiver when
 * the subscription ends. Under backpressure only the latest Intent is kept.
 */
package com.alnorel.android.setup.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import rx.Emitter;
import rx.Observable;
import rx.subscriptions.Subscriptions;

import java.util.Objects;

public final class RxBroadcastReceiver {
	
	private RxBroadcastReceiver() {
		// Thrown so this static helper holder can't be instantiated, even through reflection.
		throw new AssertionError("no instances");
	}

	@CheckResult @NonNull
	public static Observable<Intent> observeBroadcasts(@NonNull final Context context,
														@NonNull IntentFilter intentFilter ) {
		Objects.requireNonNull(context, "context == null");
		Objects.requireNonNull(intentFilter, "intentFilter == null");
		return Observable.<Intent>create(emitter -> register(context, intentFilter, emitter), Emitter.BackpressureMode.LATEST);
	}

	private static void unregister(Context context, BroadcastReceiver broadcastReceiver) {
		context.unregisterReceiver(broadcastReceiver);
	}

	private static void register(
			final Context context,
			final IntentFilter intentFilter,
			final Emitter<Intent> emitter
	) {
		BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
			@Override public void onReceive(Context context, Intent intent) {
				emitter.onNext(intent);
			}
		};

		// The unregister hook is attached before registering, so ending the subscription tears
		// down the receiver created by this call.
		emitter.setSubscription(Subscriptions.create(() -> unregister(context, broadcastReceiver)));
		context.registerReceiver(broadcastReceiver, intentFilter);
	}
}
