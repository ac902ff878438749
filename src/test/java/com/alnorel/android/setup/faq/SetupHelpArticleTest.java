/*
 * Drives the "not mine" path through three screens with one test method. First, a help-article row
 * keyed by the "didn't find your device" error code goes into the backend store. Next, the search
 * screen gets a BLE advertisement with Play 2's first service UUID. Each negative-button click is
 * then followed to the activity it starts. The FAQ WebView must finally load the URL stored with
 * that row, tying the error code the app picks to the backend's table.
 */
package com.alnorel.android.setup.faq;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.BleAds;
import com.alnorel.android.setup.TutorialPages;
import com.alnorel.android.setup.screens.search.LetsTryAnotherSetupActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.UUID;

/**
 * The BLE search lists a Play 2 that is not the user's: "not mine" opens "let's try another", whose
 * help opens the setup FAQ with the backend's article for "didn't find your device".
 */
public class SetupHelpArticleTest extends StartJob {

    @Test
    public void notMyDeviceLeadsToTheHelpArticle() throws Exception {
        JsonObject article = new JsonObject();
        article.addProperty("code", FAQConstants.ErrorCode.DIDNT_FIND_YOUR_DEVICE.code);
        article.addProperty("url", "https://help.example/setup/didnt-find-your-device");
        // The row is stored before any screen starts, so it is already there when the FAQ screen
        // looks it up.
        backend.store().table(stub.backend.SetupApi.HELP_ARTICLES).insert(article);

        Activity search = start(TutorialPages.toSearch(DeviceType.PLAY_2));
        // The device is listed from the first of Play 2's service UUIDs alone.
        BleAds.advertise(search, "AA:BB:CC:DD:EE:01", UUID.fromString(DeviceType.PLAY_2.getServiceUUIDs()[0]));
        waitUntil("the device list", () -> search.findViewById(R.id.select_device_view).isShown());
        search.findViewById(R.id.select_device_buttons)
                .findViewById(com.alnorel.android.libstyle.R.id.negativeButton).performClick();

        Activity another = follow(search, LetsTryAnotherSetupActivity.class);
        another.findViewById(R.id.vBottomButtons)
                .findViewById(com.alnorel.android.libstyle.R.id.negativeButton).performClick();

        Activity faq = follow(another, FAQActivity.class);
        WebView page = faq.findViewById(R.id.wv_faq);
        // The shadow's last loaded URL stays null until the WebView is asked to load a page.
        String url = await("the help article", () -> shadowOf(page).getLastLoadedUrl());
        assertEquals("https://help.example/setup/didnt-find-your-device", url);
    }
}
