// Backend stand-in written for this project (not the real server): Firebase's config server for the
// Remote Config stand-in (stubs/firebase-config), which fetches from the app's server address:
//   remote-config/fetch   POST   the published template: {"state": "UPDATE", "entries": {key: value}},
//       or {"state": "NO_TEMPLATE"} while nothing is published
// Data: store.table("remote_config") rows {key, value}, set with publish (none by default).
package stub.backend;

import com.google.gson.JsonObject;

public final class RemoteConfigApi implements ApiArea {

    public static final String TABLE = "remote_config";

    @Override
    public void register(Router r, Store store) {
        r.post("remote-config/fetch", this::fetch);
    }

    /** Sets a key of the template (a later value replaces the earlier one). */
    public static void publish(Store store, String key, String value) {
        Table table = store.table(TABLE);
        table.deleteWhere(row -> key.equals(row.get("key").getAsString()));
        JsonObject row = new JsonObject();
        row.addProperty("key", key);
        row.addProperty("value", value);
        table.insert(row);
    }

    private Reply fetch(Request req) {
        JsonObject entries = new JsonObject();
        for (JsonObject row : req.store().table(TABLE).list()) {
            entries.addProperty(row.get("key").getAsString(), row.get("value").getAsString());
        }
        JsonObject out = new JsonObject();
        out.addProperty("state", entries.size() == 0 ? "NO_TEMPLATE" : "UPDATE");
        if (entries.size() > 0) {
            out.add("entries", entries);
        }
        return Reply.raw(out);
    }
}
