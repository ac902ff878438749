// Backend stand-in written for this project (not the real server): a small HTTP server on the
// loopback interface that answers the app's Retrofit APIs from data held in memory (see Store).
// Tests and the start command run it in-process:
//
//     BackendServer server = new BackendServer().start();
//     ... point the app's server address at server.baseUrl()  ("http://127.0.0.1:PORT/") ...
//     server.lastEmailCode("anna@example.com");   // the code the sign-up "mailed"
//     server.stop();
//
// Each API area is one class (AuthApi, UserApi, AppApi, ...) listed in areas(); a later part adds
// its class there. A request that no route takes is answered 404 (or 405) with a JSON error and
// logged to stderr as "[backend] no route: METHOD /path", to show which endpoints are missing.
package stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {

    /** The API areas served, new for each server. A part that adds endpoints adds its area here. */
    private static List<ApiArea> areas() {
        return List.of(
                new AuthApi(),
                new UserApi(),
                new AppApi(),
                new CamerasApi(),
                new HomeApi(),
                new CameraCareApi(),
                new AnnouncementsApi(),
                new FountainApi(),
                new TrackerApi(),
                new PetsApi(),
                new PetJournalApi(),
                new LogsApi(),
                new NotificationsApi(),
                new SharingApi(),
                new SetupApi(),
                new AlexaApi(),
                new ReleaseNotesApi(),
                new PostsApi(),
                new RemoteConfigApi(),
                new TreatsApi()
        );
    }

    private final Store store = new Store();
    private final Router router = new Router();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final List<String> unrouted = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer() {
        for (ApiArea area : areas()) {
            area.register(router, store);
        }
    }

    /** Adds one more area (e.g. a test's own) before or after start. */
    public BackendServer with(ApiArea area) {
        area.register(router, store);
        return this;
    }

    /** Starts on a free loopback port. */
    public synchronized BackendServer start() {
        return start(0);
    }

    public synchronized BackendServer start(int port) {
        if (http != null) {
            return this;
        }
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot open the backend stand-in on port " + port, e);
        }
        AtomicInteger n = new AtomicInteger();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            try {
                executor.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            http = null;
            executor = null;
        }
    }

    public synchronized int port() {
        if (http == null) {
            throw new IllegalStateException("The backend stand-in is not started");
        }
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the value for the app's server address setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    // ---------------------------------------------------------------- test hooks

    /** The code of the last mail sent to this address (sign-up confirmation or password reset), or null. */
    public String lastEmailCode(String email) {
        return store.lastEmailCode(email);
    }

    /** The last sign-up confirmation code mailed to this address, or null. */
    public String lastConfirmationCode(String email) {
        Store.Email e = store.lastEmail(email, "confirmation");
        return e == null ? null : e.code;
    }

    /** The last password reset code mailed to this address, or null. */
    public String lastResetCode(String email) {
        Store.Email e = store.lastEmail(email, "reset");
        return e == null ? null : e.code;
    }

    /** A confirmed account that has accepted the terms, as if signed up long ago. Returns its id. */
    public int addUser(String email, String username, String password) {
        synchronized (store) {
            if (store.accountByEmail(email) != null || store.accountByUsername(username) != null) {
                throw new IllegalStateException("Account exists: " + email + " / " + username);
            }
            return store.createAccount(email, username, username, null, password, true, true).id;
        }
    }

    public Account account(String email) {
        return store.accountByEmail(email);
    }

    /** Makes a Google/Facebook access token stand for this person. */
    public void registerSocialToken(String provider, String accessToken, String email, String name) {
        store.registerSocialToken(provider, accessToken, email, name);
    }

    /** New terms are published: every account has to accept them again. */
    public void publishNewTerms() {
        synchronized (store) {
            for (Account a : store.accounts()) {
                a.termsAccepted = false;
            }
        }
    }

    public void setTermsAccepted(String email, boolean accepted) {
        synchronized (store) {
            Account a = store.accountByEmail(email);
            if (a == null) {
                throw new IllegalArgumentException("No account " + email);
            }
            a.termsAccepted = accepted;
        }
    }

    /**
     * A camera (the app's Cube JSON) owned by this account; "member_ids" / "friend_ids" in it
     * share it. Returns the stored row with its new "id".
     */
    public JsonObject addCamera(String ownerEmail, JsonObject cube) {
        Account a = store.accountByEmail(ownerEmail);
        if (a == null) {
            throw new IllegalArgumentException("No account " + ownerEmail);
        }
        JsonObject row = cube.deepCopy();
        row.addProperty("owner_id", a.id);
        return store.table(CamerasApi.TABLE).insert(row);
    }

    /** Publishes one entry of the services tab: {title, services: [Service...]}. */
    public void publishServiceEntry(JsonObject entry) {
        store.table("app_services").insert(entry);
    }

    /** Every access token stops working, so the app's next call refreshes its token. */
    public void expireAccessTokens() {
        store.expireAccessTokens();
    }

    public void setAccessTokenLifetime(Duration d) {
        store.setAccessTokenLifetime(d);
    }

    /** The FCM tokens the app registered for this account. */
    public List<String> pushTokens(String email) {
        Account a = store.accountByEmail(email);
        return a == null ? List.of() : store.pushTokens(a.id);
    }

    /** Tracking events received, e.g. {"action":"install_app","category":"user",...}. */
    public List<JsonObject> trackingEvents() {
        return store.trackingEvents();
    }

    /** Every request served, as "METHOD /path?query -> status", in order. */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Requests that no route took, as "METHOD /path". */
    public List<String> unroutedRequests() {
        synchronized (unrouted) {
            return new ArrayList<>(unrouted);
        }
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(java.util.Locale.ROOT);
        String rawPath = ex.getRequestURI().getRawPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        String shown = rawPath + (rawQuery == null ? "" : "?" + rawQuery);
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = Router.normalize(rawPath);
            Router.Match match = router.find(method, path);
            if (match == null) {
                Set<String> methods = router.methodsFor(path);
                unrouted.add(method + " " + rawPath);
                System.err.println("[backend] no route: " + method + " " + shown
                        + (methods.isEmpty() ? "" : " (path has " + methods + ")"));
                reply = methods.isEmpty()
                        ? Reply.error(404, "No endpoint " + method + " /" + path + " in the backend stand-in")
                        : Reply.error(405, "Method " + method + " is not allowed for /" + path);
            } else {
                Request req = new Request(method, path, rawQuery, match.params, ex.getRequestHeaders(), body, store);
                Reply r = match.handler.handle(req);
                reply = r == null ? Reply.noContent() : r;
            }
        } catch (HttpError e) {
            reply = Reply.error(e.status(), e.getMessage());
        } catch (Exception e) {
            System.err.println("[backend] " + method + " " + shown + " failed: " + e);
            e.printStackTrace();
            reply = Reply.error(500, "The backend stand-in failed: " + e);
        }
        requestLog.add(method + " " + shown + " -> " + reply.status);
        send(ex, reply);
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        try {
            if (reply.bytes != null) {
                ex.getResponseHeaders().set("Content-Type", reply.contentType);
                ex.sendResponseHeaders(reply.status, reply.bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.bytes);
                }
                return;
            }
            if (reply.body == null || reply.status == 204 || reply.status == 304) {
                ex.sendResponseHeaders(reply.status, -1);
                return;
            }
            byte[] bytes = Json.GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    /** Runs the stand-in alone: java stub.backend.BackendServer [port]. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + s.baseUrl());
        for (String route : s.router.describe()) {
            System.out.println("  " + route);
        }
        Thread.currentThread().join();
    }
}
