/*
 * Robolectric tests that drive the app from its launch through AppHost against the local server,
 * covering the profile screen, logout, About and the update dialog. Each test usually registers
 * its own phone number with signedIn, boots the app in a try-with-resources block so the host is
 * closed, acts on the screens and then checks both the texts shown and what the server stores,
 * read back through ApiClient. Pages and versions published on the shared server stay for later
 * tests unless they are withdrawn, so the version tests withdraw theirs in finally blocks.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.zalmerio.pro.baselibrary.common.NameEditFragment;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.pro.baselibrary.webview.BrowserActivity;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserEditReq;
import com.zalmerio.shelock.user.mvp.ui.fragment.AboutFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPhoneFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.MineFragment;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.smartlock.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javax.imageio.ImageIO;

/**
 * From the app's start: the profile (Mine, from the device home's drawer), logout, About
 * with its pages and version check, and the update dialog at the start of each activity; a blank
 * nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards; picture() writes me.png
     * into it.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Held for the whole class so tests can publish pages and versions and read its base URL.
     */
    private static SherlockServer sServer;

    @BeforeClass
    public static void startServer() throws IOException {
        sServer = AppHost.server();
    }

    @Test
    public void profileShowsAccountTakesNewNameAndAvatar() throws Exception {
        // Each test registers a different number, so accounts renamed or logged out by other tests
        // do not affect it.
        UserInfoResp account = signedIn("2025551101");
        File picture = picture();
        try (AppHost host = AppHost.boot()) {
            MineFragment mine = openMine(host);
            assertTrue(host.texts().contains("2025551101"));
            // A name given on another phone shows after a pull.
            edit(account.token, "Ann");
            // The drag starts on the account list inside the refresh layout, the way a finger
            // would begin it.
            pull(mine.getView().findViewById(R.id.refresh), mine.getView().findViewById(R.id.qglv_account_center));
            host.settle();
            assertTrue(host.texts().contains("Ann"));

            host.tap(mine.getString(R.string.settings_preference_name));
            host.on(NameEditFragment.class);
            // The app goes to the background and back while the editor is open.
            toBackgroundAndBack(host.top());
            host.type(R.id.edit_name, "Bea");
            host.click(R.id.btn_submit);
            host.on(MineFragment.class);
            assertTrue(host.texts().contains("Bea"));

            AppHost.galleryApp();
            // Storage access is granted only here, just before the avatar picker is used.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            host.tap(mine.getString(R.string.settings_preference_avatar));
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_file).performClick();
            host.settle();
            // The last started intent is the one the file row sent to pick a picture.
            Intent pick = host.started().get(host.started().size() - 1);
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // The local PNG is handed back as the picked file, as a gallery app would return it.
            shadowOf(host.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            host.settle();

            UserInfoResp stored = info(account.token).data;
            assertEquals("Bea", stored.name);
            // The uploaded avatar is 800 pixels wide, not the 64-pixel source, so the picture is
            // resized before the server stores it.
            try (InputStream in = new URL(stored.pic).openStream()) {
                assertEquals(800, ImageIO.read(in).getWidth());
            }
            // Glide has shown the picture at the account's new address (the placeholder before).
            ImageView avatar = mine.getView().findViewById(R.id.img_avatar);
            // Glide keeps its request in the view's tag; a complete request means the image at the
            // new address has loaded.
            assertTrue(((Request) avatar.getTag()).isComplete());
        }
    }

    @Test
    public void logoutEndsTheSignInAndShowsPhoneSignIn() {
        UserInfoResp account = signedIn("2025551102");
        try (AppHost host = AppHost.boot()) {
            MineFragment mine = openMine(host);
            host.click(R.id.btn_logout);
            // Logout needs the confirm dialog's button as well as the logout button.
            host.tap(mine.getString(R.string.confirm));

            assertTrue(host.top() instanceof SherlockDeviceActivity);
            host.on(LoginPhoneFragment.class);
        }
        // These checks run after the host is closed: the server's reply for the old token is
        // compared with a fixed flag, and the account manager's fields are cleared, with the token
        // getter giving an empty string where the others give null.
        assertEquals("00000", info(account.token).flag);
        assertEquals("", AccountManager.getUserToken());
        assertNull(AccountManager.getInstance().getUserId());
        assertNull(AccountManager.getInstance().getMobile());
        assertNull(AccountManager.getInstance().getToken());
    }

    @Test
    public void aboutShowsVersionOpensPagesAndChecksForUpdate() throws IOException {
        signedIn("2025551103");
        // The page is published before boot so the About screen can load it.
        sServer.mine().publishPage("terms", "Terms of service", "Use the locks kindly.");
        try (AppHost host = AppHost.boot()) {
            MineFragment mine = openMine(host);
            host.tap(mine.getString(R.string.settings_preference_about));
            AboutFragment about = host.on(AboutFragment.class);
            // The label is the app name followed by the installed version name, the same name
            // published below for build 18121001.
            assertTrue(host.texts().contains(com.blankj.utilcode.util.AppUtils.getAppName() + " v0.0.3"));

            host.tap(about.getString(R.string.about_terms));
            BrowserActivity browser = (BrowserActivity) host.top();
            assertTrue(host.texts().contains(about.getString(R.string.about_terms)));
            String page = shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl();
            // The web view loads the server's page; read fetches the same URL directly to check
            // its body.
            assertEquals(sServer.baseUrl() + "pages/terms", page);
            assertTrue(read(page).contains("Use the locks kindly."));
            host.toolbarBack(browser.findViewById(R.id.toolbar));
            // The toolbar's back arrow finishes the browser activity.
            assertTrue(browser.isDestroyed());

            // The installed build (18121001) is not offered again; a newer one is.
            String log = about.getString(R.string.app_check_dialog_update_log_title);
            String url = sServer.baseUrl() + "pages/download/sherlock-18121002.apk";
            // Publishing the installed build first shows that an equal build brings up no update
            // log.
            sServer.users().publishVersion("3", 18121001, "0.0.3", url, "Same build", false);
            try {
                host.tap(about.getString(R.string.about_update));
                assertFalse(host.texts().contains(log + "Same build"));
                sServer.users().publishVersion("3", 18121002, "0.0.4", url, "Faster unlocking", false);
                host.tap(about.getString(R.string.about_update));
                assertTrue(host.texts().contains(log + "Faster unlocking"));
                host.tap(about.getString(R.string.update_now));
            } finally {
                // Both versions are withdrawn even if a check fails, so later boots in this class
                // get no update dialog.
                sServer.users().withdrawVersion("3", 18121001);
                sServer.users().withdrawVersion("3", 18121002);
            }
            // "Update now" sends a view intent for the published APK URL.
            Intent view = host.started().get(host.started().size() - 1);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
    }

    @Test
    public void updateDialogAtEachStartWhenServerOffersVersion() {
        // The dialog shows the log title string joined to the release notes.
        String log = RuntimeEnvironment.getApplication().getString(R.string.app_check_dialog_update_log_title) + "Safer keys";
        sServer.users().publishVersion("3", 18121002, "0.0.4", sServer.baseUrl() + "pages/download/sherlock-18121002.apk", "Safer keys", false);
        try {
            // Without a signed-in account, the first boot shows the dialog at the app's start
            // screen.
            try (AppHost host = AppHost.boot()) {
                assertTrue(host.texts().contains(log));
            }
            signedIn("2025551104");
            try (AppHost host = AppHost.boot()) {
                assertTrue(host.top() instanceof SherlockDeviceActivity);
                assertTrue(host.texts().contains(log));
            }
        } finally {
            sServer.users().withdrawVersion("3", 18121002);
        }
        // The dialog record is cleared so that any dialog found below must come from this last
        // boot, made after the version was withdrawn.
        ShadowDialog.reset();
        try (AppHost host = AppHost.boot()) {
            assertTrue(host.top() instanceof SherlockDeviceActivity);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void blankNicknameIsRefused() {
        UserInfoResp account = signedIn("2025551105");
        // The server name is set first so that after the refusal it can be checked as unchanged.
        edit(account.token, "Ann");
        try (AppHost host = AppHost.boot()) {
            MineFragment mine = openMine(host);
            host.tap(mine.getString(R.string.settings_preference_name));
            host.on(NameEditFragment.class);
            // Spaces only: the app treats the name as blank and refuses it.
            host.type(R.id.edit_name, "   ");
            host.click(R.id.btn_submit);

            assertEquals("name is required", ShadowToast.getTextOfLatestToast());
            host.on(NameEditFragment.class);
        }
        // The stored name is still the one set before the editor opened.
        assertEquals("Ann", info(account.token).data.name);
    }

    // ---------------------------------------------------------------------------------------------

    /** A new account on the server, stored on the phone as a previous sign-in leaves it. */
    private static UserInfoResp signedIn(String mobile) {
        UserInfoResp account = AppHost.register("1", mobile, "secret1");
        // The account is stored on the phone before boot, so the app starts signed in.
        AccountManager.login(account);
        return account;
    }

    /** The drawer's profile entry on the device home. */
    private static MineFragment openMine(AppHost host) {
        // The settle lets the drawer's click open the profile before MineFragment is looked up.
        host.top().findViewById(R.id.ll_profile).performClick();
        host.settle();
        return host.on(MineFragment.class);
    }

    /**
     * The home button and a return: the activity stops, Android keeps its saved state as a parcel,
     * and it starts again.
     */
    private static void toBackgroundAndBack(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        Bundle state = new Bundle();
        instrumentation.callActivityOnSaveInstanceState(activity, state);
        Parcel parcel = Parcel.obtain();
        // Writing the bundle into a parcel flattens the saved state as Android does, so state that
        // cannot be parcelled fails here.
        parcel.writeBundle(state);
        parcel.recycle();
        // The restart, start and resume mirror the pause and stop above, bringing the activity
        // back to the foreground.
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
    }

    /** Pulls the content down and lets go, as a finger does, starting on the given view. */
    private static void pull(View layout, View start) {
        int[] at = new int[2];
        int[] origin = new int[2];
        start.getLocationInWindow(at);
        layout.getLocationInWindow(origin);
        // Touch points are relative to the layout: x is the start view's horizontal centre and y
        // is 5 pixels below its top.
        float x = at[0] - origin[0] + start.getWidth() / 2f;
        float y = at[1] - origin[1] + 5;
        // 200 dp in pixels; at a density of 2 the finger moves 200 then 400 pixels down.
        float far = 200 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // All events share the down time t, with event times 50 ms apart, so the whole drag lasts
        // 150 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + far / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + far, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + far, 0));
    }

    /** Renames the account on the server, as another phone signed in to it would. */
    private static void edit(String token, String name) {
        SherlockResponse<UserInfoResp> reply = ApiClient.getInstance().create2(UserService.class)
                .editUser(new UserEditReq(token, name, null, null)).blockingFirst();
        assertTrue(reply.msg, reply.isSuccess());
    }

    private static SherlockResponse<UserInfoResp> info(String token) {
        return ApiClient.getInstance().create2(UserService.class).getUserInfo(token).blockingFirst();
    }

    private static String read(String url) throws IOException {
        try (Scanner in = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name())) {
            // The delimiter matches only the start of input, so next() returns the whole body as a
            // single token.
            return in.useDelimiter("\\A").next();
        }
    }

    /** A small PNG picture on this machine. */
    private File picture() throws IOException {
        // A 64 by 48 picture filled with one colour, written to the temporary folder as me.png.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, new Color(0xC6, 0x28, 0x28).getRGB());
            }
        }
        File file = mFolder.newFile("me.png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
