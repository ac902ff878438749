package com.alnorel.android.screens.updater;

import static com.alnorel.android.start.StartHelper.waitUntil;
import static stub.playstore.ShadowAppUpdateManagerFactory.playStore;

import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Remote Config serves a minimum version above the app's (7.10.0, compared part by part as numbers:
 * 10.0.0) and Google Play has an update: the main screen asks Play for the immediate update.
 */
public class AppUpdatePromptTest extends StartJob {

    @BeforeClass
    public static void served() {
        StartHelper.remoteConfig.put("minimum_supported_version", "10.0.0");
    }

    @Test
    public void mainScreenAsksForTheImmediateUpdate() {
        playStore().setUpdateAvailable(71100000, AppUpdateType.IMMEDIATE);
        startSignedIn();
        waitUntil("Play's immediate update", () -> playStore().isImmediateFlowVisible());
    }
}
