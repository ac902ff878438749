/*
 * Checks under Robolectric that ServerAddressManager returns its default until a value is set, and
 * the set value after that. It also checks that a second manager over the same preferences reads
 * the stored value back instead of its own default.
 */
package com.alnorel.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerAddressManagerTest {

    @Test
    public void storedAddressWinsOverTheDefaultAndOutlivesTheInstance() {
        SharedPreferences preferences = ApplicationProvider.getApplicationContext()
                .getSharedPreferences("server_address_preferences", Context.MODE_PRIVATE);
        ServerAddressManager manager = new ServerAddressManager("https://api.app.example/", preferences);
        assertEquals("https://api.app.example/", manager.getValue());

        manager.setValue("http://127.0.0.1:8080/");

        assertEquals("http://127.0.0.1:8080/", manager.getValue());
        // A new instance given the same default still sees the stored address, so the value lives
        // in the preferences and not in the object.
        assertEquals("http://127.0.0.1:8080/",
                new ServerAddressManager("https://api.app.example/", preferences).getValue());
    }
}
