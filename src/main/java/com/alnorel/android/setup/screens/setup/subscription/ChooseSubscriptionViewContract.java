/*
 * Contract between the subscription-choice screen and its view: the view renders a list of
 * subscriptions and reports a chosen one or a skip through Listener.
 */
package com.alnorel.android.setup.screens.setup.subscription;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.care.Subscription;

import java.util.List;

public interface ChooseSubscriptionViewContract {

    void showSubscriptions(@NonNull final List<Subscription> subscriptions);

    interface Listener {
        void onSubscriptionSelected(@NonNull final Subscription subscription);
        void onSkip();
    }
}
