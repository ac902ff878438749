/*
 * Delivers a push whose parameter part is null to the messaging service and checks that the
 * notification it posts has the main channel and a tap action.
 */
package com.alnorel.android.push.messaging;

import static com.alnorel.android.push.messaging.PushNotifications.deliver;
import static com.alnorel.android.push.messaging.PushNotifications.push;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.push.messaging.PushNotifications.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;

import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** A "few treats left" push that comes without its parameters (no camera named) is still shown. */
public class PushWithoutParametersTest extends StartJob {

    @Test
    public void aFewTreatsPushWithoutItsParametersIsShown() {
        startSignedIn();
        // The null last argument is the absent parameter block this test is about.
        deliver(service(), push(20, "Treats", "Few treats left", null));

        Notification n = shown("Few treats left");
        assertNotNull(n);
        assertEquals("channel_main", n.getChannelId());
        // The notification must still carry a tap intent even though no camera is named.
        assertNotNull(n.contentIntent);
    }
}
