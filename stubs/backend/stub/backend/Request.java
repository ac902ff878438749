// Backend stand-in written for this project (not the real server): one incoming request as the
// handlers see it: method, path, {path params}, query, headers, body, and the signed-in account
// resolved from the "Authorization: Bearer <access token>" header the app's secured OkHttp client
// sends.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    private final String method;
    private final String path;
    private final Map<String, String> params;
    private final Map<String, List<String>> query;
    private final Headers headers;
    private final byte[] body;
    private final Store store;
    private JsonElement parsed;

    Request(String method, String path, String rawQuery, Map<String, String> params, Headers headers,
            byte[] body, Store store) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.query = parseQuery(rawQuery);
        this.headers = headers;
        this.body = body;
        this.store = store;
    }

    public String method() {
        return method;
    }

    /** The path without the leading slash and the query, e.g. "api/v1/user/profile". */
    public String path() {
        return path;
    }

    public Store store() {
        return store;
    }

    /** A {name} value of the route pattern. */
    public String param(String name) {
        String v = params.get(name);
        if (v == null) {
            throw new IllegalStateException("No path param " + name);
        }
        return URLDecoder.decode(v, StandardCharsets.UTF_8);
    }

    public long longParam(String name) {
        try {
            return Long.parseLong(param(name));
        } catch (NumberFormatException e) {
            throw HttpError.badRequest("Path value '" + name + "' must be a number");
        }
    }

    /** The first value of a query parameter, or null. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public List<String> queryAll(String name) {
        List<String> values = query.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String contentType() {
        return header("Content-Type");
    }

    /** The body as JSON; 400 when it is not JSON. An empty body gives JsonNull. */
    public JsonElement jsonBody() {
        if (parsed == null) {
            String text = bodyText().trim();
            if (text.isEmpty()) {
                parsed = com.google.gson.JsonNull.INSTANCE;
            } else {
                try {
                    parsed = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw HttpError.badRequest("Body is not valid JSON");
                }
            }
        }
        return parsed;
    }

    /** The body as a JSON object; 400 when it is something else. An empty body gives {}. */
    public JsonObject json() {
        JsonElement e = jsonBody();
        if (e.isJsonNull()) {
            return new JsonObject();
        }
        if (!e.isJsonObject()) {
            throw HttpError.badRequest("Body must be a JSON object");
        }
        return e.getAsJsonObject();
    }

    /** {"data": {...}} bodies (BodyWrapper, ResponseWrapper sent as a request): the inner object. */
    public JsonObject jsonData() {
        JsonObject o = json();
        JsonElement d = o.get("data");
        if (d == null || !d.isJsonObject()) {
            throw HttpError.badRequest("Body must hold a 'data' object");
        }
        return d.getAsJsonObject();
    }

    /** "Bearer X" -> X, "Token X" -> X; the scheme is in authScheme(). Null when absent. */
    public String authToken() {
        String h = header("Authorization");
        if (h == null) {
            return null;
        }
        int space = h.indexOf(' ');
        if (space < 0) {
            return null;
        }
        String token = h.substring(space + 1).trim();
        return token.isEmpty() || "null".equals(token) ? null : token;
    }

    public String authScheme() {
        String h = header("Authorization");
        if (h == null) {
            return null;
        }
        int space = h.indexOf(' ');
        return space < 0 ? h.trim() : h.substring(0, space).trim();
    }

    /** The account of a live access token; 401 otherwise (which starts the app's token refresh). */
    public Account user() {
        Account a = optionalUser();
        if (a == null) {
            throw HttpError.unauthorized("Authentication required");
        }
        return a;
    }

    /** The account of a live access token, or null when there is none or it is not valid. */
    public Account optionalUser() {
        if (!"Bearer".equalsIgnoreCase(authScheme())) {
            return null;
        }
        String token = authToken();
        return token == null ? null : store.accountForAccessToken(token);
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            k = URLDecoder.decode(k, StandardCharsets.UTF_8);
            v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }
}
