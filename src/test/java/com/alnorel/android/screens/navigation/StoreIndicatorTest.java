package com.alnorel.android.screens.navigation;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Remote Config serves a new store deals version (new_feature_indicator_config): the Store tab shows
 * the new-feature dot until the user opens it, and a later main screen shows it no more.
 */
public class StoreIndicatorTest extends StartJob {

    @BeforeClass
    public static void served() {
        StartHelper.remoteConfig.put("new_feature_indicator_config", "{\"store_new_deals_version\": 2}");
    }

    @Test
    public void storeDotShownUntilTheStoreIsSeen() {
        FragmentActivity main = startSignedIn();
        assertNotNull(main.findViewById(R.id.navigation_store).findViewById(R.id.dot));

        click(main, R.id.navigation_store);
        assertNull(main.findViewById(R.id.navigation_store).findViewById(R.id.dot));
        Activity again = start(MainNavigationActivity.createIntent(main));
        assertNull(again.findViewById(R.id.navigation_store).findViewById(R.id.dot));
    }
}
