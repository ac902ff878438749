// Backend stand-in written for this project (not the real server): the GPS tracker's API, from the
// app's com.alnorel.tracker.data.api.service (SessionService, UserService, SetupService,
// TrackerService). The tracker logs in with the app's access token and gets its own token; a
// tracker is bound to a pet by its IMEI (after validating the IMEI/ICCID pair: a pair of table
// "tracker_devices", the trackers made, that no one has bound), read by its device id or alnorel
// id (with its latest location), unbound; binding adds the tracker to the user's devices (CamerasApi's
// table, which Home lists: device type "Alnorel Tracker", its id the tracker's alnorel id) and
// unbinding removes it; it uploads locations, which the history answers by time
// window or by walk; a walk is started and ended at the phone's location (its distance is the
// route's length), listed by page and deleted; virtual fences are added.
// Rows of table "trackers" (owned by the signed-in user), "tracker_locations", "tracker_fences"
// (the virtual fences of a tracker, by its device id), "tracker_walks" (WalkResponse fields and
// the tracker's imei), "tracker_activity" (what the tracker counted: imei, time in Unix seconds,
// steps, distance, climb, calories, activeMinutes; distance, climb and calories in hundredths; the
// daily progress is a day's active minutes over the goal) and
// "tracker_notifications" (what the tracker's server told of it: NotificationResponse rows).
// Subscriptions answer unpaid (no subscription) unless a test set the tracker's plan (its row's
// "subscription", a SubscriptionResponse). A tracker's settings (units, lost-mode duration,
// reporting frequency type, goal, notification switches) live on its row; the reporting-frequency
// presets are the server's own table (FREQUENCY_CONFIGS), and a new tracker's default config (the
// setup flow's) is the normal preset. "tracker_zones" holds a tracker's Wi-Fi zones (by its device
// id; seq is the zone's slot on the tracker, the lowest free one of five). The app's check for a
// tracker firmware update (SuperappApi) answers the newest release of table "tracker_firmware"
// (softVer "major.minor.build", mandatory, file: the zip in base64), whose file the backend serves
// at its link.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class TrackerApi implements ApiArea {

    static final String TRACKERS = "trackers";
    static final String LOCATIONS = "tracker_locations";
    static final String FENCES = "tracker_fences";
    static final String WALKS = "tracker_walks";
    static final String ACTIVITY = "tracker_activity";
    static final String NOTICES = "tracker_notifications";
    static final String DEVICES = "tracker_devices";
    static final String ZONES = "tracker_zones";
    static final String FIRMWARE = "tracker_firmware";
    static final String DEVICE_TYPE = "Alnorel Tracker";
    /** The tracker API writes its date-times as UTC without an offset (ApiDateTimeJsonAdapter). */
    private static final DateTimeFormatter API_DATE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    @Override
    public void register(Router r, Store store) {
        r.post("device/auth/login", this::login);
        r.post("device/auth/logout", this::logout);
        r.post("device/setup/validate/{imei}/{iccid}", this::validate);
        r.post("device/setup/bind/{imei}", this::bind);
        r.post("device/setup/unbind/{deviceId}", this::unbind);
        r.get("device/setup/subscription/{deviceId}", this::subscription);
        r.get("device/setup/{deviceId}/status", req -> Reply.data(status(ownByDeviceId(req))));
        r.get("device/info/alnorel/{alnorelId}", this::infoByAlnorelId);
        r.get("device/info/alnorelIds", this::infoByAlnorelIds);
        r.post("device/location/{imei}", this::uploadLocation);
        r.get("device/location/{imei}/history", this::history);
        r.get("device/location/{imei}/history/{walkId}", this::walkHistory);
        r.get("device/walk/{imei}", this::walks);
        r.get("device/notification/getPage/{deviceId}", this::notifications);
        r.post("device/walk/{imei}/start", this::startWalk);
        r.post("device/walk/{imei}/end/{walkId}", this::endWalk);
        r.get("device/activity/{imei}/details", this::activityDetails);
        r.get("device/activity/{imei}/total", this::activityTotal);
        r.get("device/activity/{imei}/progress", this::activityProgress);
        r.delete("device/walk/{imei}/{walkId}", this::deleteWalk);
        r.get("device/settings/fence/{deviceId}/list", this::fences);
        r.post("device/settings/fence/{deviceId}", this::addFence);
        r.get("device/settings/{deviceId}", this::settings);
        r.post("device/settings/{deviceId}", this::saveSettings);
        r.post("device/settings/notification/{deviceId}", this::saveNotifications);
        r.post("device/settings/goal/{deviceId}", this::saveGoal);
        r.get("device/settings/frequency-config", req -> {
            req.user();
            return Reply.data(frequencyConfigs());
        });
        r.get("device/settings/default-config", this::defaultConfig);
        r.get("api/v1/pet-tracker/available-update/{alnorelId}", this::availableUpdate);
        r.get("tracker/firmware/{id}/{name}", req -> Reply.bytes("application/zip", java.util.Base64.getDecoder().decode(
                req.store().table(FIRMWARE).require(req.longParam("id"), "Firmware").get("file").getAsString())));
        r.get("device/settings/zone/{deviceId}/list", this::zones);
        r.post("device/settings/zone/{deviceId}", req -> saveZone(req, null));
        r.post("device/settings/zone/{deviceId}/{id}", req -> saveZone(req, req.longParam("id")));
        r.post("device/settings/zone/{deviceId}/{id}/remove", this::removeZone);
    }

    /** LoginRequest {token}: a token of the app's session. Answers LoginResponse {saToken, firestoreToken}. */
    private Reply login(Request req) {
        Store store = req.store();
        String token = Json.string(req.json(), "token");
        if (token == null) {
            throw HttpError.badRequest("token is required");
        }
        synchronized (store) {
            // Any live token of the app's (the app hands the tracker the token it signed in with).
            Tokens.Token live = store.liveToken(token);
            Account a = live == null ? null : store.account(live.accountId);
            if (a == null) {
                throw HttpError.unauthorized("Invalid sign-in token");
            }
            Store.Session s = store.newSession(a);
            JsonObject out = new JsonObject();
            out.addProperty("saToken", store.issue(s, Tokens.Kind.ACCESS).value);
            out.addProperty("firestoreToken", UUID.randomUUID().toString());
            return Reply.data(out);
        }
    }

    /** Ends the tracker session of the token sent. */
    private Reply logout(Request req) {
        Store store = req.store();
        synchronized (store) {
            req.user();
            Tokens.Token t = store.liveToken(req.authToken());
            if (t != null) {
                store.revokeSession(t.sessionId);
            }
        }
        return Reply.data(true);
    }

    /** True when the IMEI/ICCID pair is a tracker made (table tracker_devices) and no one has it bound. */
    private Reply validate(Request req) {
        req.user();
        String imei = req.param("imei");
        String iccid = req.param("iccid");
        synchronized (req.store()) {
            boolean made = !req.store().table(DEVICES).find(d -> imei.equals(Json.string(d, "imei"))
                    && iccid.equals(Json.string(d, "iccid"))).isEmpty();
            return Reply.data(made && byImei(req.store(), imei) == null);
        }
    }

    /** SetupPayload {deviceId, name, petReference, petphoto, ...}: binds the tracker to the pet. */
    private Reply bind(Request req) {
        Store store = req.store();
        JsonObject body = req.json();
        String imei = req.param("imei");
        synchronized (store) {
            Account a = req.user();
            if (byImei(store, imei) != null) {
                throw HttpError.conflict("Tracker is already bound");
            }
            String deviceId = Json.string(body, "deviceId");
            Long petId = Json.number(body, "petReference");
            String petName = Json.string(body, "name");
            if (deviceId == null || petId == null || petName == null) {
                throw HttpError.badRequest("deviceId, petReference and name are required");
            }
            Table t = store.table(TRACKERS);
            String name = petName + "'s tracker";
            // The tracker is one of the user's devices, which Home lists: its alnorel id is that device's id.
            long alnorelId = store.table(CamerasApi.TABLE).insert(
                    CamerasApi.deviceRow(a.id, name, DEVICE_TYPE, null, null, store.now())).get("id").getAsLong();
            JsonObject row = new JsonObject();
            row.addProperty("owner_id", a.id);
            row.addProperty("imei", imei);
            row.addProperty("deviceId", deviceId);
            row.addProperty("name", name);
            row.addProperty("bindDt", API_DATE_TIME.format(Instant.ofEpochMilli(store.now())));
            row.addProperty("petId", petId);
            row.addProperty("petName", petName);
            row.addProperty("alnorelId", alnorelId);
            copy(body, row, "petphoto", "type", "sex", "breed", "weight", "dob");
            return Reply.data(info(store, t.insert(row)));
        }
    }

    private Reply unbind(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject row = ownByDeviceId(req);
            String imei = row.get("imei").getAsString();
            store.table(TRACKERS).delete(row.get("id").getAsLong());
            store.table(CamerasApi.TABLE).delete(row.get("alnorelId").getAsLong());
            store.table(LOCATIONS).deleteWhere(l -> imei.equals(Json.string(l, "imei")));
        }
        return Reply.data(true);
    }

    /** SubscriptionStatusResponse: no subscription is ever bought here; a test may have set the tracker's plan. */
    private Reply subscription(Request req) {
        JsonObject out = new JsonObject();
        synchronized (req.store()) {
            copy(ownByDeviceId(req), out, "subscription");
        }
        return Reply.data(out);
    }

    private Reply infoByAlnorelId(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account a = req.user();
            long alnorelId = req.longParam("alnorelId");
            JsonObject row = find(store, a, r -> r.get("alnorelId").getAsLong() == alnorelId);
            if (row == null) {
                throw HttpError.notFound("Tracker not found");
            }
            return Reply.data(info(store, row));
        }
    }

    /** alnorelIds: the ids joined by commas; the trackers of the user among them. */
    private Reply infoByAlnorelIds(Request req) {
        Store store = req.store();
        String ids = req.query("alnorelIds");
        List<Long> wanted = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            try {
                wanted.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                throw HttpError.badRequest("alnorelIds must be numbers joined by commas");
            }
        }
        synchronized (store) {
            Account a = req.user();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject row : store.table(TRACKERS).ownedBy(a.id)) {
                if (wanted.contains(row.get("alnorelId").getAsLong())) {
                    out.add(info(store, row));
                }
            }
            return Reply.data(Json.array(out));
        }
    }

    /** Keeps the location frame as sent, stamped with the time it came in; answers true. */
    private Reply uploadLocation(Request req) {
        Store store = req.store();
        JsonObject body = req.json();
        String imei = req.param("imei");
        synchronized (store) {
            ownByImei(req, imei);
            JsonObject row = body.deepCopy();
            row.addProperty("imei", imei);
            row.addProperty("receivedAt", store.now() / 1000);
            store.table(LOCATIONS).insert(row);
        }
        return Reply.data(true);
    }

    /** The frames of the tracker taken between from and to (their time, Unix seconds, both included), oldest first. */
    private Reply history(Request req) {
        String imei = req.param("imei");
        long from = longQuery(req, "from");
        long to = longQuery(req, "to");
        synchronized (req.store()) {
            ownByImei(req, imei);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject l : req.store().table(LOCATIONS).find(l -> imei.equals(Json.string(l, "imei")))) {
                long at = l.get("time").getAsLong();
                if (at >= from && at <= to) {
                    JsonObject point = l.deepCopy();
                    point.remove("imei");
                    out.add(point);
                }
            }
            return Reply.data(Json.array(out));
        }
    }

    /** The frames of the tracker taken during the walk walkId (their walkModeId), oldest first. */
    private Reply walkHistory(Request req) {
        String imei = req.param("imei");
        long walkId = req.longParam("walkId");
        synchronized (req.store()) {
            ownByImei(req, imei);
            List<JsonObject> frames = req.store().table(LOCATIONS).find(l -> imei.equals(Json.string(l, "imei"))
                    && l.has("walkModeId") && l.get("walkModeId").getAsLong() == walkId);
            frames.sort(java.util.Comparator.comparingLong(l -> l.get("time").getAsLong()));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject l : frames) {
                JsonObject point = l.deepCopy();
                point.remove("imei");
                out.add(point);
            }
            return Reply.data(Json.array(out));
        }
    }

    /** A page (page from 0, size) of the tracker's walks, the latest start first: {items, page, size, total}. */
    private Reply walks(Request req) {
        String imei = req.param("imei");
        int page = (int) longQuery(req, "page");
        int size = (int) longQuery(req, "size");
        if (page < 0 || size <= 0) {
            throw HttpError.badRequest("page must be 0 or more and size more than 0");
        }
        synchronized (req.store()) {
            ownByImei(req, imei);
            List<JsonObject> all = req.store().table(WALKS).find(w -> imei.equals(Json.string(w, "imei")));
            // The API's date-times sort as text.
            all.sort((a, b) -> Json.string(b, "start").compareTo(Json.string(a, "start")));
            List<JsonElement> items = new ArrayList<>();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
                JsonObject walk = all.get(i).deepCopy();
                walk.remove("imei");
                items.add(walk);
            }
            JsonObject out = new JsonObject();
            out.add("items", Json.array(items));
            out.addProperty("page", page);
            out.addProperty("size", size);
            out.addProperty("total", all.size());
            return Reply.data(out);
        }
    }

    /** A page (page from 0, size) of the tracker's notifications (NotificationResponse rows), the latest first. */
    private Reply notifications(Request req) {
        int page = (int) longQuery(req, "page");
        int size = (int) longQuery(req, "size");
        if (page < 0 || size <= 0) {
            throw HttpError.badRequest("page must be 0 or more and size more than 0");
        }
        synchronized (req.store()) {
            String deviceId = Json.string(ownByDeviceId(req), "deviceId");
            List<JsonObject> all = req.store().table(NOTICES).find(n -> deviceId.equals(Json.string(n, "deviceId")));
            all.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            JsonObject out = new JsonObject();
            out.add("items", Json.array(new ArrayList<JsonElement>(all.subList(Math.min(all.size(), page * size),
                    Math.min(all.size(), (page + 1) * size)))));
            out.addProperty("page", page);
            out.addProperty("size", size);
            out.addProperty("total", all.size());
            return Reply.data(out);
        }
    }

    /** WalkRequest {frameState}: a walk of the tracker starts at the phone's location; answers the walk (WalkResponse). */
    private Reply startWalk(Request req) {
        Store store = req.store();
        String imei = req.param("imei");
        JsonObject frame = frame(req.json());
        synchronized (store) {
            JsonObject tracker = ownByImei(req, imei);
            if (tracker.has("walkModeId")) {
                throw HttpError.conflict("The tracker is on a walk");
            }
            long start = store.now() / 1000;
            JsonObject walk = new JsonObject();
            walk.addProperty("imei", imei);
            walk.addProperty("deviceId", tracker.get("deviceId").getAsString());
            walk.addProperty("petId", tracker.get("petId").getAsLong());
            walk.addProperty("distance", 0);
            walk.addProperty("duration", 0);
            walk.addProperty("processed", 0);
            walk.addProperty("start", API_DATE_TIME.format(Instant.ofEpochSecond(start)));
            long walkId = store.table(WALKS).insert(walk).get("id").getAsLong();
            addWalkFrame(store, imei, walkId, frame);
            store.table(TRACKERS).update(tracker.get("id").getAsLong(), r -> {
                r.addProperty("walkModeId", walkId);
                r.addProperty("walkModeStartTime", start);
            });
            return Reply.data(walkResponse(store.table(WALKS).get(walkId)));
        }
    }

    /** WalkRequest {frameState}: the tracker's walk walkId ends at the phone's location; its distance is its route's length. */
    private Reply endWalk(Request req) {
        Store store = req.store();
        String imei = req.param("imei");
        long walkId = req.longParam("walkId");
        JsonObject frame = frame(req.json());
        synchronized (store) {
            JsonObject tracker = ownByImei(req, imei);
            List<JsonObject> walks = store.table(WALKS).find(w -> imei.equals(Json.string(w, "imei"))
                    && w.get("id").getAsLong() == walkId);
            if (walks.isEmpty() || walks.get(0).has("end")) {
                throw HttpError.notFound("No walk " + walkId + " in progress");
            }
            addWalkFrame(store, imei, walkId, frame);
            List<JsonObject> route = store.table(LOCATIONS).find(l -> imei.equals(Json.string(l, "imei"))
                    && l.has("walkModeId") && l.get("walkModeId").getAsLong() == walkId);
            route.sort(java.util.Comparator.comparingLong(l -> l.get("time").getAsLong()));
            double meters = 0;
            for (int i = 1; i < route.size(); i++) {
                meters += distance(route.get(i - 1), route.get(i));
            }
            long end = store.now() / 1000;
            long start = java.time.LocalDateTime.parse(Json.string(walks.get(0), "start"), API_DATE_TIME)
                    .toEpochSecond(ZoneOffset.UTC);
            long distance = Math.round(meters);
            store.table(WALKS).update(walks.get(0).get("id").getAsLong(), w -> {
                w.addProperty("end", API_DATE_TIME.format(Instant.ofEpochSecond(end)));
                w.addProperty("duration", end - start);
                w.addProperty("distance", distance);
            });
            if (tracker.has("walkModeId") && tracker.get("walkModeId").getAsLong() == walkId) {
                store.table(TRACKERS).update(tracker.get("id").getAsLong(), r -> {
                    r.remove("walkModeId");
                    r.remove("walkModeStartTime");
                });
            }
            return Reply.data(walkResponse(store.table(WALKS).get(walks.get(0).get("id").getAsLong())));
        }
    }

    /** The request's frameState (FrameState: lat, lng in micro-degrees, time in Unix seconds, accuracy). */
    private static JsonObject frame(JsonObject body) {
        JsonObject frame = body.has("frameState") && body.get("frameState").isJsonObject()
                ? body.getAsJsonObject("frameState") : null;
        if (frame == null || Json.number(frame, "lat") == null || Json.number(frame, "lng") == null
                || Json.number(frame, "time") == null) {
            throw HttpError.badRequest("frameState with lat, lng and time is required");
        }
        return frame;
    }

    private static void addWalkFrame(Store store, String imei, long walkId, JsonObject frame) {
        JsonObject row = frame.deepCopy();
        row.addProperty("imei", imei);
        row.addProperty("walkModeId", walkId);
        row.addProperty("receivedAt", store.now() / 1000);
        store.table(LOCATIONS).insert(row);
    }

    private static JsonObject walkResponse(JsonObject walk) {
        JsonObject out = walk.deepCopy();
        out.remove("imei");
        return out;
    }

    /** Great-circle distance in meters between two frames (micro-degrees). */
    private static double distance(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("lat").getAsLong() / 1e6);
        double lat2 = Math.toRadians(b.get("lat").getAsLong() / 1e6);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians((b.get("lng").getAsLong() - a.get("lng").getAsLong()) / 1e6);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /**
     * ActivityDetailsResponse {steps, distance, climb}: the tracker's counts between from and to (Unix
     * seconds, both included), summed per hour when the window is at most a day, else per day.
     */
    private Reply activityDetails(Request req) {
        String imei = req.param("imei");
        long from = longQuery(req, "from");
        long to = longQuery(req, "to");
        long slot = to - from < 86_400 ? 3_600 : 86_400;
        int slots = (int) ((to - from) / slot) + 1;
        String[] series = {"steps", "distance", "climb"};
        long[][] sums = new long[series.length][slots];
        synchronized (req.store()) {
            for (JsonObject a : activity(req, imei, from, to)) {
                for (int i = 0; i < series.length; i++) {
                    sums[i][(int) ((a.get("time").getAsLong() - from) / slot)] += Json.number(a, series[i]);
                }
            }
        }
        JsonObject out = new JsonObject();
        for (int i = 0; i < series.length; i++) {
            JsonArray values = new JsonArray();
            for (long v : sums[i]) {
                values.add(v);
            }
            out.add(series[i], values);
        }
        return Reply.data(out);
    }

    /** ActivityTotalResponse {steps, distance, floors, calories}: the counts between from and to, floors whole. */
    private Reply activityTotal(Request req) {
        String imei = req.param("imei");
        long[] sums = new long[4];
        synchronized (req.store()) {
            for (JsonObject a : activity(req, imei, longQuery(req, "from"), longQuery(req, "to"))) {
                sums[0] += Json.number(a, "steps");
                sums[1] += Json.number(a, "distance");
                sums[2] += Json.number(a, "climb");
                sums[3] += Json.number(a, "calories");
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("steps", sums[0]);
        out.addProperty("distance", sums[1]);
        out.addProperty("floors", sums[2] / 100);
        out.addProperty("calories", sums[3]);
        return Reply.data(out);
    }

    /**
     * ActivityProgressResponse {progress}: for each day from from to to (Unix seconds, days of 24 hours
     * from from), keyed by its start, its active minutes as a share of the tracker's daily goal.
     */
    private Reply activityProgress(Request req) {
        String imei = req.param("imei");
        long from = longQuery(req, "from");
        long to = longQuery(req, "to");
        long[] minutes = new long[(int) ((to - from) / 86_400) + 1];
        long goal;
        synchronized (req.store()) {
            goal = goal(ownByImei(req, imei));
            for (JsonObject a : activity(req, imei, from, to)) {
                Long active = Json.number(a, "activeMinutes");
                minutes[(int) ((a.get("time").getAsLong() - from) / 86_400)] += active == null ? 0 : active;
            }
        }
        JsonObject progress = new JsonObject();
        for (int day = 0; day < minutes.length; day++) {
            progress.addProperty(String.valueOf(from + day * 86_400L), (double) minutes[day] / goal);
        }
        JsonObject out = new JsonObject();
        out.add("progress", progress);
        return Reply.data(out);
    }

    private static List<JsonObject> activity(Request req, String imei, long from, long to) {
        ownByImei(req, imei);
        return req.store().table(ACTIVITY).find(a -> imei.equals(Json.string(a, "imei"))
                && a.get("time").getAsLong() >= from && a.get("time").getAsLong() <= to);
    }

    /** Deletes the tracker's walk walkId and the frames taken during it. */
    private Reply deleteWalk(Request req) {
        String imei = req.param("imei");
        long walkId = req.longParam("walkId");
        synchronized (req.store()) {
            ownByImei(req, imei);
            Table walks = req.store().table(WALKS);
            if (walks.deleteWhere(w -> imei.equals(Json.string(w, "imei")) && w.get("id").getAsLong() == walkId) == 0) {
                throw HttpError.notFound("Walk not found");
            }
            req.store().table(LOCATIONS).deleteWhere(l -> imei.equals(Json.string(l, "imei"))
                    && l.has("walkModeId") && l.get("walkModeId").getAsLong() == walkId);
        }
        return Reply.data(true);
    }

    /** The virtual fences (VirtualFenceResponse) of the user's tracker, in the order they were added. */
    private Reply fences(Request req) {
        synchronized (req.store()) {
            String deviceId = Json.string(ownByDeviceId(req), "deviceId");
            return Reply.data(Json.array(new ArrayList<JsonElement>(
                    req.store().table(FENCES).find(f -> deviceId.equals(Json.string(f, "deviceId"))))));
        }
    }

    /**
     * ManageVirtualFenceRequest {lat, lng, name, address, type, radius}: a fence added to the user's
     * tracker (type 0 safe, 1 no-go; radius in meters); answers it (VirtualFenceResponse).
     */
    private Reply addFence(Request req) {
        Store store = req.store();
        JsonObject body = req.json();
        String name = Json.string(body, "name");
        Long type = Json.number(body, "type");
        Long radius = Json.number(body, "radius");
        if (name == null || name.isEmpty() || type == null || type < 0 || type > 1 || radius == null || radius <= 0
                || Json.number(body, "lat") == null || Json.number(body, "lng") == null) {
            throw HttpError.badRequest("name, type (0 or 1), radius, lat and lng are required");
        }
        synchronized (store) {
            String deviceId = Json.string(ownByDeviceId(req), "deviceId");
            Table fences = store.table(FENCES);
            JsonObject fence = new JsonObject();
            fence.addProperty("deviceId", deviceId);
            fence.addProperty("name", name);
            fence.addProperty("seq", fences.find(f -> deviceId.equals(Json.string(f, "deviceId"))).size() + 1);
            fence.addProperty("type", type);
            fence.add("lat", body.get("lat"));
            fence.add("lng", body.get("lng"));
            fence.addProperty("radius", radius.doubleValue());
            copy(body, fence, "address");
            if (fence.has("address")) {
                fence.add("detail", fence.remove("address"));
            }
            return Reply.data(fences.insert(fence));
        }
    }

    /** SettingsResponse of the user's tracker; a setting never saved has its default. */
    private Reply settings(Request req) {
        synchronized (req.store()) {
            JsonObject row = ownByDeviceId(req);
            JsonObject out = new JsonObject();
            out.addProperty("ownerId", row.get("owner_id").getAsLong());
            out.addProperty("petId", row.get("petId").getAsLong());
            out.addProperty("petName", row.get("petName").getAsString());
            out.addProperty("deviceId", row.get("deviceId").getAsString());
            out.addProperty("imei", row.get("imei").getAsString());
            for (String[] d : SETTING_DEFAULTS) {
                out.addProperty(d[0], row.has(d[0]) ? row.get(d[0]).getAsInt() : Integer.parseInt(d[1]));
            }
            out.addProperty("activityGoal", goal(row));
            for (String n : NOTIFICATIONS) {
                out.addProperty(n, !row.has(n) || row.get(n).getAsBoolean());
            }
            return Reply.data(out);
        }
    }

    /** SaveSettingsRequest: the types sent (a field left out keeps its value); a type no preset has is refused. */
    private Reply saveSettings(Request req) {
        Store store = req.store();
        JsonObject body = req.json();
        synchronized (store) {
            long id = ownByDeviceId(req).get("id").getAsLong();
            Long frequency = Json.number(body, "frequencyConfigType");
            if (frequency != null && !frequencyConfigs().has(String.valueOf(frequency))) {
                throw HttpError.badRequest("Unknown frequencyConfigType " + frequency);
            }
            store.table(TRACKERS).update(id, row -> {
                for (String[] d : SETTING_DEFAULTS) {
                    Long v = Json.number(body, d[0]);
                    if (v != null) {
                        row.addProperty(d[0], v);
                    }
                }
            });
        }
        return Reply.data(true);
    }

    /** NotificationsSettings: the four switches, all required, kept on the tracker's row. */
    private Reply saveNotifications(Request req) {
        Store store = req.store();
        JsonObject body = req.json();
        for (String n : NOTIFICATIONS) {
            if (!body.has(n) || !body.get(n).isJsonPrimitive() || !body.get(n).getAsJsonPrimitive().isBoolean()) {
                throw HttpError.badRequest(n + " must be true or false");
            }
        }
        synchronized (store) {
            store.table(TRACKERS).update(ownByDeviceId(req).get("id").getAsLong(), row -> {
                for (String n : NOTIFICATIONS) {
                    row.addProperty(n, body.get(n).getAsBoolean());
                }
            });
        }
        return Reply.data(true);
    }

    /** ActivityGoalRequest {hours, minutes}: the daily activity goal, kept on the row in minutes. */
    private Reply saveGoal(Request req) {
        Store store = req.store();
        JsonObject body = req.json();
        Long hours = Json.number(body, "hours");
        Long minutes = Json.number(body, "minutes");
        if (hours == null || minutes == null || hours < 0 || minutes < 0 || minutes > 59 || hours * 60 + minutes == 0) {
            throw HttpError.badRequest("hours and minutes must make a goal of a minute or more");
        }
        synchronized (store) {
            store.table(TRACKERS).update(ownByDeviceId(req).get("id").getAsLong(),
                    row -> row.addProperty("activityGoal", hours * 60 + minutes));
        }
        return Reply.data(true);
    }

    /** The tracker's daily activity goal in minutes (an hour until one is set). */
    private static long goal(JsonObject row) {
        return row.has("activityGoal") ? row.get("activityGoal").getAsLong() : 60;
    }

    /** A tracker's notification switches (all on for a new tracker). */
    private static final String[] NOTIFICATIONS = {"areNotificationsEnabled", "areFenceEnterNotificationsEnabled",
            "areFenceExitNotificationsEnabled", "areActivityStreakNotificationsEnabled"};

    /** The settings saved on a tracker's row, with the value a new tracker has. */
    private static final String[][] SETTING_DEFAULTS = {
            {"measurementUnitsType", "0"}, {"liveLocationDurationType", "0"}, {"frequencyConfigType", "1"}};

    /** Lost-mode durations in minutes by liveLocationDurationType. */
    private static final int[] LOST_MODE_MINUTES = {5, 15, 30, 60};

    /** Reporting-frequency presets by type (0 rare, 1 normal, 2 frequent): times in seconds. */
    private static final int[][] FREQUENCY_CONFIGS = {
            // maxInterrupted, genInterrupted, maxLost, genLost, maxNormal, genNormal, maxMotionSleep, standby, samePlace, wifi, lostDuration
            {1800, 900, 60, 30, 1800, 900, 3600, 1, 5, 3, 600},
            {600, 300, 30, 15, 600, 300, 1800, 1, 3, 3, 600},
            {120, 60, 10, 5, 120, 60, 600, 0, 2, 5, 600}};

    private static JsonObject frequencyConfigs() {
        String[] names = {"maxInterruptedModeTime", "genInterruptedModeTime", "maxLostModeTime", "genLostModeTime",
                "maxNormalModeTime", "genNormalModeTime", "maxMotionSleepModeTime", "enableStandbyMode",
                "sameAsPlaceCount", "wifiCount", "lostModeDuration"};
        JsonObject out = new JsonObject();
        for (int type = 0; type < FREQUENCY_CONFIGS.length; type++) {
            JsonObject c = new JsonObject();
            for (int i = 0; i < names.length; i++) {
                if (i == 7) {
                    c.addProperty(names[i], FREQUENCY_CONFIGS[type][i] == 1);
                } else {
                    c.addProperty(names[i], FREQUENCY_CONFIGS[type][i]);
                }
            }
            out.add(String.valueOf(type), c);
        }
        return out;
    }

    /** TrackerDefaultConfig of the setup flow: the normal preset. */
    private Reply defaultConfig(Request req) {
        req.user();
        if (!"setup".equals(req.query("flow"))) {
            throw HttpError.badRequest("Unknown flow " + req.query("flow"));
        }
        JsonObject out = new JsonObject();
        out.add("frequencyConfig", frequencyConfigs().get("1"));
        out.addProperty("frequencyConfigType", 1);
        return Reply.data(out);
    }

    /** TrackerFirmwareUpdateData {link, softVer, mandatory} of the newest release, or none, for the user's tracker. */
    private Reply availableUpdate(Request req) {
        Store store = req.store();
        synchronized (store) {
            long alnorelId = req.longParam("alnorelId");
            if (find(store, req.user(), r -> r.get("alnorelId").getAsLong() == alnorelId) == null) {
                throw HttpError.notFound("Tracker not found");
            }
            JsonObject newest = store.table(FIRMWARE).list().stream().max(java.util.Comparator.comparing(
                    f -> java.util.Arrays.stream(f.get("softVer").getAsString().split("\\."))
                            .mapToInt(Integer::parseInt).toArray(), java.util.Arrays::compare)).orElse(null);
            if (newest == null) {
                return Reply.data(null);
            }
            String host = req.header("Host");
            JsonObject out = new JsonObject();
            out.addProperty("link", "http://" + (host == null ? "127.0.0.1" : host) + "/tracker/firmware/"
                    + newest.get("id").getAsLong() + "/tracker_" + newest.get("softVer").getAsString() + ".zip");
            out.addProperty("softVer", newest.get("softVer").getAsString());
            out.addProperty("mandatory", newest.has("mandatory") && newest.get("mandatory").getAsBoolean());
            return Reply.data(out);
        }
    }

    /** The tracker's Wi-Fi zones by slot (WifiZoneResponse). */
    private Reply zones(Request req) {
        synchronized (req.store()) {
            String deviceId = Json.string(ownByDeviceId(req), "deviceId");
            List<JsonObject> zones = req.store().table(ZONES).find(z -> deviceId.equals(Json.string(z, "deviceId")));
            zones.sort(java.util.Comparator.comparingInt(z -> z.get("seq").getAsInt()));
            return Reply.data(Json.array(new ArrayList<JsonElement>(zones)));
        }
    }

    /** WifiZoneRequest {name, macAddress, lat, lng, detail}: a new zone in the lowest free slot, or zone id changed. */
    private Reply saveZone(Request req, Long id) {
        JsonObject body = req.json();
        String name = Json.string(body, "name");
        String mac = Json.string(body, "macAddress");
        Long lat = Json.number(body, "lat");
        Long lng = Json.number(body, "lng");
        if (name == null || name.isBlank() || mac == null || lat == null || lng == null) {
            throw HttpError.badRequest("name, macAddress, lat and lng are required");
        }
        synchronized (req.store()) {
            String deviceId = Json.string(ownByDeviceId(req), "deviceId");
            Table t = req.store().table(ZONES);
            List<JsonObject> zones = t.find(z -> deviceId.equals(Json.string(z, "deviceId")));
            JsonObject zone = id == null ? new JsonObject() : zones.stream()
                    .filter(z -> z.get("id").getAsLong() == id).findFirst()
                    .orElseThrow(() -> HttpError.notFound("Zone not found"));
            if (id == null) {
                int seq = 0;
                while (seq < 5 && hasSlot(zones, seq)) {
                    seq++;
                }
                if (seq == 5) {
                    throw HttpError.conflict("The tracker has five zones");
                }
                zone.addProperty("deviceId", deviceId);
                zone.addProperty("seq", seq);
            }
            zone.addProperty("name", name);
            zone.addProperty("macAddress", mac);
            zone.addProperty("lat", lat);
            zone.addProperty("lng", lng);
            zone.addProperty("detail", Json.string(body, "detail") == null ? "" : Json.string(body, "detail"));
            return Reply.data(id == null ? t.insert(zone) : t.put(id, zone));
        }
    }

    private static boolean hasSlot(List<JsonObject> zones, int seq) {
        return zones.stream().anyMatch(z -> z.get("seq").getAsInt() == seq);
    }

    private Reply removeZone(Request req) {
        synchronized (req.store()) {
            String deviceId = Json.string(ownByDeviceId(req), "deviceId");
            long id = req.longParam("id");
            if (req.store().table(ZONES).deleteWhere(z -> z.get("id").getAsLong() == id
                    && deviceId.equals(Json.string(z, "deviceId"))) == 0) {
                throw HttpError.notFound("Zone not found");
            }
        }
        return Reply.data(true);
    }

    /** DeviceInfo of the tracker row, with the latest frame of its locations (trackerLoc), if any. */
    private static JsonObject info(Store store, JsonObject row) {
        JsonObject out = new JsonObject();
        out.addProperty("deviceId", row.get("deviceId").getAsString());
        out.addProperty("imei", row.get("imei").getAsString());
        out.addProperty("bind", true);
        out.addProperty("bindDt", row.get("bindDt").getAsString());
        out.addProperty("ownerId", row.get("owner_id").getAsLong());
        out.addProperty("alnorelId", row.get("alnorelId").getAsLong());
        out.addProperty("name", row.get("name").getAsString());
        out.addProperty("deviceIdMd5", md5(row.get("deviceId").getAsString()));
        JsonObject pet = new JsonObject();
        pet.addProperty("ownerId", row.get("owner_id").getAsLong());
        pet.addProperty("petId", row.get("petId").getAsLong());
        pet.addProperty("petName", row.get("petName").getAsString());
        pet.addProperty("petType", text(row, "type"));
        pet.addProperty("petGender", text(row, "sex"));
        if (row.has("petphoto")) {
            pet.add("petPhoto", row.get("petphoto"));
        }
        pet.addProperty("petBreed", text(row, "breed"));
        pet.addProperty("petWeight", row.has("weight") ? row.get("weight").getAsDouble() : 0.0);
        pet.addProperty("petBirthday", text(row, "dob"));
        out.add("trackerPet", pet);
        String imei = row.get("imei").getAsString();
        store.table(LOCATIONS).find(l -> imei.equals(Json.string(l, "imei"))).stream()
                .max(java.util.Comparator.comparingLong(l -> l.get("time").getAsLong()))
                .ifPresent(l -> {
                    JsonObject loc = new JsonObject();
                    loc.addProperty("petId", row.get("petId").getAsLong());
                    loc.addProperty("type", 0);
                    copy(l, loc, "time", "lat", "lng", "accuracy");
                    out.add("trackerLoc", loc);
                });
        out.add("trackerStatus", status(row));
        copy(row, out, "subscription");
        out.addProperty("relation", "owner");
        JsonObject features = new JsonObject();
        features.addProperty("activity", true);
        features.addProperty("history", true);
        features.addProperty("notifications", true);
        JsonObject settings = new JsonObject();
        settings.addProperty("enabled", true);
        settings.addProperty("subscription", false);
        features.add("trackerSettings", settings);
        out.add("featuresAvailability", features);
        return out;
    }

    /**
     * TrackerStatus: light, buzzer and live (lost) mode off, lasting the lost-mode duration set
     * (liveKeep, seconds), full battery; the walk the row holds (walkModeId, walkModeStartTime in
     * Unix seconds), if any.
     */
    private static JsonObject status(JsonObject row) {
        JsonObject s = new JsonObject();
        copy(row, s, "walkModeId", "walkModeStartTime");
        s.addProperty("light", 0);
        s.addProperty("buzzer", 0);
        s.addProperty("live", 0);
        s.addProperty("liveKeep", LOST_MODE_MINUTES[row.has("liveLocationDurationType") ? row.get("liveLocationDurationType").getAsInt() : 0] * 60);
        s.addProperty("goal", goal(row));
        s.addProperty("power", 100);
        s.addProperty("charge", 0);
        s.addProperty("ble", 0);
        s.addProperty("measureUnit", 0);
        s.addProperty("inZone", 0);
        return s;
    }

    private static JsonObject ownByDeviceId(Request req) {
        Account a = req.user();
        String deviceId = req.param("deviceId");
        JsonObject row = find(req.store(), a, r -> deviceId.equals(Json.string(r, "deviceId")));
        if (row == null) {
            throw HttpError.notFound("Tracker not found");
        }
        return row;
    }

    private static JsonObject ownByImei(Request req, String imei) {
        JsonObject row = find(req.store(), req.user(), r -> imei.equals(Json.string(r, "imei")));
        if (row == null) {
            throw HttpError.notFound("Tracker not found");
        }
        return row;
    }

    private static JsonObject find(Store store, Account a, java.util.function.Predicate<JsonObject> match) {
        for (JsonObject row : store.table(TRACKERS).ownedBy(a.id)) {
            if (match.test(row)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject byImei(Store store, String imei) {
        List<JsonObject> rows = store.table(TRACKERS).find(r -> imei.equals(Json.string(r, "imei")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) {
                to.add(k, from.get(k));
            }
        }
    }

    private static String text(JsonObject row, String key) {
        String v = Json.string(row, key);
        return v == null ? "" : v;
    }

    private static long longQuery(Request req, String name) {
        String v = req.query(name);
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException | NullPointerException e) {
            throw HttpError.badRequest(name + " must be a Unix time in seconds");
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5")
                    .digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
