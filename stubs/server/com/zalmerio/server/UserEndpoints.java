// Stand-in for the smart-lock REST server's account endpoints (part of SherlockServer): accounts,
// sign-in tokens, SMS captcha codes and the sessions they open, and the published app versions, all
// kept in memory. Flags are the app's own (sherlockble's Flag enumeration and the presenters' checks):
// "1" success, "00000" token invalid, "20009" not signed in, "20001" not registered, "10001" already
// registered, "10004" wrong password, "10006" bad parameters, "10011" captcha session invalid,
// "10012" wrong captcha code, "10030" no newer version. Captcha codes are kept per number and type
// until they expire; each code sent is written to the server's log, where an SMS gateway would
// deliver it to the phone. Sessions (from a checked code, or AccountEndpoints' password check) are
// single-use and name the number they were opened for.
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
    private static final long CAPTCHA_VALID_MS = 5 * 60 * 1000;
    private static final long SESSION_VALID_MS = 10 * 60 * 1000;

    private final SecureRandom mRandom = new SecureRandom();
    /** Accounts by "c_code mobile". */
    private final Map<String, Account> mAccounts = new LinkedHashMap<>();
    /** Valid tokens: token to account key; a new sign-in replaces the account's earlier token. */
    private final Map<String, String> mTokens = new HashMap<>();
    /** Captcha codes waiting to be checked, by "c_code mobile type". */
    private final Map<String, Issued> mCaptchas = new HashMap<>();
    /** Open sessions: session to its purpose, "c_code mobile type" (or "c_code mobile pass"). */
    private final Map<String, Issued> mSessions = new HashMap<>();
    private final SherlockServer mServer;
    private final List<Map<String, Object>> mVersions = new ArrayList<>();
    private int mNextUid = 10001;

    /** A code or session and when it stops being valid. */
    private static final class Issued {
        final String value;
        final long expires;

        Issued(String value, long validMs) {
            this.value = value;
            this.expires = System.currentTimeMillis() + validMs;
        }

        boolean expired() {
            return System.currentTimeMillis() > expires;
        }
    }

    static final class Account {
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

        boolean passwordIs(String pass) {
            return hash(salt, pass).equals(passHash);
        }

        void setPassword(String pass) {
            salt = UUID.randomUUID().toString();
            passHash = hash(salt, pass);
        }
    }

    UserEndpoints(SherlockServer server) {
        mServer = server;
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

    /** Withdraws the published version of this app type and code; GET /ver/app no longer offers it. */
    public synchronized void withdrawVersion(String appType, int verCode) {
        mVersions.removeIf(v -> v.get("app_type").equals(appType) && (Integer) v.get("ver_code") == verCode);
    }

    /**
     * The last captcha code the server's log shows sent to this number (what its phone shows), or
     * null when none was sent.
     */
    public String lastCaptcha(String cCode, String mobile) {
        List<String> log = mServer.log();
        String to = smsTo(cCode, mobile);
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(to)) {
                return log.get(i).substring(to.length(), to.length() + 6);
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
        if (mAccounts.containsKey(key(cCode, mobile))) {
            return SherlockServer.reply(REGISTERED, "already registered", null);
        }
        if (!useSession(session, key(cCode, mobile) + " " + CAPTCHA_REGISTER)) {
            return SherlockServer.reply(SESSION_INVALID, "verification expired, request a new code", null);
        }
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
        mCaptchas.put(key(cCode, mobile) + " " + type, new Issued(code, CAPTCHA_VALID_MS));
        // The SMS gateway's part: the text the phone receives goes to the server's log.
        mServer.log(smsTo(cCode, mobile) + code + " is your verification code, valid "
                + CAPTCHA_VALID_MS / 60000 + " minutes");
        return SherlockServer.ok(null);
    }

    private Map<String, Object> checkCaptcha(SherlockServer.Request request) {
        String cCode = request.param("c_code");
        String mobile = request.param("mobile");
        String type = request.param("type");
        String captcha = request.param("captcha");
        String purpose = key(cCode, mobile) + " " + type;
        Issued issued = mCaptchas.get(purpose);
        if (issued != null && issued.expired()) {
            mCaptchas.remove(purpose);
            return SherlockServer.reply(SESSION_INVALID, "verification code expired, request a new one", null);
        }
        if (captcha == null || issued == null || !captcha.equals(issued.value)) {
            return SherlockServer.reply(WRONG_CAPTCHA, "wrong verification code", null);
        }
        mCaptchas.remove(purpose);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("session", openSession(purpose));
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

    /** Ends the account's sign-in: its token stops being valid. */
    void signOut(Account account) {
        mTokens.remove(account.token);
        account.token = null;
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

    /** The account with this uid as others see it (no token), or an empty map. */
    Map<String, Object> infoOf(String uid) {
        for (Account account : mAccounts.values()) {
            if (account.uid.equals(uid)) {
                return info(account, false);
            }
        }
        return new LinkedHashMap<>();
    }

    /** Opens a single-use session for the purpose ("c_code mobile type"); returns its id. */
    String openSession(String purpose) {
        String session = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(session, new Issued(purpose, SESSION_VALID_MS));
        return session;
    }

    /** Waits for this code for the purpose ("c_code mobile type"), as a code sent by SMS does. */
    void expectCaptcha(String purpose, String code) {
        mCaptchas.put(purpose, new Issued(code, CAPTCHA_VALID_MS));
    }

    /** Uses up the session if it is open, unexpired and was opened for this purpose. */
    boolean useSession(String session, String purpose) {
        Issued issued = session == null ? null : mSessions.get(session);
        if (issued == null || !issued.value.equals(purpose)) {
            return false;
        }
        mSessions.remove(session);
        return !issued.expired();
    }

    /** The account registered under this number, or null. */
    Account byNumber(String cCode, String mobile) {
        return mAccounts.get(key(cCode, mobile));
    }

    /** The account this token signs in, or null. */
    Account byToken(String token) {
        String key = mTokens.get(token);
        return key == null ? null : mAccounts.get(key);
    }

    /** The account as UserInfoResp carries it; the token only for its own holder. */
    static Map<String, Object> info(Account account, boolean withToken) {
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

    static String key(String cCode, String mobile) {
        return cCode + " " + mobile;
    }

    /** How the log line of an SMS to this number begins; the 6-digit code follows. */
    private static String smsTo(String cCode, String mobile) {
        return "SMS to +" + cCode + " " + mobile + ": ";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String hash(String salt, String pass) {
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
