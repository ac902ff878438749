// Backend stand-in written for this project (not the real server): a small in-memory table of JSON
// rows with numeric ids, for the data that later API areas keep (devices, pets, sharing, settings,
// notifications, ...): store.table("pets"). Each row gets "id"; rows that belong to a user carry
// "owner_id" (Store.deleteAccount drops them). Reads hand out copies, so callers change rows only
// through update().
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class Table {

    private final String name;
    private final Map<Long, JsonObject> rows = new LinkedHashMap<>();
    private long nextId;

    Table(String name, long firstId) {
        this.name = name;
        this.nextId = firstId;
    }

    public String name() {
        return name;
    }

    /** Adds a copy of the row with a new "id" and returns that copy (with the id). */
    public synchronized JsonObject insert(JsonObject row) {
        long id = nextId++;
        JsonObject copy = row.deepCopy();
        copy.addProperty("id", id);
        rows.put(id, copy);
        return copy.deepCopy();
    }

    /** Adds the row under its own "id" (replacing any row with that id). */
    public synchronized JsonObject put(long id, JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.addProperty("id", id);
        rows.put(id, copy);
        if (id >= nextId) {
            nextId = id + 1;
        }
        return copy.deepCopy();
    }

    public synchronized JsonObject get(long id) {
        JsonObject row = rows.get(id);
        return row == null ? null : row.deepCopy();
    }

    /** The row, or 404 with "<what> not found". */
    public JsonObject require(long id, String what) {
        JsonObject row = get(id);
        if (row == null) {
            throw HttpError.notFound(what + " not found");
        }
        return row;
    }

    /** Changes the stored row in place and returns a copy of the result, or null if absent. */
    public synchronized JsonObject update(long id, Consumer<JsonObject> change) {
        JsonObject row = rows.get(id);
        if (row == null) {
            return null;
        }
        change.accept(row);
        row.addProperty("id", id);
        return row.deepCopy();
    }

    public synchronized boolean delete(long id) {
        return rows.remove(id) != null;
    }

    public synchronized int deleteWhere(Predicate<JsonObject> filter) {
        int before = rows.size();
        rows.values().removeIf(filter);
        return before - rows.size();
    }

    public synchronized List<JsonObject> list() {
        return find(row -> true);
    }

    public synchronized List<JsonObject> find(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            if (filter.test(row)) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }

    /** Rows whose "owner_id" is this account's id. */
    public List<JsonObject> ownedBy(int accountId) {
        return find(row -> isOwnedBy(row, accountId));
    }

    static boolean isOwnedBy(JsonObject row, int accountId) {
        JsonElement owner = row.get("owner_id");
        return owner != null && owner.isJsonPrimitive() && owner.getAsLong() == accountId;
    }

    public synchronized int size() {
        return rows.size();
    }
}
