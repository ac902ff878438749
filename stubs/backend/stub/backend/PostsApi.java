// Backend stand-in written for this project (not the real server): the users' photo posts of the old
// social screens (the old model.network.PrivateApi): a user publishes a photo, with an optional
// caption, to his own posts (multipart POST api/v1/users/{id}/posts, photo in "photoFile", caption
// in "text"). Rows live in store.table("posts") with "user_id"; the answer is the new post.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class PostsApi implements ApiArea {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
            .withZone(ZoneOffset.UTC);

    @Override
    public void register(Router r, Store store) {
        r.post("api/v1/users/{id}/posts", this::publish);
    }

    private Reply publish(Request req) {
        Account user = req.user();
        if (req.longParam("id") != user.id) {
            throw HttpError.forbidden("Posts are published to one's own profile only");
        }
        String type = req.contentType();
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            throw HttpError.badRequest("The post must be sent as multipart form data");
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String body = new String(req.body(), StandardCharsets.UTF_8);
        if (!body.contains("name=\"photoFile\"")) {
            throw HttpError.badRequest("A post needs a photo");
        }
        String text = field(body, boundary, "text");
        Store store = req.store();
        synchronized (store) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user.id);
            row.addProperty("text", text);
            row.addProperty("created_at", TIME.format(Instant.ofEpochMilli(store.now())));
            row.addProperty("photo_bytes", req.body().length);
            row = store.table("posts").insert(row);
            long id = row.get("id").getAsLong();
            String host = req.header("Host");
            String photo = "http://" + (host == null ? "127.0.0.1" : host) + "/media/posts/" + id + ".jpg";
            store.table("posts").update(id, p -> p.addProperty("photo", photo));
            return Reply.data(item(store.table("posts").get(id), user));
        }
    }

    /** The value of a plain form field of the multipart body, or null when the field is absent. */
    private static String field(String body, String boundary, String name) {
        int header = body.indexOf("name=\"" + name + "\"");
        if (header < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", header) + 4;
        int end = body.indexOf("\r\n" + boundary, start);
        return body.substring(start, end);
    }

    /** A post as the old API's Item: author and publisher are the user, no comments or likes yet. */
    private static JsonObject item(JsonObject row, Account user) {
        JsonObject o = new JsonObject();
        long id = row.get("id").getAsLong();
        o.addProperty("id", id);
        o.add("created_at", row.get("created_at"));
        o.add("updated_at", row.get("created_at"));
        o.add("text", row.get("text"));
        o.add("photo", row.get("photo"));
        o.add("user", user.toProfileJson(false));
        o.add("publisher", user.toProfileJson(false));
        o.addProperty("comments_count", 0);
        o.add("comments", new JsonArray());
        JsonObject likes = new JsonObject();
        likes.addProperty("count", 0);
        likes.add("recent", new JsonArray());
        likes.addProperty("viewer_has_liked", false);
        o.add("likes", likes);
        JsonObject entities = new JsonObject();
        entities.add("hashtags", new JsonArray());
        entities.add("mentions", new JsonArray());
        o.add("entities", entities);
        o.addProperty("web_link", "/posts/" + id);
        return o;
    }
}
