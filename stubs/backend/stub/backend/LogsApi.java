// Backend stand-in written for this project (not the real server): the app's log upload
// (com.symetec.GcpFileUploader, started by com.alnorel.plott.writer.gcp.GcpLogsUploadWorker), which
// goes to the app's own server address. Two steps, as with a storage service signed into by a
// service account:
//   POST token  (form: grant_type=urn:ietf:params:oauth:grant-type:jwt-bearer, assertion=<JWT>)
//        checks the RS256 JWT against the public half of the throwaway key pair generated for this
//        project (its private half is in the app's res/raw/service_account.json, no real
//        credential), its issuer, audience and expiry, and answers {"access_token", "expires_in",
//        "token_type"};
//   POST upload/storage/v1/b/{bucket}/o?uploadType=media&name=<object name>  with
//        "Authorization: Bearer <access_token>" stores the body as that object (a later upload of
//        the same name replaces it) and answers the object's {"bucket", "name", "size"}.
// Objects live in store.table("log_objects") with "bucket", "name", "size" and "content" (text).
// The old logger service (com.alnorel.logger.service.LoggingService) also sends its queued messages
// in batches:  PUT v1/logs/send  with the messages as text, one a line; each line is kept in
// store.table("log_messages") ("message"), and the answer is {"data": {"count": <lines kept>}}.
package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LogsApi implements ApiArea {

    static final String OBJECTS = "log_objects";
    static final String TOKENS = "log_upload_tokens";
    static final String MESSAGES = "log_messages";
    static final String CLIENT_EMAIL = "log-uploader@alnorel-logs-standin.iam.example";
    static final long TOKEN_LIFETIME_SECONDS = 3600;
    /** Public half of the throwaway RSA key generated for this project (see the file comment). */
    static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjBVjHzoK+Er/taFtXKACtWz/f9rPlSSxe7CWR7cCxGk+SI3veZWqxB9N1l9WGy5W8i96+sFzD53x1zOUdTpnh1Buyg29zG4Ql3uh/UJAwPb2xjaepKqYExUa5KK199I4KzWvsEwBdPJJsGTaEYW7Il5WYztBQa8dNTj+v+oK5V7IJtsMrg7kKSh8kcZ1HL5UD+5Bsx5xdb0n0JK7IkCD5ZyYv9hKteP6Lu1/cjjhLfDTRP0a07iVSb0MnFUXeXBRDWy13768OmOV4RZgMb2MmurSFhvHttK7GwPwDiXYdKSwX2ULixb9ZZRBtnEkp9oRGw3tBiAOL5NM9poOzDwFtQIDAQAB";

    @Override
    public void register(Router r, Store store) {
        r.post("token", this::token);
        r.post("upload/storage/v1/b/{bucket}/o", this::upload);
        r.put("v1/logs/send", this::send);
    }

    /** The messages of the logs API, oldest first (a test hook). */
    public static List<JsonObject> messages(Store store) {
        return store.table(MESSAGES).list();
    }

    private Reply send(Request req) {
        int count = 0;
        for (String line : req.bodyText().split("\n")) {
            if (!line.isBlank()) {
                JsonObject row = new JsonObject();
                row.addProperty("message", line);
                req.store().table(MESSAGES).insert(row);
                count++;
            }
        }
        if (count == 0) {
            throw HttpError.badRequest("no messages");
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", count);
        return Reply.data(out);
    }

    /** The uploaded log objects, oldest first (a test hook). */
    public static List<JsonObject> objects(Store store) {
        return store.table(OBJECTS).list();
    }

    private Reply token(Request req) throws Exception {
        Map<String, String> form = form(req.bodyText());
        if (!"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(form.get("grant_type"))) {
            throw HttpError.badRequest("unsupported grant_type");
        }
        String jwt = form.get("assertion");
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length != 3) {
            throw HttpError.badRequest("assertion must be a JWT");
        }
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(publicKey());
        verifier.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
        if (!verifier.verify(Base64.getUrlDecoder().decode(parts[2]))) {
            throw HttpError.unauthorized("invalid JWT signature");
        }
        JsonObject header = JsonParser.parseString(decode(parts[0])).getAsJsonObject();
        JsonObject claims = JsonParser.parseString(decode(parts[1])).getAsJsonObject();
        if (!"RS256".equals(Json.string(header, "alg"))) {
            throw HttpError.badRequest("alg must be RS256");
        }
        if (!CLIENT_EMAIL.equals(Json.string(claims, "iss"))) {
            throw HttpError.unauthorized("unknown service account");
        }
        long nowSeconds = req.store().now() / 1000;
        if (!claims.has("exp") || claims.get("exp").getAsLong() <= nowSeconds) {
            throw HttpError.unauthorized("JWT expired");
        }
        if (Json.string(claims, "aud") == null) {
            throw HttpError.badRequest("JWT has no audience");
        }
        String token = "log-" + Store.newCode(8) + Store.newCode(8);
        JsonObject row = new JsonObject();
        row.addProperty("token", token);
        row.addProperty("expires_at", nowSeconds + TOKEN_LIFETIME_SECONDS);
        req.store().table(TOKENS).insert(row);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", token);
        out.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        out.addProperty("token_type", "Bearer");
        return Reply.raw(out);
    }

    private Reply upload(Request req) {
        String auth = req.header("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        long nowSeconds = req.store().now() / 1000;
        boolean valid = token != null && !req.store().table(TOKENS).find(row ->
                token.equals(Json.string(row, "token")) && row.get("expires_at").getAsLong() > nowSeconds).isEmpty();
        if (!valid) {
            throw HttpError.unauthorized("a valid access token is required");
        }
        if (!"media".equals(req.query("uploadType"))) {
            throw HttpError.badRequest("uploadType must be media");
        }
        String name = req.query("name");
        if (name == null || name.isEmpty()) {
            throw HttpError.badRequest("name is required");
        }
        String bucket = req.param("bucket");
        Table objects = req.store().table(OBJECTS);
        objects.deleteWhere(row -> bucket.equals(Json.string(row, "bucket")) && name.equals(Json.string(row, "name")));
        JsonObject row = new JsonObject();
        row.addProperty("bucket", bucket);
        row.addProperty("name", name);
        row.addProperty("size", req.body().length);
        row.addProperty("content", req.bodyText());
        objects.insert(row);
        JsonObject out = new JsonObject();
        out.addProperty("bucket", bucket);
        out.addProperty("name", name);
        out.addProperty("size", String.valueOf(req.body().length));
        return Reply.raw(out);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static String decode(String part) {
        return new String(Base64.getUrlDecoder().decode(part), StandardCharsets.UTF_8);
    }

    private static PublicKey publicKey() throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
    }
}
