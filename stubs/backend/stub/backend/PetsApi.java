// Backend stand-in written for this project (not the real server): the signed-in user's pets, from
// the app's screens.pets.data.PetApi: create (POST api/v1/pets), list a user's pets, read one,
// change one (PATCH), delete one, upload its picture (multipart field "profilePictureFile"), and
// the kinds with their breeds (api/v1/pets/config). Rows live in store.table("pets") with
// "owner_id"; only the owner may read or change a pet.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;

public final class PetsApi implements ApiArea {

    static final int MAX_NAME = 24;
    private static final String[][] KINDS = {
            {"Dog", "Dog", "labrador:Labrador Retriever", "golden:Golden Retriever", "shepherd:German Shepherd",
                    "chihuahua:Chihuahua", "beagle:Beagle", "mixed:Mixed breed"},
            {"Cat", "Cat", "british:British Shorthair", "maine_coon:Maine Coon", "siamese:Siamese",
                    "persian:Persian", "domestic:Domestic Shorthair", "mixed:Mixed breed"},
            {"Other", "Other"},
    };

    @Override
    public void register(Router r, Store store) {
        r.post("api/v1/pets", this::create);
        r.get("api/v1/pets/config", this::config);
        r.get("api/v1/users/{userId}/pets", this::userPets);
        r.get("api/v1/pets/{id}", this::pet);
        r.patch("api/v1/pets/{id}", this::update);
        r.delete("api/v1/pets/{id}", this::delete);
        r.post("api/v1/pets/{id}/avatar", this::avatar);
    }

    /** CreatePetRequest {name, kind, gender, breed, weight (grams), birthday}: answers [pet]. */
    private Reply create(Request req) {
        JsonObject body = req.json();
        Store store = req.store();
        synchronized (store) {
            Account me = req.user();
            JsonObject row = new JsonObject();
            row.addProperty("owner_id", me.id);
            String name = Json.string(body, "name");
            String kind = Json.string(body, "kind");
            if (name == null || name.trim().isEmpty()) {
                throw HttpError.badRequest("Please enter your pet's name");
            }
            if (kind == null || kind.trim().isEmpty()) {
                throw HttpError.badRequest("Please choose what kind of pet it is");
            }
            apply(row, body);
            JsonObject saved = store.table("pets").insert(row);
            JsonArray out = new JsonArray();
            out.add(toJson(saved));
            return Reply.created(out);
        }
    }

    /** The pets of a user: one's own only ({"pets": [...]}). */
    private Reply userPets(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account me = req.user();
            long userId = req.longParam("userId");
            if (userId != me.id) {
                throw HttpError.forbidden("You can only see your own pets");
            }
            JsonArray pets = new JsonArray();
            for (JsonObject row : store.table("pets").ownedBy(me.id)) {
                pets.add(toJson(row));
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("pets", pets);
            return Reply.data(wrapper);
        }
    }

    private Reply pet(Request req) {
        synchronized (req.store()) {
            return Reply.data(toJson(owned(req)));
        }
    }

    /** UpdatePetRequest: only the fields sent change. Answers [pet]. */
    private Reply update(Request req) {
        JsonObject body = req.json();
        Store store = req.store();
        synchronized (store) {
            JsonObject row = owned(req);
            String name = Json.string(body, "name");
            if (body.has("name") && (name == null || name.trim().isEmpty())) {
                throw HttpError.badRequest("Please enter your pet's name");
            }
            JsonObject saved = store.table("pets").update(row.get("id").getAsLong(), r -> apply(r, body));
            JsonArray out = new JsonArray();
            out.add(toJson(saved));
            return Reply.data(out);
        }
    }

