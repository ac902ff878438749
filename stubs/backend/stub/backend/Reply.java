// Backend stand-in written for this project (not the real server): what a handler answers, a
// status and a JSON body (or a file's bytes: bytes()). Most of the app's Retrofit calls read ResponseWrapper, i.e. {"data": ...},
// so data() and created() wrap the payload that way; raw() sends the body as it is.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {

    final int status;
    /** Null means no body (204 and the like). */
    final JsonElement body;
    /** A file's bytes and their type, sent instead of a JSON body; null for JSON. */
    final byte[] bytes;
    final String contentType;

    private Reply(int status, JsonElement body) {
        this(status, body, null, null);
    }

    private Reply(int status, JsonElement body, byte[] bytes, String contentType) {
        this.status = status;
        this.body = body;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    /** 200 with a file's bytes as the body. */
    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, null, bytes, contentType);
    }

    /** 200 with {"data": payload}. */
    public static Reply data(Object payload) {
        return new Reply(200, wrap(payload));
    }

    /** 201 with {"data": payload}. */
    public static Reply created(Object payload) {
        return new Reply(201, wrap(payload));
    }

    /** 200 with the payload as the whole body. */
    public static Reply raw(Object payload) {
        return new Reply(200, Json.tree(payload));
    }

    public static Reply status(int status, Object payload) {
        return new Reply(status, payload == null ? null : Json.tree(payload));
    }

    /** 204, no body: what the app's Completable and Unit calls need. */
    public static Reply noContent() {
        return new Reply(204, null);
    }

    static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("message", message);
        com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
        errors.add(message);
        body.add("errors", errors);
        return new Reply(status, body);
    }

    private static JsonElement wrap(Object payload) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", Json.tree(payload));
        return wrapper;
    }
}
