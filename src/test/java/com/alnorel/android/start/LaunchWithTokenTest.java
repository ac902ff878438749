/*
 * Checks that a stored session makes the splash open main navigation directly.
 */
package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;

import com.alnorel.android.screens.navigation.MainNavigationActivity;

import org.junit.Test;

/** Launch with a stored session: the splash routes to main navigation. */
public class LaunchWithTokenTest extends StartJob {

    @Test
    public void launchWithTokenOpensMainNavigation() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        signedInAs(EMAIL);
        // nextStarted waits up to 15 seconds for the splash to start an activity and fails if it
        // is not main navigation.
        nextStarted(launch(), MainNavigationActivity.class);
    }
}
