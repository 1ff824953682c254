// Stand-in for the smart-lock REST server's e-mail endpoints (part of SherlockServer) and for the mail
// gateway behind them: per account (or, for registration by e-mail, per number not yet registered) a
// pending e-mail with its activation link, activation state and expiry; codes e-mailed for password
// recovery; unbinding. The gateway sends nothing: each mail (activation link or code) is written to
// the server's log, and following an activation link is a GET on this server.
// Flags as in UserEndpoints; "11111" e-mail not activated yet, "10011" activation link expired,
// "77777" no such mail or no e-mail on the account.
package com.zalmerio.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public final class EmailEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String NOT_REGISTERED = "20001";
    private static final String REGISTERED = "10001";
    private static final String BAD_PARAMS = "10006";
    private static final String EXPIRED = "10011";
    private static final String NOT_ACTIVATED = "11111";
    private static final String NO_DATA = "77777";
    /** CaptchaType.Register */
    private static final String CAPTCHA_REGISTER = "1";
    /** How long an activation link works (the app shows the same ten minutes as the deadline). */
    static final long ACTIVATION_MS = 10 * 60 * 1000L;
    private static final Pattern ADDRESS = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final SherlockServer mServer;
    private final UserEndpoints mUsers;
    private final SecureRandom mRandom = new SecureRandom();
    /** Pending e-mails by account key ("c_code mobile"); a new mail replaces the earlier one. */
    private final Map<String, Pending> mPending = new HashMap<>();

    private static final class Pending {
        String email;
        String code;
        long expires;
        boolean activated;
    }

    EmailEndpoints(SherlockServer server, UserEndpoints users) {
        mServer = server;
        mUsers = users;
        server.add("POST", "/email/send", this::send);
        server.add("GET", "/email/activate", this::activate);
        server.add("POST", "/email/active", this::active);
        server.add("POST", "/email/captcha", this::sendCode);
        server.add("POST", "/email/unbind", this::unbind);
    }

    /** The last mail the server's log shows sent to this address (its inbox), or null when none. */
    public String lastMail(String email) {
        List<String> log = mServer.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(mailTo(email))) {
                return log.get(i).substring(mailTo(email).length());
            }
        }
        return null;
    }

    /** POST /email/send: with a token binds to that account, without one registers the number. */
    private Map<String, Object> send(SherlockServer.Request request) {
        String email = request.param("email");
        String account = account(request);
        if (account == null) {
            return noAccount(request);
        }
        if (request.param("token") == null && mUsers.byNumber(request.param("c_code"), request.param("mobile")) != null) {
            return SherlockServer.reply(REGISTERED, "already registered", null);
        }
        if (email == null || !ADDRESS.matcher(email).matches()) {
            return SherlockServer.reply(BAD_PARAMS, "not an e-mail address", null);
        }
        Pending pending = new Pending();
        pending.email = email;
        pending.code = UUID.randomUUID().toString().replace("-", "");
        pending.expires = System.currentTimeMillis() + ACTIVATION_MS;
        mPending.put(account, pending);
        mServer.log(mailTo(email) + "follow " + mServer.baseUrl() + "email/activate?code=" + pending.code
                + " within " + ACTIVATION_MS / 60000 + " minutes to activate this e-mail");
        return SherlockServer.ok(null);
    }

    /** GET /email/activate?code=: the activation link of the mail. */
    private Map<String, Object> activate(SherlockServer.Request request) {
        String code = request.param("code");
        for (Pending pending : mPending.values()) {
            if (pending.code.equals(code)) {
                if (System.currentTimeMillis() > pending.expires) {
                    return SherlockServer.reply(EXPIRED, "activation link expired, send a new mail", null);
                }
                pending.activated = true;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("email", pending.email);
                return SherlockServer.ok(data);
            }
        }
        return SherlockServer.reply(NO_DATA, "unknown or replaced activation link", null);
    }

    /**
     * POST /email/active: asks whether the link was followed. With a token the e-mail is bound to
     * that account; without one a registration session for the number is opened.
     */
    private Map<String, Object> active(SherlockServer.Request request) {
        String account = account(request);
        if (account == null) {
            return noAccount(request);
        }
        Pending pending = mPending.get(account);
        if (pending == null || !pending.email.equalsIgnoreCase(request.param("email"))) {
            return SherlockServer.reply(NO_DATA, "no activation mail was sent to this address", null);
        }
        if (!pending.activated) {
            if (System.currentTimeMillis() > pending.expires) {
                return SherlockServer.reply(EXPIRED, "activation link expired, send a new mail", null);
            }
            return SherlockServer.reply(NOT_ACTIVATED, "e-mail not activated yet: follow the link in the mail", null);
        }
        mPending.remove(account);
        Map<String, Object> data = new LinkedHashMap<>();
        if (request.param("token") != null) {
            mUsers.byToken(request.param("token")).email = pending.email;
            data.put("session", null);
        } else {
            data.put("session", mUsers.openSession(account + " " + CAPTCHA_REGISTER));
        }
        return SherlockServer.ok(data);
    }

    /** POST /email/captcha: mails a code to the account's e-mail, checked by POST /captcha/check. */
    private Map<String, Object> sendCode(SherlockServer.Request request) {
        String type = request.param("type");
        String account = account(request);
        if (account == null || type == null) {
            return SherlockServer.reply(BAD_PARAMS, "c_code, mobile and type are required", null);
        }
        UserEndpoints.Account user = mUsers.byNumber(request.param("c_code"), request.param("mobile"));
        if (user == null) {
            return SherlockServer.reply(NOT_REGISTERED, "not registered", null);
        }
        if (user.email == null || user.email.isEmpty()) {
            return SherlockServer.reply(NO_DATA, "no e-mail on this account", null);
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mUsers.expectCaptcha(account + " " + type, code);
        mServer.log(mailTo(user.email) + code + " is your verification code");
        return SherlockServer.ok(null);
    }

    /** POST /email/unbind: removes the signed-in account's e-mail. */
    private Map<String, Object> unbind(SherlockServer.Request request) {
        UserEndpoints.Account user = mUsers.byToken(request.param("token"));
        if (user == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        if (user.email == null || user.email.isEmpty()) {
            return SherlockServer.reply(NO_DATA, "no e-mail on this account", null);
        }
        user.email = null;
        return SherlockServer.ok(null);
    }

    /** The account key the request is about: the token's account, else the given c_code and mobile. */
    private String account(SherlockServer.Request request) {
        String token = request.param("token");
        if (token != null) {
            UserEndpoints.Account user = mUsers.byToken(token);
            return user == null ? null : UserEndpoints.key(user.cCode, user.mobile);
        }
        String cCode = request.param("c_code");
        String mobile = request.param("mobile");
        if (cCode == null || cCode.trim().isEmpty() || mobile == null || mobile.trim().isEmpty()) {
            return null;
        }
        return UserEndpoints.key(cCode, mobile);
    }

    private static Map<String, Object> noAccount(SherlockServer.Request request) {
        return request.param("token") != null
                ? SherlockServer.reply(TOKEN_INVALID, "token invalid", null)
                : SherlockServer.reply(BAD_PARAMS, "c_code and mobile are required", null);
    }

    /** How the log line of a mail to this address begins; the mail's text follows. */
    private static String mailTo(String email) {
        return "Mail to " + email + ": ";
    }
}
