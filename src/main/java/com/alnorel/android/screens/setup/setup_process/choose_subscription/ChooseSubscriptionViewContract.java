/*
 * Splits the subscription-choice screen into a view that shows a list of subscriptions and a
 * listener that is told when one is tapped or the step is skipped.
 */
package com.alnorel.android.screens.setup.setup_process.choose_subscription;

import com.alnorel.android.screens.care.model.Subscription;

import java.util.List;

public interface ChooseSubscriptionViewContract {

    void setSubscriptions(List<Subscription> subscriptions);

    interface Listener {

        void onSubscriptionClicked(Subscription subscription);

        void onSkipClicked();
    }
}
