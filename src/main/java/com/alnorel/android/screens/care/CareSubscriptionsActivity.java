/*
 * Hosts the care subscription web screen. createIntent puts an optional subscription id into the
 * intent. onCreate adds a new CareSubscriptionsFragment, or finds the restored one, in the content
 * container and sets its success listener to finish this activity. Toolbar back navigation is
 * routed to onBackPressed.
 */
package com.alnorel.android.screens.care;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class CareSubscriptionsActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        // Stores a null id. Bundle.getLong then returns the default 0 in onCreate, and the
        // fragment treats any id below 1 as no specific subscription.
        return createIntent(context, null);
    }

    public static Intent createIntent(Context context, Long subscriptionId) {
        final Intent intent = new Intent(context, CareSubscriptionsActivity.class);
        intent.putExtra("subscription_id_key", subscriptionId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.care_subscriptions_activity_layout);
        setupToolbar();

        // Both a freshly added fragment and one restored after recreation get the success
        // listener, so a success closes the screen in either case.
        final CareSubscriptionsFragment subscriptionsFragment;
        if (savedInstanceState == null) {
            subscriptionsFragment = CareSubscriptionsFragment.newInstance(getIntent().getLongExtra("subscription_id_key", 0));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.care_subscriptions_content_container, subscriptionsFragment)
                    .commit();
        } else {
            // After recreation the fragment manager has already restored the fragment, so it is
            // looked up here. Replacing it would add a second instance.
            subscriptionsFragment = (CareSubscriptionsFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.care_subscriptions_content_container);
        }

        // Close the screen once the web page reports a successful subscription
        subscriptionsFragment.successListener = new CareSubscriptionsFragment.SuccessSubscriptionListener() {
            @Override
            public void onSubscriptionSuccess() {
                finish();
            }
        };
    }


    @Override
    protected final void setupViews() {

    }


    @Override
    protected final void onNavigateBack() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false passes every menu item, including the toolbar home arrow, on to the
        // fragment's onOptionsItemSelected.
        return false;
    }
}
