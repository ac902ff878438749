// Backend stand-in written for this project (not the real server): one user account held in
// memory. toProfileJson() gives the shape of the app's core.network.entity.user.UserProfile
// (id, email, username, name, phone, agreed_with_last_terms, gender, profile_picture, cover_photo,
// location, birthday, features, timezone). Read and change it through Store, which locks.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Account {

    private static final SecureRandom RANDOM = new SecureRandom();

    public final int id;
    public String email;
    public String username;
    public String name;
    public String phone;
    public boolean confirmed;
    public boolean termsAccepted;
    public String gender;
    public String profilePicture;
    public String coverPhoto;
    public String location;
    public String birthday;
    public String timezone;
    public final List<String> features = new ArrayList<>();
    /** Pending e-mail confirmation code (4 digits, as the app's code field takes), or null. */
    public String confirmationCode;
    /** Pending password reset code, or null. */
    public String resetCode;
    /** Social sign-ins linked to this account: provider ("google", "facebook") -> subject. */
    public final Map<String, String> linkedSocial = new LinkedHashMap<>();
    public final long createdAtMillis;

    private String passwordSalt;
    private String passwordHash;

    Account(int id, long createdAtMillis) {
        this.id = id;
        this.createdAtMillis = createdAtMillis;
    }

    public boolean hasPassword() {
        return passwordHash != null;
    }

    void setPassword(String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        passwordSalt = HexFormat.of().formatHex(salt);
        passwordHash = hash(passwordSalt, password);
    }

    public boolean checkPassword(String password) {
        return password != null && passwordHash != null
                && MessageDigest.isEqual(
                        passwordHash.getBytes(StandardCharsets.UTF_8),
                        hash(passwordSalt, password).getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt.getBytes(StandardCharsets.UTF_8));
            md.update(password.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The UserProfile JSON. self=false leaves out the private fields (e-mail, phone, timezone). */
    public JsonObject toProfileJson(boolean self) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        if (self) {
            o.addProperty("email", email);
        }
        o.addProperty("username", username);
        o.addProperty("name", name);
        if (self) {
            o.addProperty("phone", phone);
        }
        o.addProperty("agreed_with_last_terms", termsAccepted);
        o.addProperty("gender", gender);
        o.addProperty("profile_picture", profilePicture);
        o.addProperty("cover_photo", coverPhoto);
        o.addProperty("location", location);
        o.addProperty("birthday", birthday);
        JsonArray f = new JsonArray();
        features.forEach(f::add);
        o.add("features", f);
        if (self) {
            o.addProperty("timezone", timezone);
        }
        return o;
    }

    @Override
    public String toString() {
        return "Account{id=" + id + ", email=" + email + ", username=" + username
                + ", confirmed=" + confirmed + ", terms=" + termsAccepted + "}";
    }
}
