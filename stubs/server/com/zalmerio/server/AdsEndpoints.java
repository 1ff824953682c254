// Stand-in for the smart-lock REST server's campaign endpoints (part of SherlockServer): the ad that
// runs in each place of the app (none until one is run), its picture, and the WeChat mini-program
// card with which a signed-in user shares the running campaign. Flags: "1" success, "00000" token
// invalid, "77777" no ad runs.
package com.zalmerio.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdsEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String NO_DATA = "77777";
    /** AdType code of the home page banner, the place whose campaign the share card is for. */
    private static final String HOME_PAGE_BANNER = "2";

    /** One campaign. */
    public static final class Ad {
        public final String id;
        /** AdActivityType code: 25 dialog (shared as a mini-program card), 26 share URL, 27 open app. */
        public final int activity;
        /** The detail page. */
        public final String detail;
        /** The picture (PNG bytes), or null when its file is missing. */
        public final byte[] picture;
        /** Title of the share card. */
        public final String title;
        /** The mini program's original id and the page the card opens in it. */
        public final String miniProgram;
        public final String miniPath;
        /** For the open-app kind: the app's name and the address that opens it. */
        public final String appName;
        public final String appAndroidUrl;

        public Ad(String id, int activity, String detail, byte[] picture, String title, String miniProgram,
                  String miniPath, String appName, String appAndroidUrl) {
            this.id = id;
            this.activity = activity;
            this.detail = detail;
            this.picture = picture;
            this.title = title;
            this.miniProgram = miniProgram;
            this.miniPath = miniPath;
            this.appName = appName;
            this.appAndroidUrl = appAndroidUrl;
        }
    }

    private final SherlockServer mServer;
    private final UserEndpoints mUsers;
    /** The running ad of each place (AdType code). */
    private final Map<String, Ad> mRunning = new LinkedHashMap<>();

    AdsEndpoints(SherlockServer server, UserEndpoints users) {
        mServer = server;
        mUsers = users;
        server.add("POST", "/assets/ad", this::ad);
        server.addFile("GET", "/assets/adpic", "image/png", this::picture);
        server.add("GET", "/user/leaseshare", this::leaseShare);
    }

    /** Runs this ad in the place with this AdType code (null: none runs there any more). */
    public void run(String type, Ad ad) {
        synchronized (mServer) {
            if (ad == null) {
                mRunning.remove(type);
            } else {
                mRunning.put(type, ad);
            }
        }
    }

    private Ad byId(String id) {
        for (Ad ad : mRunning.values()) {
            if (ad.id.equals(id)) {
                return ad;
            }
        }
        return null;
    }

    /** POST /assets/ad?type: the ad running in that place. */
    private Map<String, Object> ad(SherlockServer.Request request) {
        Ad ad = mRunning.get(String.valueOf(request.param("type")));
        if (ad == null) {
            return SherlockServer.reply(NO_DATA, "no ad is running", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ad_id", ad.id);
        data.put("activity", ad.activity);
        data.put("pic", mServer.baseUrl() + "assets/adpic?ad_id=" + ad.id);
        data.put("detail", ad.detail);
        data.put("app_name", ad.appName);
        data.put("app_android_url", ad.appAndroidUrl);
        return SherlockServer.ok(data);
    }

    /** GET /assets/adpic?ad_id: the picture of a running ad. */
    private byte[] picture(SherlockServer.Request request) {
        Ad ad = byId(String.valueOf(request.param("ad_id")));
        return ad == null ? null : ad.picture;
    }

    /** GET /user/leaseshare?token: the caller's card for the home page campaign, inviting by uid. */
    private Map<String, Object> leaseShare(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        Ad ad = mRunning.get(HOME_PAGE_BANNER);
        if (ad == null) {
            return SherlockServer.reply(NO_DATA, "no campaign to share", null);
        }
        String invite = "inviter=" + uid;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("webpageurl", ad.detail + (ad.detail.contains("?") ? "&" : "?") + invite);
        data.put("thumb", mServer.baseUrl() + "assets/adpic?ad_id=" + ad.id);
        data.put("title", ad.title);
        data.put("descr", ad.title);
        data.put("path", ad.miniPath + (ad.miniPath.contains("?") ? "&" : "?") + invite);
        data.put("userName", ad.miniProgram);
        return SherlockServer.ok(data);
    }
}
