// Backend stand-in written for this project (not the real server): the sign-in area, i.e. the
// app's core.network.PublicApi (register, code-confirm, login, resetting/send-email,
// register/username/check, facebook/login, google/login) and AuthenticationApi /
// NewPrivateApi.getTrackerToken (token/refresh). Failures answer the way the app reads them:
// 409 = e-mail in use / username taken / social account needs merging (LoginPresenter,
// AuthErrorHandler, UsernameRepositoryImpl, LoginUseCase), other refusals 400/401/404 with
// {"code","message","errors"} whose first "errors" entry the app's ErrorHandler shows.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AuthApi implements ApiArea {

    @Override
    public void register(Router r, Store store) {
        r.post("api/v1/register", this::registerUser);
        r.post("api/v1/register/code-confirm", this::confirmCode);
        r.post("api/v1/register/username/check", this::checkUsername);
        r.post("api/v1/login", this::login);
        r.post("api/v1/resetting/send-email", this::sendResetEmail);
        // Not called by the app (the reset link opens the web site); the web page's stand-in, for tests.
        r.post("api/v1/resetting/reset", this::resetPassword);
        r.post("api/v1/google/login", req -> socialLogin(req, "google"));
        r.post("api/v1/facebook/login", req -> socialLogin(req, "facebook"));
        r.post("api/v1/token/refresh", this::refreshToken);
    }

    /**
     * AuthCredentials {email, password, username, name, phone}. A new account is unconfirmed: the
     * answer is RegisterResponse {token, confirmed_email:false} (legacy token only, no JWTs), and a
     * 4-digit code is mailed. Signing up again for an address that is still unconfirmed replaces
     * that sign-up and mails a new code (the app's "resend code" does exactly that). The sign-up
     * screen shows the terms, so the account has accepted them.
     */
    private Reply registerUser(Request req) {
        JsonObject body = req.json();
        String email = trimmed(Json.string(body, "email"));
        String password = Json.string(body, "password");
        String username = trimmed(Json.string(body, "username"));
        String name = trimmed(Json.string(body, "name"));
        String phone = trimmed(Json.string(body, "phone"));
        if (!Store.isValidEmail(email)) {
            throw HttpError.badRequest("Please enter a valid e-mail address");
        }
        if (password == null || password.isEmpty()) {
            throw HttpError.badRequest("Please enter a password");
        }
        if (username == null || username.isEmpty()) {
            throw HttpError.badRequest("Please enter a user name");
        }
        Store store = req.store();
        synchronized (store) {
            Account existing = store.accountByEmail(email);
            if (existing != null && existing.confirmed) {
                throw HttpError.conflict("This e-mail is already in use");
            }
            if (store.usernameTaken(username, existing == null ? -1 : existing.id)) {
                throw HttpError.badRequest("This user name is already taken");
            }
            Account a;
            if (existing != null) {
                a = existing;
                store.revokeSessions(a.id, -1);
                a.username = username;
                a.name = name;
                a.phone = phone;
                store.setPassword(a, password);
            } else {
                a = store.createAccount(email, username, name, phone, password, false, true);
            }
            a.termsAccepted = true;
            a.confirmationCode = Store.newCode(4);
            store.sendEmail(a.email, "confirmation", a.confirmationCode);
            Store.Session s = store.newSession(a);
            JsonObject out = new JsonObject();
            out.addProperty("token", s.oldToken);
            out.addProperty("confirmed_email", false);
            return Reply.created(out);
        }
    }

    /**
     * "Authorization: Token <legacy token from register>", body {code: int}. Right code: the
     * account is confirmed and the answer is LoginResponse with the JWTs. Wrong code: 400.
     */
    private Reply confirmCode(Request req) {
        Store store = req.store();
        synchronized (store) {
            Tokens.Token t = store.liveToken(req.authToken());
            if (t == null || t.kind != Tokens.Kind.OLD) {
                throw HttpError.unauthorized("Your sign-up session has expired, please sign up again");
            }
            Account a = store.account(t.accountId);
            Long code = Json.number(req.json(), "code");
            if (code == null) {
                throw HttpError.badRequest("Please enter the confirmation code");
            }
            if (!a.confirmed) {
                if (a.confirmationCode == null || !a.confirmationCode.equals(Long.toString(code))) {
                    throw HttpError.badRequest("The confirmation code is wrong");
                }
                a.confirmed = true;
                a.confirmationCode = null;
            }
            return Reply.data(store.loginResponse(store.session(t.sessionId)));
        }
    }

    /** {username}: 204 when free, 409 when an account has it as user name or e-mail. */
    private Reply checkUsername(Request req) {
        String username = trimmed(Json.string(req.json(), "username"));
        if (username == null || username.isEmpty()) {
            throw HttpError.badRequest("Please enter a user name");
        }
        Store store = req.store();
        if (store.accountByUsername(username) != null || store.accountByEmail(username) != null) {
            throw HttpError.conflict("This user name is already taken");
        }
        return Reply.noContent();
    }

    /**
     * AuthCredentials {email, password, account_linking?}. The e-mail field may hold the user name
     * too. Wrong e-mail or password: 401 "Wrong e-mail or password". Unconfirmed: 403. Success:
     * LoginResponse; each account_linking entry {type, access_token} that resolves links that
     * social sign-in to the account (the app sends it after a 409 merge answer).
     */
    private Reply login(Request req) {
        JsonObject body = req.json();
        String email = trimmed(Json.string(body, "email"));
        String password = Json.string(body, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw HttpError.badRequest("Please enter your e-mail and password");
        }
        Store store = req.store();
        synchronized (store) {
            Account a = store.accountByLogin(email);
            if (a == null || !a.checkPassword(password)) {
                throw HttpError.unauthorized("Wrong e-mail or password");
            }
            if (!a.confirmed) {
                throw HttpError.forbidden("Your e-mail address is not confirmed yet: sign up again to get a new code");
            }
            JsonElement links = body.get("account_linking");
            if (links != null && links.isJsonArray()) {
                for (JsonElement link : links.getAsJsonArray()) {
                    if (!link.isJsonObject()) {
                        continue;
                    }
                    String type = Json.string(link.getAsJsonObject(), "type");
                    String token = Json.string(link.getAsJsonObject(), "access_token");
                    Store.SocialIdentity id = type == null ? null : store.resolveSocialToken(type, token);
                    if (id != null && store.accountBySocial(id.provider, id.subject) == null) {
                        a.linkedSocial.put(id.provider, id.subject);
                    }
                }
            }
            return Reply.data(store.loginResponse(store.newSession(a)));
        }
    }

    /**
     * {username: the e-mail typed on the sign-in screen}. Mails a 6-digit reset code: 204.
     * No such account: 404.
     */
    private Reply sendResetEmail(Request req) {
        String login = trimmed(Json.string(req.json(), "username"));
        if (login == null || login.isEmpty()) {
            throw HttpError.badRequest("Please enter your e-mail address");
        }
        Store store = req.store();
        synchronized (store) {
            Account a = store.accountByLogin(login);
            if (a == null || a.email == null) {
                throw HttpError.notFound("There is no account with this e-mail address");
            }
            a.resetCode = Store.newCode(6);
            store.sendEmail(a.email, "reset", a.resetCode);
            return Reply.noContent();
        }
    }

    /**
     * {email, code, password}: sets the password when the code is the last one mailed (then used
     * up), signs out every session, and confirms the address (the mail reached it). 204.
     */
    private Reply resetPassword(Request req) {
        JsonObject body = req.json();
        String email = trimmed(Json.string(body, "email"));
        String code = trimmed(Json.string(body, "code"));
        String password = Json.string(body, "password");
        if (password == null || password.isEmpty()) {
            throw HttpError.badRequest("Please enter a new password");
        }
        Store store = req.store();
        synchronized (store) {
            Account a = store.accountByLogin(email);
            if (a == null || a.resetCode == null || !a.resetCode.equals(code)) {
                throw HttpError.badRequest("The reset code is wrong or has expired");
            }
            store.setPassword(a, password);
            a.resetCode = null;
            a.confirmed = true;
            a.confirmationCode = null;
            store.revokeSessions(a.id, -1);
            return Reply.noContent();
        }
    }

    /**
     * AuthCredentials {access_token}. Stand-in for Google/Facebook: the token stands for the person
     * given to BackendServer.registerSocialToken, or is a JWT (a Google ID token) whose payload
     * holds "email". Unresolvable token: 401. Known social sign-in: signs in. Else an account
     * with that e-mail that has a password: 409 (the app then asks for the password and sends the
     * token in account_linking). Else a new confirmed account is made from the e-mail (terms not
     * yet accepted: the splash asks).
     */
    private Reply socialLogin(Request req, String provider) {
        String token = Json.string(req.json(), "access_token");
        Store store = req.store();
        synchronized (store) {
            Store.SocialIdentity id = store.resolveSocialToken(provider, token);
            if (id == null) {
                throw HttpError.unauthorized("Could not sign in with " + title(provider) + ": the token is not valid");
            }
            Account a = store.accountBySocial(provider, id.subject);
            if (a == null) {
                Account byEmail = store.accountByEmail(id.email);
                if (byEmail != null && byEmail.confirmed && byEmail.hasPassword()) {
                    throw HttpError.conflict("An account with " + byEmail.email + " already exists. Sign in with your"
                            + " password to connect your " + title(provider) + " account.");
                }
                if (byEmail != null) {
                    a = byEmail;
                    a.confirmed = true;
                    a.confirmationCode = null;
                } else {
                    String local = id.email.substring(0, id.email.indexOf('@'));
                    a = store.createAccount(id.email, store.freeUsername(local),
                            id.name != null ? id.name : local, null, null, true, false);
                }
                a.linkedSocial.put(provider, id.subject);
            }
            return Reply.data(store.loginResponse(store.newSession(a)));
        }
    }

    /**
     * JwtTokenRequest {provider:"jwt", audience}. The Authorization header carries the credential:
     * "Token <legacy>" or "Bearer <refresh>" for app_refresh and app_access, "Bearer <access or
     * refresh>" for mstr_refresh. Answer JwtTokenResponse {token, type}. A dead, unknown or wrong
     * kind of token, or an unconfirmed account: 401 (the app then signs out).
     */
    private Reply refreshToken(Request req) {
        JsonObject body = req.json();
        String provider = Json.string(body, "provider");
        String audience = Json.string(body, "audience");
        if (provider != null && !"jwt".equals(provider)) {
            throw HttpError.badRequest("Unknown token provider " + provider);
        }
        Store store = req.store();
        synchronized (store) {
            Tokens.Token t = store.liveToken(req.authToken());
            if (t == null) {
                throw HttpError.unauthorized("The token is not valid");
            }
            boolean legacy = "Token".equalsIgnoreCase(req.authScheme());
            if (legacy != (t.kind == Tokens.Kind.OLD)) {
                throw HttpError.unauthorized("The token is not valid");
            }
            Account a = store.account(t.accountId);
            if (!a.confirmed) {
                throw HttpError.unauthorized("Your e-mail address is not confirmed yet");
            }
            final Tokens.Kind kind;
            final boolean allowed;
            if ("app_refresh".equals(audience)) {
                kind = Tokens.Kind.REFRESH;
                allowed = t.kind == Tokens.Kind.OLD || t.kind == Tokens.Kind.REFRESH;
            } else if ("app_access".equals(audience)) {
                kind = Tokens.Kind.ACCESS;
                allowed = t.kind == Tokens.Kind.OLD || t.kind == Tokens.Kind.REFRESH;
            } else if ("mstr_refresh".equals(audience)) {
                kind = Tokens.Kind.TRACKER_REFRESH;
                allowed = t.kind == Tokens.Kind.ACCESS || t.kind == Tokens.Kind.REFRESH;
            } else {
                throw HttpError.badRequest("Unknown token audience " + audience);
            }
            if (!allowed) {
                throw HttpError.unauthorized("This token cannot be exchanged for " + audience);
            }
            Tokens.Token issued = store.issue(store.session(t.sessionId), kind);
            JsonObject out = new JsonObject();
            out.addProperty("token", issued.value);
            out.addProperty("type", audience);
            return Reply.data(out);
        }
    }

    private static String trimmed(String s) {
        return s == null ? null : s.trim();
    }

    private static String title(String provider) {
        return "google".equals(provider) ? "Google" : "facebook".equals(provider) ? "Facebook" : provider;
    }
}
