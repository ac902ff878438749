// Backend stand-in written for this project (not the real server): the signed-in user's own data,
// from the app's core.network.PrivateApi: user/profile (read, change, terms acceptance, delete),
// users/{id}, users/search, users/{id}/password, logout. Every call needs a live access token
// ("Authorization: Bearer ..."); without one the answer is 401, which makes the app's
// SecuredHttpClientAuthenticator refresh the token and retry.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Locale;

public final class UserApi implements ApiArea {

    private static final int SEARCH_LIMIT = 50;

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/user/profile", this::profile);
        r.patch("api/v1/user/profile", this::updateProfile);
        r.delete("api/v1/user/profile", this::deleteProfile);
        r.get("api/v1/users/search", this::search);
        r.get("api/v1/users/{id}", this::userById);
        r.put("api/v1/users/{id}/password", this::changePassword);
        r.post("api/v1/logout", this::logout);
    }

    /** The signed-in user's profile (UserProfile). */
    private Reply profile(Request req) {
        synchronized (req.store()) {
            return Reply.data(req.user().toProfileJson(true));
        }
    }

    /**
     * UserProfileUpdateData {name, birthday (yyyy-MM-dd), location, username, gender, phone,
     * timezone} or TermsAcceptedRequest {agreed_with_last_terms}: only the fields sent change.
     * Answers the whole profile.
     */
    private Reply updateProfile(Request req) {
        JsonObject body = req.json();
        Store store = req.store();
        synchronized (store) {
            Account a = req.user();
            String username = Json.string(body, "username");
            if (username != null) {
                username = username.trim();
                if (username.isEmpty()) {
                    throw HttpError.badRequest("Please enter a user name");
                }
                if (store.usernameTaken(username, a.id)) {
                    throw HttpError.conflict("This user name is already taken");
                }
            }
            String birthday = Json.string(body, "birthday");
            if (birthday != null && !birthday.isEmpty()) {
                try {
                    LocalDate.parse(birthday);
                } catch (DateTimeParseException e) {
                    throw HttpError.badRequest("Birthday must look like 1990-05-14");
                }
            }
            Boolean terms = Json.bool(body, "agreed_with_last_terms");

            if (username != null) {
                a.username = username;
            }
            if (body.has("name")) {
                a.name = Json.string(body, "name");
            }
            if (birthday != null) {
                a.birthday = birthday.isEmpty() ? null : birthday;
            }
            if (body.has("location")) {
                a.location = Json.string(body, "location");
            }
            if (body.has("gender")) {
                a.gender = Json.string(body, "gender");
            }
            if (body.has("phone")) {
                a.phone = Json.string(body, "phone");
            }
            if (body.has("timezone")) {
                a.timezone = Json.string(body, "timezone");
            }
            if (terms != null) {
                a.termsAccepted = terms;
            }
            return Reply.data(a.toProfileJson(true));
        }
    }

    /** Deletes the account and everything it owns; its tokens stop working. 204. */
    private Reply deleteProfile(Request req) {
        Store store = req.store();
        synchronized (store) {
            store.deleteAccount(req.user().id);
        }
        return Reply.noContent();
    }

    /** Another user's public profile (no e-mail, phone, timezone); one's own in full. */
    private Reply userById(Request req) {
        synchronized (req.store()) {
            Account me = req.user();
            long id = req.longParam("id");
            Account a = id > Integer.MAX_VALUE ? null : req.store().account((int) id);
            if (a == null || !a.confirmed) {
                throw HttpError.notFound("User not found");
            }
            return Reply.data(a.toProfileJson(a.id == me.id));
        }
    }

    /**
     * ?q=text: other confirmed users whose user name or name holds it (case-insensitive); the old
     * search screen asks with the old token.
     */
    private Reply search(Request req) {
        Account me = PostsApi.me(req);
        String q = req.query("q");
        JsonArray out = new JsonArray();
        if (q == null || q.trim().isEmpty()) {
            return Reply.data(out);
        }
        String needle = q.trim().toLowerCase(Locale.ROOT);
        synchronized (req.store()) {
            for (Account a : req.store().accounts()) {
                if (out.size() >= SEARCH_LIMIT) {
                    break;
                }
                if (a.id == me.id || !a.confirmed) {
                    continue;
                }
                if (contains(a.username, needle) || contains(a.name, needle)) {
                    out.add(a.toProfileJson(false));
                }
            }
        }
        return Reply.data(out);
    }

    /**
     * PasswordChangeCredentials {current_password, new_password} for one's own id. Other
     * sessions are signed out; answers LoginResponse with the tokens of a new session.
     */
    private Reply changePassword(Request req) {
        JsonObject body = req.json();
        Store store = req.store();
        synchronized (store) {
            Account a = req.user();
            if (req.longParam("id") != a.id) {
                throw HttpError.forbidden("You can only change your own password");
            }
            String current = Json.string(body, "current_password");
            String next = Json.string(body, "new_password");
            if (next == null || next.isEmpty()) {
                throw HttpError.badRequest("Please enter a new password");
            }
            if (!a.checkPassword(current)) {
                throw HttpError.badRequest("The current password is wrong");
            }
            store.setPassword(a, next);
            Store.Session s = store.newSession(a);
            store.revokeSessions(a.id, s.id);
            return Reply.data(store.loginResponse(s));
        }
    }

    /** Signs out the session of the access token used. 204. */
    private Reply logout(Request req) {
        Store store = req.store();
        synchronized (store) {
            req.user();
            Tokens.Token t = store.liveToken(req.authToken());
            store.revokeSession(t.sessionId);
        }
        return Reply.noContent();
    }

    private static boolean contains(String haystack, String needle) {
        return haystack != null && haystack.toLowerCase(Locale.ROOT).contains(needle);
    }
}
