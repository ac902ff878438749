/*
 * Switches on the chat flag in StartHelper's remote config before the class runs. The test taps
 * the help card, follows into SupportChatActivity, and waits for the chat listener to log that no
 * agent is available.
 */
package com.alnorel.android.screens.petservices;

import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.pets.PetsStart;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;
import com.alnorel.android.support.SupportChatActivity;
import com.symetec.ConsoleLogWriter;
import com.symetec.PlottLogger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Remote Config turns the services' chat on (serviceChatServices__enable): the help card's support
 * screen starts a chat session, which the chat service ends with no agent available.
 */
public class SupportChatTest extends StartJob {

    @BeforeClass
    public static void served() {
        StartHelper.remoteConfig.put("serviceChatServices__enable", "true");
    }

    @Test
    public void helpCardStartsTheChat() {
        Services.publish("Help and care", "Talk to us", "Our team answers your questions", "exampleapp://services/help", "Get help");
        FragmentActivity main = PetsStart.signedIn();
        // The console writer is added before the chat starts, ahead of the log the wait below
        // reads.
        PlottLogger.INSTANCE.addWriter(new ConsoleLogWriter());

        Services.open(main, "Talk to us");
        Services.tapCard(main, "Talk to us");
        follow(main, SupportChatActivity.class);
        // The wait needs an exact message under the ChatSessionListener tag in ShadowLog; any
        // other chat state keeps it polling.
        waitUntil("the chat's end", () -> ShadowLog.getLogsForTag("ChatSessionListener").stream()
                .anyMatch(line -> line.msg.equals("Chat state: NoAgentsAvailable")));
    }
}
