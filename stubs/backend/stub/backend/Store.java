// Backend stand-in written for this project (not the real server): everything the server knows,
// held in memory for the life of one BackendServer: accounts, sign-in sessions and their tokens,
// the e-mails it "sent" (no mail goes out; tests read the codes from here), social sign-in
// identities, push (FCM) tokens, statistics / tracking / metrics events, the server-side app
// configuration, and generic tables (table("pets"), table("devices"), ...) for the later API areas.
// All methods lock on the store; a handler that changes an Account does so inside
// synchronized (store) { ... }.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class Store {

    /** A sign-in: login, sign-up or social sign-in makes one; logout revokes its tokens. */
    public static final class Session {
        public final long id;
        public final int accountId;
        public final String oldToken;
        final List<String> tokens = new ArrayList<>();
        public boolean revoked;

        Session(long id, int accountId, String oldToken) {
            this.id = id;
            this.accountId = accountId;
            this.oldToken = oldToken;
        }
    }

    /** A mail the server would have sent. kind: "confirmation" or "reset". */
    public static final class Email {
        public final String to;
        public final String kind;
        public final String code;
        public final long sentAtMillis;

        Email(String to, String kind, String code, long sentAtMillis) {
            this.to = to;
            this.kind = kind;
            this.code = code;
            this.sentAtMillis = sentAtMillis;
        }

        @Override
        public String toString() {
            return "Email{to=" + to + ", kind=" + kind + ", code=" + code + "}";
        }
    }

    /** Who a social access token stands for. */
    public static final class SocialIdentity {
        public final String provider;
        public final String subject;
        public final String email;
        public final String name;

        public SocialIdentity(String provider, String subject, String email, String name) {
            this.provider = provider;
            this.subject = subject;
            this.email = email;
            this.name = name;
        }
    }

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Clock clock = Clock.systemUTC();
    private long clockOffsetMillis;

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private int nextAccountId = 1;
    private final Map<Long, Session> sessions = new LinkedHashMap<>();
    private long nextSessionId = 1;
    private final Map<String, Tokens.Token> tokens = new LinkedHashMap<>();
    private final Tokens tokenFactory = new Tokens();
    private long accessTokenLifetimeMillis = Duration.ofHours(1).toMillis();
    private long refreshTokenLifetimeMillis = Duration.ofDays(90).toMillis();

    private final List<Email> outbox = new ArrayList<>();
    private final Map<String, SocialIdentity> socialTokens = new LinkedHashMap<>();

    /** account id -> FCM token -> the DeviceTokenBody last sent with it. */
    private final Map<Integer, Map<String, JsonObject>> pushTokens = new LinkedHashMap<>();
    private final List<JsonObject> statistics = new ArrayList<>();
    private final List<JsonObject> trackingEvents = new ArrayList<>();
    private final List<JsonObject> metrics = new ArrayList<>();

    private JsonObject commonConfig = defaultCommonConfig();
    private final Map<Integer, JsonObject> userConfigs = new LinkedHashMap<>();
    private final Map<String, Table> tables = new LinkedHashMap<>();

    // ---------------------------------------------------------------- time

    /** Milliseconds since the epoch (wall clock, plus what advanceClock added). */
    public synchronized long now() {
        return clock.millis() + clockOffsetMillis;
    }

    /** Moves the server's clock forward (tests of token expiry). */
    public synchronized void advanceClock(Duration d) {
        clockOffsetMillis += d.toMillis();
    }

    public synchronized void setAccessTokenLifetime(Duration d) {
        accessTokenLifetimeMillis = d.toMillis();
    }

    // ---------------------------------------------------------------- accounts

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    static String norm(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    public synchronized Account createAccount(String email, String username, String name, String phone,
                                              String password, boolean confirmed, boolean termsAccepted) {
        Account a = new Account(nextAccountId++, now());
        a.email = email == null ? null : email.trim();
        a.username = username;
        a.name = name;
        a.phone = phone;
        if (password != null) {
            a.setPassword(password);
        }
        a.confirmed = confirmed;
        a.termsAccepted = termsAccepted;
        accounts.put(a.id, a);
        return a;
    }

    public synchronized Account account(int id) {
        return accounts.get(id);
    }

    public synchronized Account accountByEmail(String email) {
        String e = norm(email);
        if (e == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (e.equals(norm(a.email))) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountByUsername(String username) {
        String u = norm(username);
        if (u == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (u.equals(norm(a.username))) {
                return a;
            }
        }
        return null;
    }

    /** By e-mail, else by username (the app's sign-in and reset fields take either). */
    public synchronized Account accountByLogin(String emailOrUsername) {
        Account a = accountByEmail(emailOrUsername);
        return a != null ? a : accountByUsername(emailOrUsername);
    }

    public synchronized Account accountBySocial(String provider, String subject) {
        for (Account a : accounts.values()) {
            if (subject != null && subject.equals(a.linkedSocial.get(provider))) {
                return a;
            }
        }
        return null;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** True when another account than exceptId uses this username (case-insensitive). */
    public synchronized boolean usernameTaken(String username, int exceptId) {
        Account a = accountByUsername(username);
        return a != null && a.id != exceptId;
    }

    /** A free username made from a wish (e-mail local part, name): "anna", "anna2", ... */
    public synchronized String freeUsername(String wish) {
        String base = wish == null ? "" : wish.replaceAll("[^A-Za-z0-9_.]", "");
        if (base.isEmpty()) {
            base = "user";
        }
        String candidate = base;
        for (int i = 2; accountByUsername(candidate) != null; i++) {
            candidate = base + i;
        }
        return candidate;
    }

    public synchronized void setPassword(Account a, String password) {
        a.setPassword(password);
    }

    /** Removes the account, its sessions, push tokens, config, and its rows in every table. */
    public synchronized void deleteAccount(int id) {
        revokeSessions(id, -1);
        accounts.remove(id);
        pushTokens.remove(id);
        userConfigs.remove(id);
        for (Table t : tables.values()) {
            t.deleteWhere(row -> Table.isOwnedBy(row, id));
        }
    }

    // ---------------------------------------------------------------- sessions and tokens

    public synchronized Session newSession(Account a) {
        String old = tokenFactory.newOldToken();
        Session s = new Session(nextSessionId++, a.id, old);
        sessions.put(s.id, s);
        addToken(new Tokens.Token(old, Tokens.Kind.OLD, a.id, s.id, now(), Long.MAX_VALUE), s);
        return s;
    }

    public synchronized Session session(long id) {
        return sessions.get(id);
    }

    /** Issues a new token of this kind in the session. */
    public synchronized Tokens.Token issue(Session s, Tokens.Kind kind) {
        Account a = accounts.get(s.accountId);
        long now = now();
        final String audience;
        final long expires;
        switch (kind) {
            case ACCESS:
                audience = "app_access";
                expires = now + accessTokenLifetimeMillis;
                break;
            case REFRESH:
                audience = "app_refresh";
                expires = now + refreshTokenLifetimeMillis;
                break;
            case TRACKER_REFRESH:
                audience = "mstr_refresh";
                expires = now + Duration.ofDays(3650).toMillis();
                break;
            default:
                throw new IllegalArgumentException("Old tokens come with the session");
        }
        String value = tokenFactory.newJwt(audience, a, s.id, now, expires, trackerDevices(a));
        Tokens.Token t = new Tokens.Token(value, kind, a.id, s.id, now, expires);
        addToken(t, s);
        return t;
    }

    private void addToken(Tokens.Token t, Session s) {
        tokens.put(t.value, t);
        s.tokens.add(t.value);
    }

    /** The tracker devices listed in the tracker token's "d" claim: rows of table "tracker_token_devices" (owner_id = the account; the tracker part fills it). */
    private JsonArray trackerDevices(Account a) {
        Table t = tables.get("tracker_token_devices");
        JsonArray out = new JsonArray();
        if (t != null) {
            for (JsonObject row : t.ownedBy(a.id)) {
                JsonObject d = row.deepCopy();
                d.remove("owner_id");
                d.remove("id");
                out.add(d);
            }
        }
        return out;
    }

    /** The token if it is known, not revoked and not expired; else null. */
    public synchronized Tokens.Token liveToken(String value) {
        Tokens.Token t = value == null ? null : tokens.get(value);
        if (t == null || !t.isLive(now())) {
            return null;
        }
        Session s = sessions.get(t.sessionId);
        if (s == null || s.revoked || !accounts.containsKey(t.accountId)) {
            return null;
        }
        return t;
    }

    public synchronized Account accountForAccessToken(String value) {
        Tokens.Token t = liveToken(value);
        return t != null && t.kind == Tokens.Kind.ACCESS ? accounts.get(t.accountId) : null;
    }

    /** Signs out one session: its tokens stop working. */
    public synchronized void revokeSession(long sessionId) {
        Session s = sessions.get(sessionId);
        if (s != null) {
            s.revoked = true;
            for (String v : s.tokens) {
                Tokens.Token t = tokens.get(v);
                if (t != null) {
                    t.revoked = true;
                }
            }
        }
    }

    /** Signs out every session of the account except keepSessionId (-1: all). */
    public synchronized void revokeSessions(int accountId, long keepSessionId) {
        for (Session s : sessions.values()) {
            if (s.accountId == accountId && s.id != keepSessionId) {
                revokeSession(s.id);
            }
        }
    }

    /** Every access token issued so far stops working (the app then refreshes with its refresh token). */
    public synchronized void expireAccessTokens() {
        long now = now();
        for (Tokens.Token t : tokens.values()) {
            if (t.kind == Tokens.Kind.ACCESS && t.expiresAtMillis > now) {
                t.expiresAtMillis = now;
            }
        }
    }

    /**
     * The app's LoginResponse for a session: {"token", "access_token", "refresh_token",
     * "confirmed_email"}, with a new access and refresh token.
     */
    public synchronized JsonObject loginResponse(Session s) {
        Account a = accounts.get(s.accountId);
        JsonObject o = new JsonObject();
        o.addProperty("token", s.oldToken);
        o.addProperty("access_token", issue(s, Tokens.Kind.ACCESS).value);
        o.addProperty("refresh_token", issue(s, Tokens.Kind.REFRESH).value);
        o.addProperty("confirmed_email", a.confirmed);
        return o;
    }

    // ---------------------------------------------------------------- e-mail codes

    /** A random code of that many digits, with no leading zero (the app reads the code as an Int). */
    public static String newCode(int digits) {
        int low = (int) Math.pow(10, digits - 1);
        return Integer.toString(low + RANDOM.nextInt(9 * low));
    }

    public synchronized void sendEmail(String to, String kind, String code) {
        outbox.add(new Email(to, kind, code, now()));
    }

    public synchronized List<Email> sentEmails() {
        return new ArrayList<>(outbox);
    }

    /** The code of the last mail (any kind) sent to this address, or null. */
    public synchronized String lastEmailCode(String email) {
        Email e = lastEmail(email, null);
        return e == null ? null : e.code;
    }

    /** The last mail sent to this address, of this kind (null: any kind), or null. */
    public synchronized Email lastEmail(String email, String kind) {
        String to = norm(email);
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Email e = outbox.get(i);
            if (to != null && to.equals(norm(e.to)) && (kind == null || kind.equals(e.kind))) {
                return e;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- social sign-in

    /** Makes a social access token stand for this person (what Google/Facebook would answer). */
    public synchronized void registerSocialToken(String provider, String accessToken, String email, String name) {
        String p = norm(provider);
        socialTokens.put(p + " " + accessToken, new SocialIdentity(p, "token:" + accessToken, email, name));
    }

    /**
     * Who the token stands for: a token given to registerSocialToken, else a JWT (such as a Google
     * ID token) whose payload holds "email" (and "sub", "name"). Null when neither.
     */
    public synchronized SocialIdentity resolveSocialToken(String provider, String accessToken) {
        String p = norm(provider);
        if (accessToken == null || accessToken.isEmpty()) {
            return null;
        }
        SocialIdentity known = socialTokens.get(p + " " + accessToken);
        if (known != null) {
            return known;
        }
        JsonObject payload = Tokens.decodeJwtPayload(accessToken);
        if (payload == null) {
            return null;
        }
        String email = Json.string(payload, "email");
        if (!isValidEmail(email)) {
            return null;
        }
        String sub = Json.string(payload, "sub");
        return new SocialIdentity(p, sub != null ? sub : "email:" + norm(email), email, Json.string(payload, "name"));
    }

    // ---------------------------------------------------------------- events

    public synchronized void putPushToken(int accountId, JsonObject body) {
        String token = Json.string(body, "token");
        pushTokens.computeIfAbsent(accountId, k -> new LinkedHashMap<>()).put(token, body.deepCopy());
    }

    /** The FCM tokens registered for the account, in the order first sent. */
    public synchronized List<String> pushTokens(int accountId) {
        Map<String, JsonObject> m = pushTokens.get(accountId);
        return m == null ? Collections.emptyList() : new ArrayList<>(m.keySet());
    }

    /** Every FCM token of every account: the targets a push sender would use. */
    public synchronized Map<Integer, List<String>> allPushTokens() {
        Map<Integer, List<String>> out = new LinkedHashMap<>();
        pushTokens.forEach((k, v) -> out.put(k, new ArrayList<>(v.keySet())));
        return out;
    }

    public synchronized void addStatistic(JsonObject e) {
        statistics.add(e);
    }

    public synchronized List<JsonObject> statistics() {
        return new ArrayList<>(statistics);
    }

    public synchronized void addTrackingEvent(JsonObject e) {
        trackingEvents.add(e);
    }

    public synchronized List<JsonObject> trackingEvents() {
        return new ArrayList<>(trackingEvents);
    }

    public synchronized void addMetric(JsonObject e) {
        metrics.add(e);
    }

    public synchronized List<JsonObject> metrics() {
        return new ArrayList<>(metrics);
    }

    // ---------------------------------------------------------------- configuration

    public synchronized JsonObject commonConfig() {
        return commonConfig.deepCopy();
    }

    public synchronized void setCommonConfig(JsonObject config) {
        commonConfig = config.deepCopy();
    }

    /** The user's config cards (rating / feedback / survey); empty lists until set. */
    public synchronized JsonObject userConfig(int accountId) {
        JsonObject c = userConfigs.get(accountId);
        if (c == null) {
            c = new JsonObject();
            c.add("rating", new JsonArray());
            c.add("feedback", new JsonArray());
            c.add("survey", new JsonArray());
        }
        return c.deepCopy();
    }

    public synchronized void setUserConfig(int accountId, JsonObject config) {
        userConfigs.put(accountId, config.deepCopy());
    }

    // ---------------------------------------------------------------- tables

    /** The named table, made on first use; ids start at 1. */
    public synchronized Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table(n, 1));
    }

    /** The server's app configuration (ApplicationConfig), at the values the app itself defaults to. */
    private static JsonObject defaultCommonConfig() {
        String json = "{"
                + "\"calls\":{"
                + "\"poorConnectionAlertBitrateThreshold\":100000,"
                + "\"initialBitrate\":1000000,"
                + "\"adaptiveVideoSettings\":{\"minimumBitrate\":100000,\"minimumAnalyzeTime\":7000,"
                + "\"criticalPacketLossPercentage\":0.18},"
                + "\"bandwidthEstimations\":{"
                + "\"p2p\":{\"rtt\":[{\"rtt\":0,\"bandwidth\":800000}]},"
                + "\"nat\":{\"rtt\":[{\"rtt\":0,\"bandwidth\":650000}]},"
                + "\"relay\":{\"rtt\":[{\"rtt\":0,\"bandwidth\":500000},{\"rtt\":700,\"bandwidth\":100000}]}}"
                + "},"
                + "\"videobitrates\":{\"h264\":["
                + "{\"res\":{\"w\":1280,\"h\":720},\"fps\":15,\"min_bitrate\":800000},"
                + "{\"res\":{\"w\":1280,\"h\":720},\"fps\":10,\"min_bitrate\":700000},"
                + "{\"res\":{\"w\":1024,\"h\":576},\"fps\":8,\"min_bitrate\":500000},"
                + "{\"res\":{\"w\":640,\"h\":360},\"fps\":10,\"min_bitrate\":300000},"
                + "{\"res\":{\"w\":320,\"h\":180},\"fps\":5,\"min_bitrate\":100000},"
                + "{\"res\":{\"w\":160,\"h\":90},\"fps\":5,\"min_bitrate\":50000}]},"
                + "\"sharing\":{\"public_minutes\":30},"
                + "\"maximum_cameras_per_account\":12,"
                + "\"log_pushes\":false"
                + "}";
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
