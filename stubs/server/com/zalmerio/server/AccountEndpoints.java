// Stand-in for the smart-lock REST server's profile and password endpoints (part of SherlockServer):
// the signed-in user's nickname and avatar picture (the uploaded file is kept and served back at the
// URL the account's "pic" names), the check of the current password that opens a change session, and
// the change or reset of a password with a single-use session (UserEndpoints keeps the accounts,
// tokens and sessions). Flags: "1" success, "00000" token invalid, "20009" not signed in, "20001" not
// registered, "10004" wrong password, "10006" bad parameters, "10011" session invalid.
package com.zalmerio.server;

import java.util.HashMap;
import java.util.Map;

public final class AccountEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String NOT_SIGNED_IN = "20009";
    private static final String NOT_REGISTERED = "20001";
    private static final String WRONG_PASSWORD = "10004";
    private static final String BAD_PARAMS = "10006";
    private static final String SESSION_INVALID = "10011";
    /** CaptchaType.Forgot: a code of this type opens a password reset session. */
    private static final String CAPTCHA_FORGOT = "3";
    /** Purpose of the sessions /user/pass/check opens (after the number, as captcha sessions). */
    private static final String PASSWORD_CHECKED = "pass";
    private static final String PIC_PATH = "/user/pic/file";

    private final SherlockServer mServer;
    private final UserEndpoints mUsers;
    /** Uploaded avatar pictures by uid, the newest only. */
    private final Map<String, byte[]> mPictures = new HashMap<>();
    private int mNextPicVersion = 1;

    AccountEndpoints(SherlockServer server, UserEndpoints users) {
        mServer = server;
        mUsers = users;
        server.add("POST", "/user/edit", this::edit);
        server.add("POST", "/user/pic", this::uploadPic);
        server.addFile("GET", PIC_PATH, "image/jpeg", this::picture);
        server.add("POST", "/user/pass/check", this::checkPassword);
        server.add("POST", "/user/pass/change", this::changePassword);
        server.add("POST", "/user/pass/reset", this::resetPassword);
    }

    private Map<String, Object> edit(SherlockServer.Request request) {
        String token = request.param("token");
        UserEndpoints.Account account = mUsers.byToken(token);
        if (account == null) {
            return notSignedIn(token);
        }
        String name = request.param("name");
        if (name == null || name.trim().isEmpty()) {
            return SherlockServer.reply(BAD_PARAMS, "name is required", null);
        }
        account.name = name.trim();
        return SherlockServer.ok(UserEndpoints.info(account, true));
    }

    private Map<String, Object> uploadPic(SherlockServer.Request request) {
        String token = request.param("token");
        UserEndpoints.Account account = mUsers.byToken(token);
        if (account == null) {
            return notSignedIn(token);
        }
        byte[] picture = request.files.get("file");
        if (picture == null || picture.length == 0) {
            return SherlockServer.reply(BAD_PARAMS, "a picture file is required", null);
        }
        mPictures.put(account.uid, picture);
        // A new address for each upload, so no cache serves the earlier picture.
        account.pic = mServer.baseUrl() + PIC_PATH.substring(1) + "?uid=" + account.uid + "&v=" + mNextPicVersion++;
        return SherlockServer.ok(UserEndpoints.info(account, true));
    }

    /** The account's avatar picture as uploaded, or null (not found). */
    private byte[] picture(SherlockServer.Request request) {
        String uid = request.param("uid");
        return uid == null ? null : mPictures.get(uid);
    }

    private Map<String, Object> checkPassword(SherlockServer.Request request) {
        String token = request.param("token");
        UserEndpoints.Account account = mUsers.byToken(token);
        if (account == null) {
            return notSignedIn(token);
        }
        String pass = request.param("pass");
        if (pass == null || !account.passwordIs(pass)) {
            return SherlockServer.reply(WRONG_PASSWORD, "wrong password", null);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("session", mUsers.openSession(UserEndpoints.key(account.cCode, account.mobile) + " " + PASSWORD_CHECKED));
        return SherlockServer.ok(data);
    }

    private Map<String, Object> changePassword(SherlockServer.Request request) {
        String token = request.param("token");
        UserEndpoints.Account account = mUsers.byToken(token);
        if (account == null) {
            return notSignedIn(token);
        }
        String newpass = request.param("newpass");
        if (newpass == null || newpass.length() < 6) {
            return SherlockServer.reply(BAD_PARAMS, "a password of 6 or more characters is required", null);
        }
        if (!mUsers.useSession(request.param("session"), UserEndpoints.key(account.cCode, account.mobile) + " " + PASSWORD_CHECKED)) {
            return SherlockServer.reply(SESSION_INVALID, "verification expired, check the password again", null);
        }
        account.setPassword(newpass);
        return SherlockServer.ok(null);
    }

    private Map<String, Object> resetPassword(SherlockServer.Request request) {
        String cCode = request.param("c_code");
        String mobile = request.param("mobile");
        String newpass = request.param("newpass");
        if (isEmpty(cCode) || isEmpty(mobile) || newpass == null || newpass.length() < 6) {
            return SherlockServer.reply(BAD_PARAMS, "c_code, mobile and a password of 6 or more characters are required", null);
        }
        UserEndpoints.Account account = mUsers.byNumber(cCode, mobile);
        if (account == null) {
            return SherlockServer.reply(NOT_REGISTERED, "not registered", null);
        }
        if (!mUsers.useSession(request.param("session"), UserEndpoints.key(cCode, mobile) + " " + CAPTCHA_FORGOT)) {
            return SherlockServer.reply(SESSION_INVALID, "verification expired, request a new code", null);
        }
        account.setPassword(newpass);
        return SherlockServer.ok(null);
    }

    private static Map<String, Object> notSignedIn(String token) {
        return isEmpty(token) ? SherlockServer.reply(NOT_SIGNED_IN, "not signed in", null)
                : SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
