/*
 * Writes rows straight into the comments, likes and follows tables of the backend's store, so
 * social tests can set up data without going through the screens. It also reads a post's comments
 * back as text. Comment and like rows carry the store's now() as created; follow rows carry no
 * time.
 */
package com.alnorel.android.screens.social;

import static com.alnorel.android.start.StartHelper.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import stub.backend.PostsApi;

/** The old social screens' tests: rows of the backend stand-in's posts area, as earlier use left them. */
final class Social {

    private Social() {}

    static void comment(long post, int author, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("owner_id", author);
        row.addProperty("post_id", post);
        row.addProperty("text", text);
        row.addProperty("created", backend.store().now());
        backend.store().table(PostsApi.COMMENTS).insert(row);
    }

    static void like(long post, int user) {
        JsonObject row = new JsonObject();
        row.addProperty("owner_id", user);
        row.addProperty("post_id", post);
        row.addProperty("created", backend.store().now());
        backend.store().table(PostsApi.LIKES).insert(row);
    }

    /**
     * follower goes in owner_id as the one who follows, and user goes in user_id as the account
     * being followed.
     */
    static void follow(int follower, int user) {
        JsonObject row = new JsonObject();
        row.addProperty("owner_id", follower);
        row.addProperty("user_id", user);
        backend.store().table(PostsApi.FOLLOWS).insert(row);
    }

    /** "username: text" of each stored comment of the post. */
    static List<String> comments(long post) {
        // Each comment's owner_id is resolved to that account's username. For example, the text
        // "Hi" by the user named u reads "u: Hi". The order is the order find returns.
        return backend.store().table(PostsApi.COMMENTS).find(c -> c.get("post_id").getAsLong() == post).stream()
                .map(c -> backend.store().account(c.get("owner_id").getAsInt()).username + ": " + c.get("text").getAsString())
                .collect(Collectors.toList());
    }
}
