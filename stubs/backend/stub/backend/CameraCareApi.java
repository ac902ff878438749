// Backend stand-in written for this project (not the real server): what the device preview, its
// care video timeline and the camera settings read and change, from the app's core.network
// PrivateApi / NewPrivateApi:
//   petcubes/{id}/settings (GET, PATCH: the camera's settings; a new "name" renames the camera),
//   petcubes/{id}/members (the family members of a camera), petcubes/{id}/calibration (GET, PUT,
//   DELETE: the laser calibration),
//   care/petcubes/{id} (the camera's care plan), v2/care/petcubes/{id}/settings (GET, PATCH),
//   care/thumbs?device_ids=, care/petcubes/{id}/videos (before_id / after_id / before_time /
//   after_time, limit, tags), care/petcubes/{id}/videos/{videoId} (GET, DELETE).
// Billing is not served: every camera's care plan is the free one, its subscription "unpaid" and
// the paid features off (daily diary, pet actions, smart alerts); no purchase changes that.
// Data: store.table("petcube_settings"), ("care_settings") and ("calibration") keyed by camera id,
// made on first read from the camera; store.table("care_videos") rows {cube_id, alnorel_id, start, duration, tags,
// preview, url} (tests add them with addCareVideo).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CameraCareApi implements ApiArea {

    static final String SETTINGS = "petcube_settings";
    static final String CARE_SETTINGS = "care_settings";
    static final String VIDEOS = "care_videos";
    static final String CALIBRATION = "calibration";
    /** The free plan's history: 4 hours. */
    static final long FREE_HISTORY_SECONDS = 4 * 3600;

    private static final DateTimeFormatter SERVER_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX][X]");

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/petcubes/{id}/settings", this::settings);
        r.patch("api/v1/petcubes/{id}/settings", this::updateSettings);
        r.get("api/v1/petcubes/{id}/members", this::members);
        r.get("api/v1/petcubes/{id}/calibration", this::calibration);
        r.put("api/v1/petcubes/{id}/calibration", this::updateCalibration);
        r.delete("api/v1/petcubes/{id}/calibration", this::deleteCalibration);
        r.get("api/v1/care/petcubes/{id}", this::careData);
        r.get("api/v2/care/petcubes/{id}/settings", this::careSettings);
        r.patch("api/v2/care/petcubes/{id}/settings", this::updateCareSettings);
        r.get("api/v1/care/thumbs", this::thumbs);
        r.get("api/v1/care/petcubes/{id}/videos", this::videos);
        r.get("api/v1/care/petcubes/{id}/videos/{videoId}", this::video);
        r.delete("api/v1/care/petcubes/{id}/videos/{videoId}", this::deleteVideo);
    }

    // ---------------------------------------------------------------- test hooks

    /** A care video the camera recorded at this time ("2026-12-15T10:00:00+00:00"); the stored row. */
    public static JsonObject addCareVideo(Store store, long cubeId, String start, String... tags) {
        JsonObject v = new JsonObject();
        v.addProperty("cube_id", cubeId);
        v.addProperty("alnorel_id", cubeId);
        v.addProperty("duration", 30);
        v.addProperty("start", start);
        v.addProperty("url", "");
        JsonArray t = new JsonArray();
        for (String tag : tags) {
            JsonObject o = new JsonObject();
            o.addProperty("type", tag);
            t.add(o);
        }
        v.add("tags", t);
        v.add("preview", new JsonArray());
        return store.table(VIDEOS).insert(v);
    }

    /** The camera's settings as stored (made from the camera on first use). */
    public static JsonObject cameraSettings(Store store, long cubeId) {
        return settingsRow(store, store.table(CamerasApi.TABLE).require(cubeId, "Camera"));
    }

    /** The camera's care settings as stored (defaults on first use). */
    public static JsonObject cameraCareSettings(Store store, long cubeId) {
        return careSettingsRow(store, cubeId);
    }

    // ---------------------------------------------------------------- camera settings

    private Reply settings(Request req) {
        return Reply.data(settingsRow(req.store(), visibleCamera(req)));
    }

    /** Owner only; the fields sent replace the stored ones, a "name" renames the camera too. */
    private Reply updateSettings(Request req) {
        JsonObject camera = ownCamera(req);
        long id = camera.get("id").getAsLong();
        JsonObject body = req.json();
        Store store = req.store();
        settingsRow(store, camera);
        JsonElement name = body.get("name");
        if (name != null && !name.isJsonNull()) {
            String n = name.getAsString().trim();
            if (n.isEmpty()) {
                throw HttpError.badRequest("The camera's name can't be empty");
            }
            store.table(CamerasApi.TABLE).update(id, row -> row.addProperty("name", n));
        }
        store.table(SETTINGS).update(id, row -> merge(row, body));
        return Reply.data(settingsRow(store, camera));
    }

    private static JsonObject settingsRow(Store store, JsonObject camera) {
        long id = camera.get("id").getAsLong();
        Table t = store.table(SETTINGS);
        synchronized (t) {
            JsonObject row = t.get(id);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("name", camera.get("name").getAsString());
                row.addProperty("timezone", "UTC");
                row.addProperty("isSharedForFriends", false);
                row.addProperty("isAdvancedPublicShared", false);
                row.addProperty("notification_frequency", 0);
                row.addProperty("video:picture_rotation", 0);
                row.addProperty("motion_detection_sensitivity", 2);
                row.addProperty("audio:let-me-hear-my-pet", true);
                row.addProperty("audio:let-my-pet-hear-me", true);
                // Sharing hours as server times (epoch milliseconds): 08:00 to 20:00.
                row.addProperty("advancedPublicSharingHoursSince", "28800000");
                row.addProperty("advancedPublicSharingHoursTill", "72000000");
                row.addProperty("friendsSharedHoursSince", "28800000");
                row.addProperty("friendsSharedHoursTill", "72000000");
                row = t.put(id, row);
            }
            row.addProperty("currentTime", String.valueOf(store.now()));
            return row;
        }
    }

    private Reply members(Request req) {
        JsonObject camera = visibleCamera(req);
        JsonArray out = new JsonArray();
        JsonElement ids = camera.get("member_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                Account a = req.store().account(id.getAsInt());
                if (a != null) {
                    JsonObject m = new JsonObject();
                    m.add("user", a.toProfileJson(false));
                    m.addProperty("relation_status", "active");
                    m.addProperty("relation_type", "family");
                    out.add(m);
                }
            }
        }
        return Reply.data(out);
    }

    /** The camera's laser calibration; a camera never calibrated has no points (as of now). */
    private Reply calibration(Request req) {
        long id = visibleCamera(req).get("id").getAsLong();
        JsonObject row = req.store().table(CALIBRATION).get(id);
        if (row == null) {
            row = new JsonObject();
            row.add("points", new JsonArray());
            row.addProperty("updated_at", serverTime(req.store().now()));
        }
        row.remove("id");
        return Reply.data(row);
    }

    /** Owner only: the points sent, stamped now. */
    private Reply updateCalibration(Request req) {
        long id = ownCamera(req).get("id").getAsLong();
        JsonElement points = req.json().get("points");
        if (points == null || !points.isJsonArray()) {
            throw HttpError.badRequest("points are required");
        }
        JsonObject row = new JsonObject();
        row.add("points", points);
        row.addProperty("updated_at", serverTime(req.store().now()));
        row = req.store().table(CALIBRATION).put(id, row);
        row.remove("id");
        return Reply.data(row);
    }

    private Reply deleteCalibration(Request req) {
        req.store().table(CALIBRATION).delete(ownCamera(req).get("id").getAsLong());
        return Reply.noContent();
    }

    // ---------------------------------------------------------------- care plan

    /** The free plan: care on, 4 hours of history, subscription unpaid, paid features off. */
    private Reply careData(Request req) {
        JsonObject camera = careCamera(req);
        long id = camera.get("id").getAsLong();
        JsonObject out = new JsonObject();
        JsonObject status = new JsonObject();
        status.addProperty("care_available", true);
        out.add("status", status);
        out.add("subscription", freeSubscription(id));
        JsonObject alnorel = new JsonObject();
        alnorel.addProperty("id", id);
        out.add("alnorel", alnorel);
        out.addProperty("allowed", Table.isOwnedBy(camera, req.user().id));
        JsonObject conf = new JsonObject();
        conf.addProperty("has_video_history", true);
        conf.addProperty("has_daily_diary", false);
        conf.addProperty("can_be_upgraded", true);
        conf.addProperty("gif_preview_enabled", false);
        JsonObject depth = new JsonObject();
        depth.addProperty("units", "hours");
        depth.addProperty("value", FREE_HISTORY_SECONDS / 3600);
        conf.add("video_history_depth", depth);
        out.add("configuration", conf);
        return Reply.data(out);
    }

    private static JsonObject freeSubscription(long cubeId) {
        JsonObject s = new JsonObject();
        s.addProperty("id", cubeId);
        s.addProperty("name", "Free");
        s.addProperty("type", "free");
        JsonObject status = new JsonObject();
        status.addProperty("name", "unpaid");
        status.addProperty("message", "Your Care subscription is not paid");
        status.addProperty("action", "Subscribe");
        JsonObject features = new JsonObject();
        features.addProperty("gif_preview_enabled", 0);
        features.addProperty("smart_alerts_enabled", 0);
        features.addProperty("video_duration_seconds", 30);
        features.addProperty("premium_support_enabled", 0);
        features.addProperty("vet_chat_enabled", 0);
        features.addProperty("pet_actions_enabled", 0);
        status.add("features", features);
        status.addProperty("app_service_status", "Unpaid");
        status.addProperty("group", "inactive");
        status.add("disable", new JsonArray());
        s.add("status", status);
        s.addProperty("history_interval", FREE_HISTORY_SECONDS);
        JsonObject wizard = new JsonObject();
        wizard.addProperty("show", false);
        s.add("trial_wizard", wizard);
        return s;
    }

    private Reply careSettings(Request req) {
        return Reply.data(careSettingsRow(req.store(), careCamera(req).get("id").getAsLong()));
    }

    /** Owner only; the fields sent replace the stored ones (objects field by field). */
    private Reply updateCareSettings(Request req) {
        long id = ownCamera(req).get("id").getAsLong();
        JsonObject body = req.json();
        careSettingsRow(req.store(), id);
        return Reply.data(req.store().table(CARE_SETTINGS).update(id, row -> merge(row, body)));
    }

    private static JsonObject careSettingsRow(Store store, long cubeId) {
        Table t = store.table(CARE_SETTINGS);
        synchronized (t) {
            JsonObject row = t.get(cubeId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("care_enabled", true);
                row.addProperty("continuous_view", false);
                JsonObject notifications = new JsonObject();
                notifications.addProperty("enabled", true);
                notifications.addProperty("silent", false);
                notifications.add("push", new JsonArray());
                row.add("notifications", notifications);
                row.add("triggers", new JsonArray());
                JsonObject caps = new JsonObject();
                caps.addProperty("video_tags", "on");
                caps.addProperty("hls", false);
                caps.addProperty("motion_zone_support", false);
                row.add("capabilities", caps);
                row = t.put(cubeId, row);
            }
            return row;
        }
    }

    // ---------------------------------------------------------------- care videos

    /** device_ids=1,2: the newest video preview of each camera the user sees. */
    private Reply thumbs(Request req) {
        Account me = req.user();
        JsonArray out = new JsonArray();
        String ids = req.query("device_ids");
        if (ids == null || ids.isEmpty()) {
            throw HttpError.badRequest("device_ids is required");
        }
        for (String s : ids.split(",")) {
            long id = Long.parseLong(s.trim());
            JsonObject camera = req.store().table(CamerasApi.TABLE).get(id);
            if (camera == null || !CamerasApi.visibleTo(camera, me.id)) {
                continue;
            }
            JsonArray thumbs = new JsonArray();
            for (JsonObject v : newestFirst(req.store(), id)) {
                for (JsonElement p : v.getAsJsonArray("preview")) {
                    JsonObject t = new JsonObject();
                    t.add("url", p.getAsJsonObject().get("url"));
                    t.add("created_at", v.get("start"));
                    thumbs.add(t);
                }
                if (thumbs.size() > 0) {
                    break;
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("cubeId", id);
            c.add("thumbnails", thumbs);
            out.add(c);
        }
        return Reply.data(out);
    }

    /**
     * One page of the camera's videos within the plan's history: before_id (0 = the newest),
     * after_id, before_time or after_time; limit; tags (any of them; "unwatched" is the app's own).
     * Newest first.
     */
    private Reply videos(Request req) {
        long id = careCamera(req).get("id").getAsLong();
        int limit = intQuery(req, "limit", 20);
        if (limit < 1) {
            throw HttpError.badRequest("limit must be positive");
        }
        Set<String> tags = new HashSet<>();
        String t = req.query("tags");
        if (t != null && !t.isEmpty()) {
            for (String s : t.split(",")) {
                if (!"unwatched".equals(s)) {
                    tags.add(s);
                }
            }
        }
        long beforeId = longQuery(req, "before_id");
        long afterId = longQuery(req, "after_id");
        OffsetDateTime beforeTime = timeQuery(req, "before_time");
        OffsetDateTime afterTime = timeQuery(req, "after_time");
        OffsetDateTime historyStart = OffsetDateTime.now().minusSeconds(FREE_HISTORY_SECONDS);
        List<JsonObject> page = new ArrayList<>();
        List<JsonObject> all = newestFirst(req.store(), id);
        if (afterId > 0 || afterTime != null) {
            java.util.Collections.reverse(all);
        }
        for (JsonObject v : all) {
            long vid = v.get("id").getAsLong();
            OffsetDateTime start = time(v.get("start").getAsString());
            if (start.isBefore(historyStart)
                    || (beforeId > 0 && vid >= beforeId)
                    || (afterId > 0 && vid <= afterId)
                    || (beforeTime != null && !start.isBefore(beforeTime))
                    || (afterTime != null && !start.isAfter(afterTime))
                    || (!tags.isEmpty() && !hasAnyTag(v, tags))) {
                continue;
            }
            page.add(v);
            if (page.size() == limit) {
                break;
            }
        }
        page.sort(Comparator.comparing((JsonObject v) -> time(v.get("start").getAsString())).reversed());
        JsonObject out = new JsonObject();
        out.add("items", Json.array(page));
        return Reply.data(out);
    }

    private Reply video(Request req) {
        long id = careCamera(req).get("id").getAsLong();
        return Reply.data(cameraVideo(req, id));
    }

    /** Owner only: the video is gone from the camera's history. */
    private Reply deleteVideo(Request req) {
        long id = ownCamera(req).get("id").getAsLong();
        JsonObject v = cameraVideo(req, id);
        req.store().table(VIDEOS).delete(v.get("id").getAsLong());
        return Reply.noContent();
    }

    private static JsonObject cameraVideo(Request req, long cubeId) {
        JsonObject v = req.store().table(VIDEOS).require(req.longParam("videoId"), "Video");
        if (v.get("cube_id").getAsLong() != cubeId) {
            throw HttpError.notFound("Video not found");
        }
        return v;
    }

    private static List<JsonObject> newestFirst(Store store, long cubeId) {
        List<JsonObject> all = store.table(VIDEOS).find(v -> v.get("cube_id").getAsLong() == cubeId);
        all.sort(Comparator.comparing((JsonObject v) -> time(v.get("start").getAsString())).reversed());
        return all;
    }

    private static boolean hasAnyTag(JsonObject video, Set<String> tags) {
        for (JsonElement e : video.getAsJsonArray("tags")) {
            JsonElement type = e.getAsJsonObject().get("type");
            if (type != null && tags.contains(type.getAsString())) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- helpers

    /** A camera the user owns, or sees as family or friend; 404 otherwise. */
    private static JsonObject visibleCamera(Request req) {
        JsonObject camera = req.store().table(CamerasApi.TABLE).require(req.longParam("id"), "Camera");
        if (!CamerasApi.visibleTo(camera, req.user().id)) {
            throw HttpError.notFound("Camera not found");
        }
        return camera;
    }

    /** Care is served for every camera (the app gives each camera device the care capability). */
    private static JsonObject careCamera(Request req) {
        return visibleCamera(req);
    }

    private static JsonObject ownCamera(Request req) {
        JsonObject camera = visibleCamera(req);
        if (!Table.isOwnedBy(camera, req.user().id)) {
            throw HttpError.forbidden("Only the camera's owner can change it");
        }
        return camera;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else if (!(e.getValue() instanceof JsonNull)) {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    /** A time as the app's server dates read it: "2026-12-16T08:00:00+0000". */
    private static String serverTime(long millis) {
        return OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"));
    }

    private static OffsetDateTime time(String s) {
        return OffsetDateTime.parse(s, SERVER_TIME);
    }

    private static OffsetDateTime timeQuery(Request req, String name) {
        String s = req.query(name);
        if (s == null || s.isEmpty()) {
            return null;
        }
        try {
            return time(s);
        } catch (java.time.format.DateTimeParseException e) {
            throw HttpError.badRequest("Bad " + name + ": " + s);
        }
    }

    private static long longQuery(Request req, String name) {
        String s = req.query(name);
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw HttpError.badRequest("Bad " + name + ": " + s);
        }
    }

    private static int intQuery(Request req, String name, int otherwise) {
        String s = req.query(name);
        try {
            return s == null || s.isEmpty() ? otherwise : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw HttpError.badRequest("Bad " + name + ": " + s);
        }
    }
}