    private Reply delete(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject row = owned(req);
            store.table("pets").delete(row.get("id").getAsLong());
        }
        return Reply.noContent();
    }

    /** Multipart with the picture in "profilePictureFile": answers {"image": url}. */
    private Reply avatar(Request req) {
        String type = req.contentType();
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            throw HttpError.badRequest("The picture must be sent as multipart form data");
        }
        String text = new String(req.body(), StandardCharsets.ISO_8859_1);
        if (!text.contains("name=\"profilePictureFile\"")) {
            throw HttpError.badRequest("No picture in the request");
        }
        Store store = req.store();
        synchronized (store) {
            JsonObject row = owned(req);
            long id = row.get("id").getAsLong();
            int version = row.has("avatar_version") ? row.get("avatar_version").getAsInt() + 1 : 1;
            String host = req.header("Host");
            String url = "http://" + (host == null ? "127.0.0.1" : host) + "/media/pets/" + id + "/avatar-" + version + ".jpg";
            store.table("pets").update(id, r -> {
                r.addProperty("avatar_version", version);
                r.addProperty("profile_picture", url);
                r.addProperty("avatar_bytes", req.body().length);
            });
            JsonObject image = new JsonObject();
            image.addProperty("image", url);
            return Reply.data(image);
        }
    }

    /** The kinds with their breeds: {"pets": [{kind, localized, breeds: [{code, localized}]}]}. */
    private Reply config(Request req) {
        req.user();
        JsonArray kinds = new JsonArray();
        for (String[] k : KINDS) {
            JsonObject kind = new JsonObject();
            kind.addProperty("kind", k[0]);
            kind.addProperty("localized", k[1]);
            JsonArray breeds = new JsonArray();
            for (int i = 2; i < k.length; i++) {
                String[] parts = k[i].split(":", 2);
                JsonObject breed = new JsonObject();
                breed.addProperty("code", parts[0]);
                breed.addProperty("localized", parts[1]);
                breeds.add(breed);
            }
            kind.add("breeds", breeds);
            kinds.add(kind);
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("pets", kinds);
        return Reply.data(wrapper);
    }

    /** The caller's pet with the path's id; 404 for a missing one, 403 for another user's. */
    private static JsonObject owned(Request req) {
        Account me = req.user();
        JsonObject row = req.store().table("pets").require(req.longParam("id"), "Pet");
        if (!Table.isOwnedBy(row, me.id)) {
            throw HttpError.forbidden("This is not your pet");
        }
        return row;
    }

    /** Copies the fields the request sends, checking each. */
    private static void apply(JsonObject row, JsonObject body) {
        if (body.has("name")) {
            String name = Json.string(body, "name").trim();
            if (name.length() > MAX_NAME) {
                throw HttpError.badRequest("A pet's name can have at most " + MAX_NAME + " characters");
            }
            row.addProperty("name", name);
        }
        if (body.has("kind")) {
            row.addProperty("kind", Json.string(body, "kind"));
        }
        if (body.has("breed")) {
            String breed = Json.string(body, "breed");
            row.addProperty("breed", breed == null ? "" : breed.trim());
        }
        if (body.has("gender")) {
            String gender = Json.string(body, "gender");
            if (gender != null && !List.of("male", "female", "other").contains(gender)) {
                throw HttpError.badRequest("Unknown gender " + gender);
            }
            row.addProperty("gender", gender);
        }
        if (body.has("weight")) {
            Long grams = Json.number(body, "weight");
            if (grams != null && (grams < 0 || grams > 200_000)) {
                throw HttpError.badRequest("The weight must be between 0 and 200 kg");
            }
            if (grams == null) {
                row.remove("weight");
            } else {
                row.addProperty("weight", grams);
            }
        }
        if (body.has("birthday")) {
            String birthday = Json.string(body, "birthday");
            if (birthday != null && !birthday.isEmpty()) {
                long millis = parseBirthday(birthday);
                if (millis > System.currentTimeMillis()) {
                    throw HttpError.badRequest("The birthday can't be in the future");
                }
            }
            row.addProperty("birthday", birthday);
        }
    }

    /** Epoch milliseconds (what the app sends) or yyyy-MM-dd. */
    private static long parseBirthday(String s) {
        try {
            if (s.chars().allMatch(Character::isDigit)) {
                return Long.parseLong(s);
            }
            return LocalDate.parse(s).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw HttpError.badRequest("The birthday is not a date: " + s);
        }
    }

    /** PetResponse: id, name, profile_picture, kind, breed, gender, weight, weight_group, birthday. */
    static JsonObject toJson(JsonObject row) {
        JsonObject o = new JsonObject();
        long id = row.get("id").getAsLong();
        o.addProperty("id", id);
        for (String key : new String[]{"name", "profile_picture", "kind", "breed", "gender", "weight", "birthday"}) {
            JsonElement v = row.get(key);
            if (v != null && !v.isJsonNull()) {
                o.add(key, v);
            }
        }
        if (!o.has("breed")) {
            o.addProperty("breed", "");
        }
        JsonElement w = row.get("weight");
        if (w != null && !w.isJsonNull()) {
            long grams = w.getAsLong();
            o.addProperty("weight_group", grams < 10_000 ? "small" : grams < 25_000 ? "medium" : "large");
        }
        return o;
    }
}
