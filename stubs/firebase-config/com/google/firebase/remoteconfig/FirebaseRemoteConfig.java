// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), written for this
// project; it is not the real library. fetchAndActivate fetches the template that the config server
// stand-in serves (POST remote-config/fetch on the app's own server address, the setting that
// ServerAddressManager reads: {"state": "UPDATE", "entries": {key: value}}, or "NO_TEMPLATE") and
// activates it; the fetch is done before the call returns. The getters answer the activated value,
// else the in-app default set with setDefaultsAsync(R.xml...), as the library does.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> activated = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fetches the served template and activates it: true when the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        try {
            Map<String, String> fetched = CompletableFuture.supplyAsync(FirebaseRemoteConfig::fetch)
                    .get(15, TimeUnit.SECONDS);
            boolean changed = !fetched.equals(activated);
            activated.keySet().retainAll(fetched.keySet());
            activated.putAll(fetched);
            return Tasks.forResult(changed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The served template's entries (none for NO_TEMPLATE). */
    private static Map<String, String> fetch() {
        try {
            Context context = appContext();
            String base = com.alnorel.android.core.config.ConfigModule.INSTANCE
                    .provideServerAddressManager(context).getValue();
            HttpURLConnection http = (HttpURLConnection) new URL(base + "remote-config/fetch").openConnection();
            http.setConnectTimeout(10_000);
            http.setReadTimeout(10_000);
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(new JSONObject().put("packageName", context.getPackageName()).toString()
                        .getBytes(StandardCharsets.UTF_8));
            }
            if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("Remote Config fetch failed: HTTP " + http.getResponseCode());
            }
            JSONObject body;
            try (InputStream in = http.getInputStream()) {
                body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            Map<String, String> entries = new ConcurrentHashMap<>();
            JSONObject served = body.optJSONObject("entries");
            if (served != null) {
                for (Iterator<String> keys = served.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    entries.put(key, served.getString(key));
                }
            }
            return entries;
        } catch (Exception e) {
            throw new IllegalStateException("Remote Config fetch failed", e);
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads an XML defaults resource: <defaultsMap><entry><key>k</key><value>v</value></entry>... */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Map<String, String> read = new ConcurrentHashMap<>();
            XmlResourceParser parser = appContext().getResources().getXml(resourceId);
            try {
                String tag = null, key = null, value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlPullParser.TEXT) {
                        if ("key".equals(tag)) key = parser.getText();
                        else if ("value".equals(tag)) value = parser.getText();
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("entry".equals(parser.getName())) {
                            if (key != null) read.put(key.trim(), value == null ? "" : value);
                            key = null;
                            value = null;
                        }
                        tag = null;
                    }
                }
            } finally {
                parser.close();
            }
            defaults.clear();
            defaults.putAll(read);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The activated value, else the default, else "". */
    public String getString(String key) {
        String value = activated.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    /**
     * Remote Config's boolean reading: 1/true/t/yes/y/on are true, 0/false/f/no/n/off and blank are
     * false; an activated value that is neither falls back to the default, else false.
     */
    public boolean getBoolean(String key) {
        Boolean value = bool(activated.get(key));
        if (value == null) value = bool(defaults.get(key));
        return value != null && value;
    }

    private static Boolean bool(String value) {
        if (value == null) return null;
        switch (value.trim().toLowerCase(java.util.Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            case "0": case "false": case "f": case "no": case "n": case "off": case "":
                return false;
            default:
                return null;
        }
    }

    /** The activated value as a long; one that isn't a number falls back to the default, else 0. */
    public long getLong(String key) {
        Long value = number(activated.get(key));
        if (value == null) value = number(defaults.get(key));
        return value == null ? 0L : value;
    }

    private static Long number(String value) {
        try {
            return value == null ? null : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The default FirebaseApp's context; when no default app was set up, the running application. */
    private static Context appContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException noDefaultApp) {
            return android.app.ActivityThread.currentApplication();
        }
    }
}
