package com.hl.symetec;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.alnorel.android.R;
import com.alnorel.logger.model.GCPOAuth2Token;
import com.alnorel.logger.network.GCPAuthApi;
import com.alnorel.logger.network.GCPStorageApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.symetec.ServiceAccount;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import retrofit2.Response;

/**
 * Stores a log message as an object of the logs bucket, signed in with the app's service account
 * (res/raw/service_account): the signed JWT buys an access token, kept until shortly before it
 * expires.
 */
public final class GcpLogUploader implements LogSendTask.Sender {

    private static final String SCOPE = "https://www.googleapis.com/auth/devstorage.read_write";

    private final Context context;
    private final GCPAuthApi authApi;
    private final GCPStorageApi storageApi;
    private final Gson gson = new Gson();
    private String accessToken;
    private long accessTokenExpiresAtMs;

    public GcpLogUploader(Context context, GCPAuthApi authApi, GCPStorageApi storageApi) {
        this.context = context.getApplicationContext();
        this.authApi = authApi;
        this.storageApi = storageApi;
    }

    @Override
    public synchronized boolean send(String message) {
        try {
            String name = "messages/" + System.currentTimeMillis() + ".json";
            return storageApi.upload("media", name, "Bearer " + token(), new LogBody(message))
                    .execute().isSuccessful();
        } catch (Exception e) {
            Log.e("GcpLogUploader", "Failed to upload a log message", e);
            return false;
        }
    }

    private String token() throws Exception {
        long now = System.currentTimeMillis();
        if (accessToken != null && now < accessTokenExpiresAtMs - 60_000L) {
            return accessToken;
        }
        Response<GCPOAuth2Token> response = authApi
                .token("urn:ietf:params:oauth:grant-type:jwt-bearer", signedJwt(serviceAccount(), now / 1000))
                .execute();
        GCPOAuth2Token token = response.body();
        if (!response.isSuccessful() || token == null) {
            throw new IllegalStateException("Token request failed: HTTP " + response.code());
        }
        accessToken = token.getAccess_token();
        accessTokenExpiresAtMs = now + token.getExpires_in() * 1000L;
        return accessToken;
    }

    private ServiceAccount serviceAccount() throws Exception {
        try (InputStream in = context.getResources().openRawResource(R.raw.service_account)) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            return gson.fromJson(new String(bytes, StandardCharsets.UTF_8), ServiceAccount.class);
        }
    }

    private String signedJwt(ServiceAccount account, long nowSeconds) throws Exception {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "RS256");
        header.addProperty("typ", "JWT");
        header.addProperty("kid", account.getPrivateKeyId());
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", account.getClientEmail());
        claims.addProperty("scope", SCOPE);
        claims.addProperty("aud", account.getTokenUri());
        claims.addProperty("iat", nowSeconds);
        claims.addProperty("exp", nowSeconds + 3600);
        String signingInput = base64Url(gson.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + base64Url(gson.toJson(claims).getBytes(StandardCharsets.UTF_8));
        String key = account.getPrivateKey()
                .replace("-----BEGIN PRIVATE KEY-----", "")
                .replace("-----END PRIVATE KEY-----", "")
                .replaceAll("\\s", "");
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
        signature.update(signingInput.getBytes(StandardCharsets.US_ASCII));
        return signingInput + "." + base64Url(signature.sign());
    }

    private static String base64Url(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
