// Backend stand-in written for this project (not the real server): the old feed and social API of
// the app's model.network.PrivateApi: posts (one, a user's new photo post, delete), their comments
// and likes, following users, the home feed, the explore ("discover") feed, a user's timeline and
// hashtags. Posts, comments, likes and follows are rows of store.table(POSTS / COMMENTS / LIKES /
// FOLLOWS), each with "owner_id" (the author, liker or follower). Hashtags are the "#word"s of a
// post's text. Pages go newest first; "beforeId" (0 for the first page) and "afterId" are ids.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PostsApi implements ApiArea {

    public static final String POSTS = "posts";
    public static final String COMMENTS = "post_comments";
    public static final String LIKES = "post_likes";
    public static final String FOLLOWS = "follows";

    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)", Pattern.UNICODE_CHARACTER_CLASS);
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(ZoneOffset.UTC);
    private static final int RECENT = 3;

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/posts/{id}", req -> Reply.data(item(req, post(req, "id"))));
        r.delete("api/v1/posts/{id}", this::deletePost);
        r.get("api/v1/posts/{id}/comments", this::comments);
        r.post("api/v1/posts/{id}/comments", this::addComment);
        r.delete("api/v1/posts/{postId}/comments/{commentId}", this::deleteComment);
        r.get("api/v1/posts/{id}/likes", this::likes);
        r.post("api/v1/posts/{id}/likes", this::like);
        r.delete("api/v1/posts/{id}/likes", this::unlike);
        r.post("api/v1/users/{id}/posts", this::newPost);
        r.get("api/v1/users/{id}/timeline", req -> page(req, p -> owner(p) == req.longParam("id")));
        r.get("api/v1/users/{id}/followers", req -> users(req, "user_id", "owner_id"));
        r.get("api/v1/users/{id}/following", req -> users(req, "owner_id", "user_id"));
        r.get("api/v1/users/{id}/relationship", req -> Reply.data(relationship(req, target(req))));
        r.post("api/v1/users/{id}/relationship", this::follow);
        r.delete("api/v1/users/{id}/relationship", this::unfollow);
        r.post("api/v1/users/relationship/email/suggestions", this::contactSuggestions);
        r.get("api/v1/feed", req -> page(req, p -> owner(p) == me(req).id || follows(req.store(), me(req).id, owner(p))));
        r.get("api/v1/discover", req -> page(req, p -> true));
        r.get("api/v1/hashtags/posts", req -> page(req, p -> hashtags(p).contains(tag(req.query("q")))));
        r.get("api/v1/hashtags/search", this::searchHashtags);
    }

    /** A post of this author, as if published at this moment. Returns its id. */
    public static long publish(Store store, int authorId, String text, String photo) {
        JsonObject row = new JsonObject();
        row.addProperty("owner_id", authorId);
        row.addProperty("text", text);
        row.addProperty("photo", photo);
        row.addProperty("created", store.now());
        return store.table(POSTS).insert(row).get("id").getAsLong();
    }

    // ---------------------------------------------------------------- posts

    private Reply deletePost(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject post = post(req, "id");
            if (owner(post) != me(req).id) {
                throw HttpError.forbidden("You can only delete your own posts");
            }
            long id = post.get("id").getAsLong();
            store.table(POSTS).delete(id);
            store.table(COMMENTS).deleteWhere(c -> c.get("post_id").getAsLong() == id);
            store.table(LIKES).deleteWhere(l -> l.get("post_id").getAsLong() == id);
        }
        return Reply.noContent();
    }

    /** Multipart: the photo in "photoFile", the caption in "text" (optional). Answers the Item. */
    private Reply newPost(Request req) {
        String type = req.contentType();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0 || !type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            throw HttpError.badRequest("A post must be sent as multipart form data");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String photo = null;
        String text = null;
        for (String part : new String(req.body(), StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (headers.contains("name=\"photoFile\"") && !content.isEmpty()) {
                photo = "photo";
            } else if (headers.contains("name=\"text\"")) {
                text = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        if (photo == null) {
            throw HttpError.badRequest("A post needs a photo");
        }
        Store store = req.store();
        synchronized (store) {
            Account me = me(req);
            if (req.longParam("id") != me.id) {
                throw HttpError.forbidden("You can only post as yourself");
            }
            long id = publish(store, me.id, text, null);
            String host = req.header("Host");
            String url = "http://" + (host == null ? "127.0.0.1" : host) + "/media/posts/" + id + ".jpg";
            store.table(POSTS).update(id, row -> {
                row.addProperty("photo", url);
                row.addProperty("photo_bytes", req.body().length);
            });
            return Reply.created(item(req, store.table(POSTS).get(id)));
        }
    }

    /** ?beforeId (0: from the newest) &limit: {"items": [Feed]} of the posts that pass. */
    private static Reply page(Request req, Predicate<JsonObject> filter) {
        long before = number(req.query("beforeId"), 0);
        int limit = (int) number(req.query("limit"), 20);
        JsonArray items = new JsonArray();
        synchronized (req.store()) {
            me(req);
            for (JsonObject post : newestFirst(req.store().table(POSTS).find(p -> (before <= 0
                    || p.get("id").getAsLong() < before) && filter.test(p)))) {
                if (items.size() == limit) {
                    break;
                }
                JsonObject item = item(req, post);
                JsonObject activity = new JsonObject();
                activity.add("created_at", item.get("created_at"));
                activity.addProperty("activity_type", "post");
                activity.addProperty("actor_id", owner(post));
                activity.addProperty("actor_type", "user");
                activity.add("actor", item.get("user"));
                activity.addProperty("target_id", owner(post));
                activity.addProperty("target_type", "user");
                activity.add("target", item.get("user"));
                activity.add("object_id", item.get("id"));
                activity.addProperty("object_type", "post");
                activity.add("item", item);
                JsonObject feed = new JsonObject();
                feed.add("id", item.get("id"));
                feed.add("activity", activity);
                items.add(feed);
            }
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return Reply.data(out);
    }

    /** The Item JSON of a stored post as the signed-in user sees it. */
    private static JsonObject item(Request req, JsonObject post) {
        Store store = req.store();
        long id = post.get("id").getAsLong();
        Account me = me(req);
        Account author = store.account((int) owner(post));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("created_at", date(post));
        o.addProperty("updated_at", date(post));
        o.addProperty("text", Json.string(post, "text"));
        o.addProperty("photo", Json.string(post, "photo"));
        o.add("user", basic(store, author, me.id));
        o.add("publisher", basic(store, author, me.id));
        List<JsonObject> comments = newestFirst(store.table(COMMENTS).find(c -> c.get("post_id").getAsLong() == id));
        o.addProperty("comments_count", comments.size());
        JsonArray recent = new JsonArray();
        comments.stream().limit(RECENT).forEach(c -> recent.add(comment(store, c)));
        o.add("comments", recent);
        List<JsonObject> likes = newestFirst(store.table(LIKES).find(l -> l.get("post_id").getAsLong() == id));
        JsonObject l = new JsonObject();
        l.addProperty("count", likes.size());
        JsonArray recentLikes = new JsonArray();
        likes.stream().limit(RECENT).forEach(like -> recentLikes.add(like(store, like)));
        l.add("recent", recentLikes);
        l.addProperty("viewer_has_liked", likes.stream().anyMatch(like -> owner(like) == me.id));
        o.add("likes", l);
        o.add("entities", entities(Json.string(post, "text")));
        o.addProperty("web_link", "posts/" + id);
        return o;
    }

    // ---------------------------------------------------------------- comments and likes

    /** ?limit &beforeId &afterId: {"comments": [Comment]}, newest first. */
    private Reply comments(Request req) {
        long before = number(req.query("beforeId"), 0);
        long after = number(req.query("afterId"), 0);
        int limit = (int) number(req.query("limit"), 20);
        Store store = req.store();
        JsonArray out = new JsonArray();
        synchronized (store) {
            me(req);
            long id = post(req, "id").get("id").getAsLong();
            newestFirst(store.table(COMMENTS).find(c -> c.get("post_id").getAsLong() == id
                    && (before <= 0 || c.get("id").getAsLong() < before) && c.get("id").getAsLong() > after))
                    .stream().limit(limit).forEach(c -> out.add(comment(store, c)));
        }
        JsonObject data = new JsonObject();
        data.add("comments", out);
        return Reply.data(data);
    }

    /** {"text"}: the new Comment. */
    private Reply addComment(Request req) {
        String text = Json.string(req.json(), "text");
        if (text == null || text.trim().isEmpty()) {
            throw HttpError.badRequest("A comment needs a text");
        }
        Store store = req.store();
        synchronized (store) {
            Account me = me(req);
            JsonObject row = new JsonObject();
            row.addProperty("owner_id", me.id);
            row.add("post_id", post(req, "id").get("id"));
            row.addProperty("text", text);
            row.addProperty("created", store.now());
            return Reply.created(comment(store, store.table(COMMENTS).insert(row)));
        }
    }

    /** The comment's author or the post's author deletes it. 204. */
    private Reply deleteComment(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account me = me(req);
            JsonObject post = post(req, "postId");
            JsonObject c = store.table(COMMENTS).require(req.longParam("commentId"), "Comment");
            if (c.get("post_id").getAsLong() != post.get("id").getAsLong()) {
                throw HttpError.notFound("Comment not found");
            }
            if (owner(c) != me.id && owner(post) != me.id) {
                throw HttpError.forbidden("You can't delete this comment");
            }
            store.table(COMMENTS).delete(c.get("id").getAsLong());
        }
        return Reply.noContent();
    }

    /** ?offset &limit: {"items": [Like]}, newest first. */
    private Reply likes(Request req) {
        int offset = (int) number(req.query("offset"), 0);
        int limit = (int) number(req.query("limit"), 20);
        Store store = req.store();
        JsonArray out = new JsonArray();
        synchronized (store) {
            me(req);
            long id = post(req, "id").get("id").getAsLong();
            newestFirst(store.table(LIKES).find(l -> l.get("post_id").getAsLong() == id))
                    .stream().skip(offset).limit(limit).forEach(l -> out.add(like(store, l)));
        }
        JsonObject data = new JsonObject();
        data.add("items", out);
        return Reply.data(data);
    }

    /** The signed-in user likes the post once: the new Like; 409 for a second like. */
    private Reply like(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account me = me(req);
            long id = post(req, "id").get("id").getAsLong();
            if (!store.table(LIKES).find(l -> l.get("post_id").getAsLong() == id && owner(l) == me.id).isEmpty()) {
                throw HttpError.conflict("You already like this post");
            }
            JsonObject row = new JsonObject();
            row.addProperty("owner_id", me.id);
            row.addProperty("post_id", id);
            row.addProperty("created", store.now());
            return Reply.created(like(store, store.table(LIKES).insert(row)));
        }
    }

    /** Takes the signed-in user's like back: the post (Item) as it is now. */
    private Reply unlike(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account me = me(req);
            JsonObject post = post(req, "id");
            long id = post.get("id").getAsLong();
            if (store.table(LIKES).deleteWhere(l -> l.get("post_id").getAsLong() == id && owner(l) == me.id) == 0) {
                throw HttpError.notFound("You don't like this post");
            }
            return Reply.data(item(req, post));
        }
    }

    // ---------------------------------------------------------------- following

    /** [BasicUserProfile] of the rows whose {@code match} is the path's user, by their {@code other}. */
    private static Reply users(Request req, String match, String other) {
        Store store = req.store();
        JsonArray out = new JsonArray();
        synchronized (store) {
            Account me = me(req);
            long id = target(req).id;
            for (JsonObject f : store.table(FOLLOWS).find(f -> f.get(match).getAsLong() == id)) {
                Account a = store.account(f.get(other).getAsInt());
                if (a != null) {
                    out.add(basic(store, a, me.id));
                }
            }
        }
        return Reply.data(out);
    }

    private Reply follow(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account me = me(req);
            Account user = target(req);
            if (user.id == me.id) {
                throw HttpError.badRequest("You can't follow yourself");
            }
            if (!follows(store, me.id, user.id)) {
                JsonObject row = new JsonObject();
                row.addProperty("owner_id", me.id);
                row.addProperty("user_id", user.id);
                store.table(FOLLOWS).insert(row);
            }
        }
        return Reply.noContent();
    }

    private Reply unfollow(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account me = me(req);
            long id = target(req).id;
            store.table(FOLLOWS).deleteWhere(f -> owner(f) == me.id && f.get("user_id").getAsLong() == id);
        }
        return Reply.noContent();
    }

    /** {"email": [addresses of the phone's contacts]}: the other users with those addresses, with them. */
    private Reply contactSuggestions(Request req) {
        com.google.gson.JsonElement emails = req.json().get("email");
        if (emails == null || !emails.isJsonArray()) {
            throw HttpError.badRequest("No e-mail addresses");
        }
        Store store = req.store();
        JsonArray out = new JsonArray();
        synchronized (store) {
            Account me = me(req);
            for (com.google.gson.JsonElement e : emails.getAsJsonArray()) {
                Account a = store.accountByEmail(e.getAsString());
                if (a != null && a.confirmed && a.id != me.id) {
                    JsonObject user = basic(store, a, me.id);
                    user.addProperty("email", a.email);
                    out.add(user);
                }
            }
        }
        return Reply.data(out);
    }

    /** The signed-in user following this one as the old API reads it: {"outgoing_status"}. */
    private static JsonObject relationship(Request req, Account user) {
        JsonObject o = new JsonObject();
        o.addProperty("outgoing_status", follows(req.store(), me(req).id, user.id) ? "following" : "none");
        return o;
    }

    public static boolean follows(Store store, long follower, long user) {
        return !store.table(FOLLOWS).find(f -> owner(f) == follower && f.get("user_id").getAsLong() == user).isEmpty();
    }

    // ---------------------------------------------------------------- hashtags

    /** ?q: [{"text", "posts"}] of the hashtags that start with q, by how many posts carry them. */
    private Reply searchHashtags(Request req) {
        String q = tag(req.query("q"));
        java.util.Map<String, Integer> counts = new java.util.TreeMap<>();
        synchronized (req.store()) {
            me(req);
            for (JsonObject post : req.store().table(POSTS).list()) {
                for (String tag : hashtags(post)) {
                    if (tag.startsWith(q)) {
                        counts.merge(tag, 1, Integer::sum);
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            JsonObject h = new JsonObject();
            h.addProperty("text", e.getKey());
            h.addProperty("posts", e.getValue());
            out.add(h);
        });
        return Reply.data(out);
    }

    private static String tag(String q) {
        String t = q == null ? "" : q.trim();
        return (t.startsWith("#") ? t.substring(1) : t).toLowerCase(Locale.ROOT);
    }

    private static List<String> hashtags(JsonObject post) {
        List<String> tags = new java.util.ArrayList<>();
        String text = Json.string(post, "text");
        Matcher m = HASHTAG.matcher(text == null ? "" : text);
        while (m.find()) {
            tags.add(m.group(1).toLowerCase(Locale.ROOT));
        }
        return tags;
    }

    /** {"hashtags": [{text, start, end}], "mentions": []} of a text. */
    private static JsonObject entities(String text) {
        JsonArray tags = new JsonArray();
        Matcher m = HASHTAG.matcher(text == null ? "" : text);
        while (m.find()) {
            JsonObject h = new JsonObject();
            h.addProperty("text", m.group(1));
            h.addProperty("start", m.start());
            h.addProperty("end", m.end());
            tags.add(h);
        }
        JsonObject e = new JsonObject();
        e.add("hashtags", tags);
        e.add("mentions", new JsonArray());
        return e;
    }

    // ---------------------------------------------------------------- shapes and lookups

    private static JsonObject comment(Store store, JsonObject row) {
        JsonObject o = new JsonObject();
        o.add("id", row.get("id"));
        o.addProperty("created_at", date(row));
        o.addProperty("text", Json.string(row, "text"));
        o.add("from", base(store.account((int) owner(row))));
        o.add("entities", entities(Json.string(row, "text")));
        return o;
    }

    private static JsonObject like(Store store, JsonObject row) {
        JsonObject o = new JsonObject();
        o.add("id", row.get("id"));
        o.addProperty("created_at", date(row));
        o.add("from", base(store.account((int) owner(row))));
        return o;
    }

    /** BaseUserProfile {id, username, name, profile_picture}. */
    static JsonObject base(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("username", a.username);
        o.addProperty("name", a.name == null ? a.username : a.name);
        o.addProperty("profile_picture", a.profilePicture);
        return o;
    }

    /** BasicUserProfile: the public profile with follower counts and whether the viewer follows. */
    private static JsonObject basic(Store store, Account a, int viewerId) {
        JsonObject o = a.toProfileJson(false);
        o.addProperty("followers_count", store.table(FOLLOWS).find(f -> f.get("user_id").getAsLong() == a.id).size());
        o.addProperty("followed_users_count", store.table(FOLLOWS).ownedBy(a.id).size());
        o.addProperty("outgoing_status", follows(store, viewerId, a.id) ? "following" : "none");
        return o;
    }

    /** The signed-in user: the old API signs its calls "Authorization: Token <the session's old token>". */
    static Account me(Request req) {
        Account a = req.optionalUser();
        if (a == null && "Token".equalsIgnoreCase(req.authScheme())) {
            Tokens.Token t = req.store().liveToken(req.authToken());
            a = t == null || t.kind != Tokens.Kind.OLD ? null : req.store().account(t.accountId);
        }
        if (a == null) {
            throw HttpError.unauthorized("Authentication required");
        }
        return a;
    }

    private static JsonObject post(Request req, String param) {
        return req.store().table(POSTS).require(req.longParam(param), "Post");
    }

    private static Account target(Request req) {
        long id = req.longParam("id");
        Account a = id > Integer.MAX_VALUE ? null : req.store().account((int) id);
        if (a == null || !a.confirmed) {
            throw HttpError.notFound("User not found");
        }
        return a;
    }

    private static long owner(JsonObject row) {
        return row.get("owner_id").getAsLong();
    }

    private static String date(JsonObject row) {
        return DATE.format(Instant.ofEpochMilli(row.get("created").getAsLong()));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed());
        return rows;
    }

    private static long number(String value, long fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw HttpError.badRequest("Not a number: " + value);
        }
    }
}
