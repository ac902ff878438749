package com.alnorel.android.screens.petservices;

import static com.alnorel.android.start.StartHelper.nextStarted;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.helpers.web.WebviewActivity;
import com.alnorel.android.screens.pets.PetsStart;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;
import com.alnorel.android.support.SupportChatActivity;

import org.junit.Test;

/** The SERVICES tab shows the service cards the backend publishes; the help card opens the support screen, with the chat off the support page. */
public class ServicesHubTest extends StartJob {

    @Test
    public void servicesHubHelp() {
        Services.publish("Help and care", "Talk to us", "Our team answers your questions", "exampleapp://services/help", "Get help");
        FragmentActivity main = PetsStart.signedIn();

        Services.open(main, "Talk to us");
        assertTrue(StartHelper.shows(main, "Help and care"));
        assertTrue(StartHelper.shows(main, "Our team answers your questions"));
        Services.tapCard(main, "Talk to us");
        // With the chat off (the remote default) the support screen opens the support page.
        nextStarted(StartHelper.start(nextStarted(main, SupportChatActivity.class)), WebviewActivity.class);
    }
}
