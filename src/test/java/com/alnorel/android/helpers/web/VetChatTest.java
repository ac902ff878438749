/*
 * Delivers a chat-message push and starts its notification's intent, following it through the main
 * navigation into the web view screen. It checks that the chat page for the push's conversation
 * was loaded, then calls the page bridge's handleJSONAction with a vet_chat_init action, as the
 * page's script would. Finally it waits for the Conversations client to be created with that token
 * and for the phone's FCM token to be registered with it.
 */
package com.alnorel.android.helpers.web;

import static com.alnorel.android.push.messaging.PushNotifications.deliver;
import static com.alnorel.android.push.messaging.PushNotifications.push;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.push.messaging.PushNotifications.shown;
import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewFragment;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.twilio.conversations.ConversationsClient;

import org.junit.Test;

/**
 * A vet's chat message push opens the chat's page in the app's web view; the page hands the app its
 * chat token, and the app creates the Conversations client with it and registers the phone's FCM token.
 */
public class VetChatTest extends StartJob {

    @Test
    public void chatPageRegistersThePhoneWithItsChatClient() {
        startSignedIn();
        // CH1 is the conversation id that the loaded chat page's path must end with.
        deliver(service(), push(35, null, null, null, "twi_message_type", "twilio.conversations.new_message",
                "author", "Dr Vet", "twi_body", "Dr Vet  Give her fish", "conversation_sid", "CH1", "message_sid", "IM1"));
        // getSavedIntent gives the intent wrapped by the notification's PendingIntent, and
        // starting it does what a tap on the notification would.
        Activity main = follow(start(shadowOf(shown("Give her fish").contentIntent).getSavedIntent()),
                MainNavigationActivity.class);
        WebView page = follow(main, InteractiveWebViewActivity.class).findViewById(R.id.webview);
        waitUntil("the chat page", () -> "https://vendor.example/home/vet-assistant/mobile/channel/CH1/"
                .equals(shadowOf(page).getLastLoadedUrl()));

        // The page's script calls the app's bridge with its chat token.
        ((InteractiveWebViewFragment.WebAppInterface) shadowOf(page).getJavascriptInterface("NativeApp"))
                .handleJSONAction("{\"action\":\"vet_chat_init\",\"parameters\":{\"twilio_token\":\"chat-token-1\"}}");

        // created() lists the clients made so far. The lambda returns null until the first one
        // exists, which lets await keep polling.
        ConversationsClient client = await("the chat client",
                () -> ConversationsClient.created().isEmpty() ? null : ConversationsClient.created().get(0));
        assertEquals("chat-token-1", client.accessToken());
        Task<String> phoneToken = FirebaseMessaging.getInstance().getToken();
        // getToken completes asynchronously, so the test waits for the task before reading its
        // result.
        waitUntil("the phone's FCM token", phoneToken::isComplete);
        waitUntil("the FCM token registered with the client",
                () -> phoneToken.getResult().equals(client.registeredFcmToken()));
    }
}
