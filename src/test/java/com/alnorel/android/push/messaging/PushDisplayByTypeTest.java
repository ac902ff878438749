/*
 * Signs in, creates the app's FCM service and checks that four notification channels exist. It
 * then delivers one data push for each of a range of type numbers, a chat-message push that
 * carries only extra key/value pairs, and a type 0 push. Each shown notification is looked up by
 * its text, and assertChannel checks its channel and title and that it has a tap intent. The chat
 * notification is found by its message body alone, and a total of nine shown notifications proves
 * the type 0 push added nothing.
 */
package com.alnorel.android.push.messaging;

import static com.alnorel.android.push.messaging.PushNotifications.manager;
import static com.alnorel.android.push.messaging.PushNotifications.deliver;
import static com.alnorel.android.push.messaging.PushNotifications.push;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.push.messaging.PushNotifications.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Pushes of each main type are shown as system notifications on the channel their type maps to. */
public class PushDisplayByTypeTest extends StartJob {

    @Test
    public void eachPushTypeIsShownOnItsChannel() {
        startSignedIn();
        PushNotificationMessagingService service = service();
        // Four channels exist before any push arrives, matching the four distinct channel ids
        // asserted below.
        assertEquals(4, shadowOf(manager()).getNotificationChannels().size());

        deliver(service, push(13, "Motion", "Motion seen by Kitchen", "{\"p\":{\"id\":101,\"alnorel_id\":5}}"));
        deliver(service, push(7, "Play", "Someone played with Kitchen", "{\"p\":{\"id\":102,\"alnorel_id\":5}}"));
        deliver(service, push(18, "Care", "A new care video", "{\"p\":{\"id\":103,\"alnorel_id\":5,\"type\":\"motiondetection\"}}"));
        deliver(service, push(30, "Firmware", "Kitchen was updated", "{\"p\":{\"id\":104,\"alnorel_id\":5,\"soft_ver\":\"2.1\"}}"));
        deliver(service, push(20, "Treats", "Few treats left", "{\"p\":{\"id\":105,\"alnorel_id\":5}}"));
        deliver(service, push(23, "Reorder", "Treats reordered", "{\"p\":{\"id\":106,\"alnorel_id\":5}}"));
        deliver(service, push(16, "Sale", "Half price today", "{\"url\":\"https://shop.app-vendor.example/sale\"}"));
        // The extra pair "s", "1" reaches the data through push's varargs loop, which takes keys
        // and values two at a time.
        deliver(service, push(37, "Tracker", "Rex left home", "{\"p\":{\"id\":107,\"alnorel_id\":9}}", "s", "1"));
        // Title, message and params are null, so push adds only the type and these pairs; the test
        // finds the notification by the text after the author's name in twi_body, so the shown
        // text has to drop that leading name.
        deliver(service, push(35, null, null, null, "twi_message_type", "twilio.conversations.new_message",
                "author", "Dr Vet", "twi_body", "Dr Vet  Give her fish", "conversation_sid", "CH1", "message_sid", "IM1"));
        // An inactive type (next in queue) shows nothing.
        deliver(service, push(0, "Queue", "Your turn", null));

        assertChannel("channel_care", "Motion", "Motion seen by Kitchen");
        assertChannel("channel_main", "Play", "Someone played with Kitchen");
        assertChannel("channel_care", "Care", "A new care video");
        assertChannel("channel_main", "Firmware", "Kitchen was updated");
        assertChannel("channel_main", "Treats", "Few treats left");
        assertChannel("channel_main", "Reorder", "Treats reordered");
        assertChannel("channel_main", "Sale", "Half price today");
        assertChannel("channel_tracker", "Tracker", "Rex left home");
        assertEquals("channel_vet_chat", shown("Give her fish").getChannelId());
        // Ten pushes were delivered and only the type 0 push should show nothing, so a count of 9
        // also proves that push added none.
        assertEquals(9, shadowOf(manager()).getAllNotifications().size());
    }

    private static void assertChannel(String channel, String title, String text) {
        // shown matches on EXTRA_TEXT and returns the first match, so each push here uses distinct
        // text to find its own notification.
        Notification n = shown(text);
        assertNotNull("shown: " + text, n);
        assertEquals(channel, n.getChannelId());
        assertEquals(title, n.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        // Without a contentIntent the notification could not be tapped.
        assertNotNull(n.contentIntent);
    }
}
