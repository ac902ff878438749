// Backend stand-in written for this project (not the real server): what the device preview, its
// care video timeline and the camera settings read and change beyond HomeApi (which serves a
// camera's "settings", "care" and "care_settings" objects, its members and thumbnails), from the
// app's core.network PrivateApi:
//   petcubes/{id}/calibration (GET, PUT, DELETE: the laser calibration),
//   care/petcubes/{id}/videos (before_id / after_id / before_time / after_time, limit, tags; within
//   the history of the camera's care plan), care/petcubes/{id}/videos/{videoId} (GET, DELETE),
//   care/petcubes/{id}/videos/{videoId}/download (POST: the app's report of a download, counted in
//   the row's "downloads"; no limit is kept, so no attempts left are given);
//   and media/care/{videoId}.mp4 (GET): a video's file, at the address its url gives (no sign-in, as
//   a media host serves it), 404 for a video without one.
// Billing is not served: freeCarePlan() is the care a camera has without a purchase (the free plan,
// its subscription "unpaid", the paid features off: daily diary, pet actions, smart alerts); no
// purchase changes it. defaultSettings() and defaultCareSettings() are a new camera's settings.
// Data: store.table("calibration") keyed by camera id; store.table("care_videos") rows {cube_id,
// alnorel_id, start, duration (in milliseconds), tags, preview, url} (tests add them with addCareVideo);
// store.table("care_video_files") rows {bytes: base64} keyed by video id (tests add them with addVideoFile);
// store.table("care_highlights") rows {record_id, type, title, message, interval_start, interval_end,
// video_ids}: the daily diary highlights of a daily-diary video (tests add them with addHighlight).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CameraCareApi implements ApiArea {

    static final String VIDEOS = "care_videos";
    static final String CALIBRATION = "calibration";
    static final String HIGHLIGHTS = "care_highlights";
    static final String FILES = "care_video_files";
    /** The free plan's history: 4 hours. */
    static final long FREE_HISTORY_SECONDS = 4 * 3600;

    private static final DateTimeFormatter SERVER_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX][X]");

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/petcubes/{id}/calibration", this::calibration);
        r.put("api/v1/petcubes/{id}/calibration", this::updateCalibration);
        r.delete("api/v1/petcubes/{id}/calibration", this::deleteCalibration);
        r.get("api/v1/care/petcubes/{id}/videos", this::videos);
        r.get("api/v1/care/petcubes/{id}/videos/{videoId}", this::video);
        r.delete("api/v1/care/petcubes/{id}/videos/{videoId}", this::deleteVideo);
        r.get("api/v1/care/petcubes/{id}/videos/{videoId}/highlights", this::highlights);
        r.post("api/v1/care/petcubes/{id}/videos/{videoId}/download", this::reportDownload);
        r.get("media/care/{file}", this::videoFile);
    }

    // ---------------------------------------------------------------- test hooks

    /** A care video the camera recorded at this time ("2026-12-15T10:00:00+00:00"); the stored row. */
    public static JsonObject addCareVideo(Store store, long cubeId, String start, String... tags) {
        JsonObject v = new JsonObject();
        v.addProperty("cube_id", cubeId);
        v.addProperty("alnorel_id", cubeId);
        v.addProperty("duration", 30000);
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

    /** The video's file: served at baseUrl + "media/care/{videoId}.mp4", which becomes the video's url. */
    public static void addVideoFile(Store store, long videoId, String baseUrl, byte[] bytes) {
        JsonObject file = new JsonObject();
        file.addProperty("bytes", java.util.Base64.getEncoder().encodeToString(bytes));
        store.table(FILES).put(videoId, file);
        store.table(VIDEOS).update(videoId, v -> v.addProperty("url", baseUrl + "media/care/" + videoId + ".mp4"));
    }

    /** A highlight ("morning", "daytime", "evening", "night") of a daily-diary video, made of these videos. */
    public static JsonObject addHighlight(Store store, long recordId, String type, String title,
                                          String intervalStart, String intervalEnd, long... videoIds) {
        JsonObject h = new JsonObject();
        h.addProperty("record_id", recordId);
        h.addProperty("type", type);
        h.addProperty("title", title);
        h.addProperty("message", "");
        h.addProperty("interval_start", intervalStart);
        h.addProperty("interval_end", intervalEnd);
        JsonArray ids = new JsonArray();
        for (long id : videoIds) {
            ids.add(id);
        }
        h.add("video_ids", ids);
        return store.table(HIGHLIGHTS).insert(h);
    }

    /** A new camera's settings (CubeSettings) as HomeApi keeps them in its "settings" object. */
    public static JsonObject defaultSettings(String name, long now) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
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
        row.addProperty("currentTime", String.valueOf(now));
        return row;
    }

    /** A new camera's care settings (CareSettings), HomeApi's "care_settings" object: care on, videos by date. */
    public static JsonObject defaultCareSettings() {
        JsonObject row = new JsonObject();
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
        return row;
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

    /**
     * The care a camera has without a purchase (CareData, HomeApi's "care" object): the free plan,
     * care on, 4 hours of history, its subscription unpaid and the paid features off.
     */
    public static JsonObject freeCarePlan(long cubeId) {
        JsonObject out = new JsonObject();
        JsonObject status = new JsonObject();
        status.addProperty("care_available", true);
        out.add("status", status);
        out.add("subscription", freeSubscription(cubeId));
        JsonObject alnorel = new JsonObject();
        alnorel.addProperty("id", cubeId);
        out.add("alnorel", alnorel);
        out.addProperty("allowed", true);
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
        return out;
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

    // ---------------------------------------------------------------- care videos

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
        OffsetDateTime historyStart = OffsetDateTime.now().minusSeconds(historySeconds(careCamera(req)));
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

    /** Owner only: the video is gone from the camera's history, with its file. */
    private Reply deleteVideo(Request req) {
        long id = ownCamera(req).get("id").getAsLong();
        JsonObject v = cameraVideo(req, id);
        req.store().table(VIDEOS).delete(v.get("id").getAsLong());
        req.store().table(FILES).delete(v.get("id").getAsLong());
        return Reply.noContent();
    }

    private Reply reportDownload(Request req) {
        JsonObject v = cameraVideo(req, careCamera(req).get("id").getAsLong());
        req.store().table(VIDEOS).update(v.get("id").getAsLong(),
                r -> r.addProperty("downloads", r.has("downloads") ? r.get("downloads").getAsInt() + 1 : 1));
        return Reply.data(new JsonObject());
    }

    /** "{videoId}.mp4": the video's bytes. */
    private Reply videoFile(Request req) {
        String name = req.param("file");
        JsonObject file = name.matches("\\d+\\.mp4")
                ? req.store().table(FILES).get(Long.parseLong(name.substring(0, name.length() - 4))) : null;
        if (file == null) {
            throw HttpError.notFound("No such video file");
        }
        return Reply.bytes("video/mp4", java.util.Base64.getDecoder().decode(file.get("bytes").getAsString()));
    }

    /** The daily diary's highlights of one of the camera's videos; a plan without the daily diary gets 403. */
    private Reply highlights(Request req) {
        JsonObject camera = careCamera(req);
        JsonElement conf = camera.has("care") && camera.get("care").isJsonObject()
                ? camera.getAsJsonObject("care").get("configuration") : null;
        JsonElement diary = conf != null && conf.isJsonObject() ? conf.getAsJsonObject().get("has_daily_diary") : null;
        if (diary == null || !diary.getAsBoolean()) {
            throw HttpError.forbidden("The camera's Care plan has no daily diary");
        }
        long recordId = cameraVideo(req, camera.get("id").getAsLong()).get("id").getAsLong();
        JsonArray out = new JsonArray();
        for (JsonObject h : req.store().table(HIGHLIGHTS).find(r -> r.get("record_id").getAsLong() == recordId)) {
            JsonObject item = h.deepCopy();
            item.remove("record_id");
            item.remove("video_ids");
            JsonArray records = new JsonArray();
            for (JsonElement id : h.getAsJsonArray("video_ids")) {
                JsonObject v = req.store().table(VIDEOS).get(id.getAsLong());
                if (v != null) {
                    // Highlights give their videos' start as ISO offset date-times ("+00:00").
                    JsonObject record = v.deepCopy();
                    record.addProperty("start", time(v.get("start").getAsString())
                            .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                    records.add(record);
                }
            }
            item.add("video_records", records);
            out.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("highlights", out);
        return Reply.data(body);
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

    /** The history the camera's care plan keeps ("care".subscription.history_interval); the free plan's without one. */
    private static long historySeconds(JsonObject camera) {
        JsonElement care = camera.get("care");
        if (care != null && care.isJsonObject() && care.getAsJsonObject().has("subscription")
                && care.getAsJsonObject().get("subscription").isJsonObject()) {
            JsonElement h = care.getAsJsonObject().getAsJsonObject("subscription").get("history_interval");
            if (h != null && h.isJsonPrimitive()) {
                return h.getAsLong();
            }
        }
        return FREE_HISTORY_SECONDS;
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
