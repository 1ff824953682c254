// Stand-in for the smart-lock REST server's account endpoints (part of SherlockServer): accounts,
// sign-in tokens, SMS captcha codes and the sessions they open, and the published app versions, all
// kept in memory. Flags are the app's own (sherlockble's Flag enumeration and the presenters' checks):
// "1" success, "00000" token invalid, "20009" not signed in, "20001" not registered, "10001" already
// registered, "10004" wrong password, "10006" bad parameters, "10011" captcha session invalid,
// "10012" wrong captcha code, "10030" no newer version.
package com.zalmerio.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class UserEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String NOT_SIGNED_IN = "20009";
    private static final String NOT_REGISTERED = "20001";
    private static final String REGISTERED = "10001";
    private static final String WRONG_PASSWORD = "10004";
    private static final String BAD_PARAMS = "10006";
    private static final String SESSION_INVALID = "10011";
    private static final String WRONG_CAPTCHA = "10012";
    private static final String NO_NEWER_VERSION = "10030";
    /** CaptchaType.Register */
    private static final String CAPTCHA_REGISTER = "1";

    private final SecureRandom mRandom = new SecureRandom();
    /** Accounts by "c_code mobile". */
    private final Map<String, Account> mAccounts = new LinkedHashMap<>();
    /** Valid tokens: token to account key; a new sign-in replaces the account's earlier token. */
    private final Map<String, String> mTokens = new HashMap<>();
    /** Captcha codes waiting to be checked, by "c_code mobile type". */
    private final Map<String, String> mCaptchas = new HashMap<>();
    /** Every captcha text sent, oldest first: what the phones received. */
    private final List<String[]> mOutbox = new ArrayList<>();
    /** Sessions opened by a checked captcha: session to "c_code mobile type". */
    private final Map<String, String> mSessions = new HashMap<>();
    private final List<Map<String, Object>> mVersions = new ArrayList<>();
    private int mNextUid = 10001;

    private static final class Account {
        String uid;
        String cCode;
        String mobile;
        String passHash;
        String salt;
        String name;
        String email;
        String pic;
        String rootNodeId;
        String token;
        String loginTime;
    }

    UserEndpoints(SherlockServer server) {
        server.add("GET", "/ver/app", this::appVersion);
        server.add("GET", "/user/info", this::userInfo);
        server.add("POST", "/check/reg", this::checkReg);
        server.add("POST", "/user/login", this::login);
        server.add("POST", "/user/reg", this::register);
        server.add("POST", "/captcha/send", this::sendCaptcha);
        server.add("POST", "/captcha/check", this::checkCaptcha);
    }

    /**
     * Publishes a version of the app; GET /ver/app offers the newest one above the caller's code.
     */
    public synchronized void publishVersion(String appType, int verCode, String ver, String url, String log, boolean major) {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("app_type", appType);
        version.put("ver_code", verCode);
        version.put("ver", ver);
        version.put("ver_url", url);
        version.put("ver_log", log);
        version.put("is_major", major ? "1" : "0");
        mVersions.add(version);
    }

    /**
     * The last captcha code sent to this number (what its phone shows), or null when none was sent.
     */
    public synchronized String lastCaptcha(String cCode, String mobile) {
        for (int i = mOutbox.size() - 1; i >= 0; i--) {
            if (mOutbox.get(i)[0].equals(key(cCode, mobile))) {
                return mOutbox.get(i)[1];
            }
        }
        return null;
    }

    private Map<String, Object> appVersion(SherlockServer.Request request) {
        String appType = request.param("app_type");
        int verCode;
        try {
            verCode = Integer.parseInt(request.param("ver_code"));
        } catch (NumberFormatException | NullPointerException e) {
            return SherlockServer.reply(BAD_PARAMS, "ver_code is required", null);
        }
        Map<String, Object> newest = null;
        for (Map<String, Object> version : mVersions) {
            int code = (Integer) version.get("ver_code");
            if (version.get("app_type").equals(appType) && code > verCode
                    && (newest == null || code > (Integer) newest.get("ver_code"))) {
                newest = version;
            }
        }
        if (newest == null) {
            return SherlockServer.reply(NO_NEWER_VERSION, "no newer version", null);
        }
        Map<String, Object> data = new LinkedHashMap<>(newest);
        data.remove("app_type");
        data.remove("ver_code");
        return SherlockServer.ok(data);
    }

    private Map<String, Object> userInfo(SherlockServer.Request request) {
        String token = request.param("token");
        if (token == null || token.isEmpty()) {
            return SherlockServer.reply(NOT_SIGNED_IN, "not signed in", null);
        }
        Account account = byToken(token);
        if (account == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        return SherlockServer.ok(info(account, true));
    }

    private Map<String, Object> checkReg(SherlockServer.Request request) {
        String cCode = request.param("c_code");
        String mobile = request.param("mobile");
        if (isEmpty(cCode) || isEmpty(mobile)) {
            return SherlockServer.reply(BAD_PARAMS, "c_code and mobile are required", null);
        }
        Account account = mAccounts.get(key(cCode, mobile));
        if (account == null) {
            return SherlockServer.reply(NOT_REGISTERED, "not registered", null);
        }
        return SherlockServer.ok(info(account, false));
    }

    private Map<String, Object> login(SherlockServer.Request request) {
        String cCode = request.param("c_code");
        String mobile = request.param("mobile");
        String pass = request.param("pass");
        if (isEmpty(cCode) || isEmpty(mobile) || isEmpty(pass)) {
            return SherlockServer.reply(BAD_PARAMS, "c_code, mobile and pass are required", null);
        }
        Account account = mAccounts.get(key(cCode, mobile));
        if (account == null) {
            return SherlockServer.reply(NOT_REGISTERED, "not registered", null);
        }
        if (!hash(account.salt, pass).equals(account.passHash)) {
            return SherlockServer.reply(WRONG_PASSWORD, "wrong password", null);
        }
        signIn(account);
        return SherlockServer.ok(info(account, true));
    }

    private Map<String, Object> register(SherlockServer.Request request) {
        String cCode = request.param("c_code");
        String mobile = request.param("mobile");
        String pass = request.param("pass");
        String session = request.param("session");
        if (isEmpty(cCode) || isEmpty(mobile) || isEmpty(pass) || pass.length() < 6) {
            return SherlockServer.reply(BAD_PARAMS, "c_code, mobile and a password of 6 or more characters are required", null);
        }
        if (session == null || !(key(cCode, mobile) + " " + CAPTCHA_REGISTER).equals(mSessions.get(session))) {
            return SherlockServer.reply(SESSION_INVALID, "verification expired, request a new code", null);
        }
        if (mAccounts.containsKey(key(cCode, mobile))) {
            return SherlockServer.reply(REGISTERED, "already registered", null);
        }
        mSessions.remove(session);
        Account account = new Account();
        account.uid = String.valueOf(mNextUid++);
        account.cCode = cCode;
        account.mobile = mobile;
        account.salt = UUID.randomUUID().toString();
        account.passHash = hash(account.salt, pass);
        account.name = request.param("name");
        account.email = request.param("email");
        account.rootNodeId = account.uid;
        mAccounts.put(key(cCode, mobile), account);
        signIn(account);
        return SherlockServer.ok(info(account, true));
    }

    private Map<String, Object> sendCaptcha(SherlockServer.Request request) {
        String cCode = request.param("c_code");
        String mobile = request.param("mobile");
        String type = request.param("type");
        if (isEmpty(cCode) || isEmpty(mobile) || isEmpty(type)) {
            return SherlockServer.reply(BAD_PARAMS, "c_code, mobile and type are required", null);
        }
        boolean registered = mAccounts.containsKey(key(cCode, mobile));
        if (CAPTCHA_REGISTER.equals(type) && registered) {
            return SherlockServer.reply(REGISTERED, "already registered", null);
        }
        if (!CAPTCHA_REGISTER.equals(type) && !registered) {
            return SherlockServer.reply(NOT_REGISTERED, "not registered", null);
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCaptchas.put(key(cCode, mobile) + " " + type, code);
        mOutbox.add(new String[]{key(cCode, mobile), code});
        return SherlockServer.ok(null);
    }

    private Map<String, Object> checkCaptcha(SherlockServer.Request request) {
        String cCode = request.param("c_code");
        String mobile = request.param("mobile");
        String type = request.param("type");
        String captcha = request.param("captcha");
        String purpose = key(cCode, mobile) + " " + type;
        if (captcha == null || !captcha.equals(mCaptchas.get(purpose))) {
            return SherlockServer.reply(WRONG_CAPTCHA, "wrong verification code", null);
        }
        mCaptchas.remove(purpose);
        String session = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(session, purpose);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("session", session);
        return SherlockServer.ok(data);
    }

    /** Issues a new token for the account; its earlier token stops being valid. */
    private void signIn(Account account) {
        if (account.token != null) {
            mTokens.remove(account.token);
        }
        account.token = UUID.randomUUID().toString().replace("-", "");
        account.loginTime = String.valueOf(System.currentTimeMillis() / 1000);
        mTokens.put(account.token, key(account.cCode, account.mobile));
    }

    /** The uid of the account this token signs in, or null (for the other endpoint areas). */
    String uidOf(String token) {
        Account account = token == null ? null : byToken(token);
        return account == null ? null : account.uid;
    }

    /** The sign-in time of the account this token signs in, or null. */
    String loginTimeOf(String token) {
        Account account = token == null ? null : byToken(token);
        return account == null ? null : account.loginTime;
    }

    private Account byToken(String token) {
        String key = mTokens.get(token);
        return key == null ? null : mAccounts.get(key);
    }

    /** The account as UserInfoResp carries it; the token only for its own holder. */
    private static Map<String, Object> info(Account account, boolean withToken) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", account.uid);
        data.put("name", account.name);
        data.put("c_code", account.cCode);
        data.put("mobile", account.mobile);
        data.put("email", account.email);
        data.put("pic", account.pic);
        data.put("user_root_node_id", account.rootNodeId);
        if (withToken) {
            data.put("token", account.token);
            data.put("login_time", account.loginTime);
        }
        return data;
    }

    private static String key(String cCode, String mobile) {
        return cCode + " " + mobile;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String hash(String salt, String pass) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + pass).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
