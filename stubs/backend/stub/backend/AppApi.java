// Backend stand-in written for this project (not the real server): what the app reports and reads
// about itself at start: statistics (splash SendStatisticUseCase), tracking events (install_app,
// update_app, launch_app from AlnorelApplication; rating / survey actions), the FCM push token
// (PushNotificationTokenUseCase), the common and per-user configuration (splash SyncDataUseCase,
// NewPrivateApi.getUserConfig), the services list (NewPrivateApi.getServicesList: the rows of
// store.table("app_services"), each an Entry {title, services}, added by
// BackendServer.publishServiceEntry), and the metrics events (MetricsApi, under the metrics base URL
// "m-api/v1/" or at the root).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AppApi implements ApiArea {

    @Override
    public void register(Router r, Store store) {
        r.post("api/v1/statistics", this::statistics);
        r.post("api/v1/tracking/events", this::trackingEvent);
        r.post("api/v1/device/tokens", this::pushToken);
        r.get("api/v1/config/common", req -> {
            req.user();
            return Reply.data(req.store().commonConfig());
        });
        r.get("api/v1/config/user", req -> Reply.data(req.store().userConfig(req.user().id)));
        r.get("api/v1/app-services", this::services);
        r.post("m-api/v1/{userId}/m", req -> metrics(req, "m"));
        r.post("m-api/v1/{userId}/um", req -> metrics(req, "um"));
        r.post("{userId}/m", req -> metrics(req, "m"));
        r.post("{userId}/um", req -> metrics(req, "um"));
    }

    /** ResponseWrapper<StatisticData> {"data": {version, build, systemName, ...}}: kept. 204. */
    private Reply statistics(Request req) {
        Account a = req.user();
        JsonObject e = req.jsonData().deepCopy();
        e.addProperty("user_id", a.id);
        e.addProperty("received_at", req.store().now());
        req.store().addStatistic(e);
        return Reply.noContent();
    }

    /**
     * TrackingEvent {action, category, value}. Taken with or without a signed-in user: the app
     * sends install_app / update_app from Application.onCreate, before any sign-in. 204.
     */
    private Reply trackingEvent(Request req) {
        JsonObject body = req.json();
        String action = Json.string(body, "action");
        if (action == null || action.isEmpty()) {
            throw HttpError.badRequest("An event needs an action");
        }
        JsonObject e = body.deepCopy();
        Account a = req.optionalUser();
        if (a != null) {
            e.addProperty("user_id", a.id);
        }
        e.addProperty("received_at", req.store().now());
        req.store().addTrackingEvent(e);
        return Reply.noContent();
    }

    /** BodyWrapper<DeviceTokenBody> {"data": {type, token, version, build, ...}}: kept per user. 204. */
    private Reply pushToken(Request req) {
        Account a = req.user();
        JsonObject body = req.jsonData();
        String token = Json.string(body, "token");
        if (token == null || token.isEmpty()) {
            throw HttpError.badRequest("A push token is needed");
        }
        req.store().putPushToken(a.id, body);
        return Reply.noContent();
    }

    /** PetServices {"entries": [Entry...]}: the published entries in order (?version=4 and up). */
    private Reply services(Request req) {
        req.user();
        String version = req.query("version");
        if (version == null || !version.matches("\\d+") || Integer.parseInt(version) < 4) {
            throw HttpError.badRequest("This services list needs version 4 or later");
        }
        com.google.gson.JsonArray entries = new com.google.gson.JsonArray();
        for (JsonObject row : req.store().table("app_services").list()) {
            row.remove("id");
            entries.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("entries", entries);
        return Reply.data(out);
    }

    /** List<BakedEvent> for {userId}: kept, each with the user and the list ("m" or "um"). 204. */
    private Reply metrics(Request req, String list) {
        long userId = req.longParam("userId");
        JsonElement body = req.jsonBody();
        if (!body.isJsonArray()) {
            throw HttpError.badRequest("Metrics must be a JSON list");
        }
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject m = new JsonObject();
            m.addProperty("user_id", userId);
            m.addProperty("list", list);
            m.add("event", e);
            req.store().addMetric(m);
        }
        return Reply.noContent();
    }
}
