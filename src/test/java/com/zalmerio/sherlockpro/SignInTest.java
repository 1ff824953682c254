/*
 * Tests sign-in from the launcher against the shared server: accounts are made straight through
 * the captcha and user APIs in register, then each test boots an AppHost and drives the phone and
 * password screens through the host's own type, click, tap and on methods. Results are checked
 * both in the UI (toasts, texts on screen, started intents) and through the server, for example by
 * reading user info with the token AccountManager stored. Server state that a test changes,
 * offline mode or a published version, is restored in a finally block so later tests see a normal
 * server.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.view.menu.MenuView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.shelock.user.mvp.model.api.CaptchaService;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaSendReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserRegReq;
import com.zalmerio.shelock.user.mvp.ui.activity.RegionsActivity;
import com.zalmerio.shelock.user.mvp.ui.fragment.CaptchaFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPasswordFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPhoneFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.smartlock.R;

import me.yokeyword.fragmentation.SupportHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/**
 * Signing in with a phone number and password, the region list, the token check on entering home
 * and the version check at sign-in, each from the launcher. The token the server no
 * longer knows is StartTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Set once in startServer and shared by all tests, which use it for SMS codes, offline mode
     * and published versions.
     */
    private static SherlockServer sServer;

    @BeforeClass
    public static void startServer() throws IOException {
        sServer = AppHost.server();
    }

    @Test
    public void registeredNumberAndPasswordSignInAndGoHome() {
        // The nickname is stored at registration so the password screen can show it.
        register("1", "2025550601", "secret1", "Ada");
        try (AppHost host = AppHost.boot()) {
            enterNumber(host, "2025550601");
            host.on(LoginPasswordFragment.class);
            assertTrue(host.texts().contains("Ada"));
            host.type(R.id.edit_password, "secret1");
            submit(host);

            List<Intent> started = host.started();
            // The last intent started targets the home activity.
            assertEquals(SherlockDeviceActivity.class.getName(),
                    started.get(started.size() - 1).getComponent().getClassName());
            // The token AccountManager kept after sign-in must be one the server accepts and that
            // maps back to this number.
            UserInfoResp stored = ApiClient.getInstance().create2(UserService.class)
                    .getUserInfo(AccountManager.getUserToken()).blockingFirst().data;
            assertEquals("2025550601", stored.mobile);
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        register("1", "2025550602", "secret1", "Bo");
        try (AppHost host = AppHost.boot()) {
            enterNumber(host, "2025550602");
            host.type(R.id.edit_password, "secret2");
            submit(host);

            assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
            host.on(LoginPasswordFragment.class);
            // A failed sign-in stores no token.
            assertTrue(TextUtils.isEmpty(AccountManager.getUserToken()));
        }
    }

    @Test
    public void emptyNumberShowsTheServersMessageAndStays() {
        try (AppHost host = AppHost.boot()) {
            // One character is typed and then cleared, so the field changes to empty instead of
            // starting empty; submit then insists the button is still enabled.
            host.type(R.id.edit_username, "2");
            host.type(R.id.edit_username, "");
            submit(host);

            assertEquals("c_code and mobile are required", ShadowToast.getTextOfLatestToast());
            host.on(LoginPhoneFragment.class);
        }
    }

    @Test
    public void unregisteredNumberOpensTheCaptchaScreen() {
        try (AppHost host = AppHost.boot()) {
            enterNumber(host, "2025550603");
            host.on(CaptchaFragment.class);
        }
    }

    @Test
    public void chosenRegionIsShownAndSentAsCountryCode() {
        // Registered under country code "49", so it is only found if the chosen region sends that
        // code.
        register("49", "15112345678", "secret1", "Carl");
        try (AppHost host = AppHost.boot()) {
            host.click(R.id.tv_region);
            RegionsActivity regions = (RegionsActivity) host.top();
            // Germany is not on screen until the side bar jumps the list.
            assertFalse(host.texts().contains("Germany"));
            View sideBar = regions.findViewById(R.id.sidebar);
            // Splits the bar into 27 equal rows and aims at the middle of the seventh: on a bar
            // 540 pixels high that is 540 × 6.5 / 27 = 130.
            float letterG = sideBar.getHeight() * 6.5f / 27;
            // A single ACTION_DOWN at x = 1 and that y, with down and event time 0 and no meta
            // state, is enough for the bar to jump.
            sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, letterG, 0));
            host.settle();
            assertTrue(host.texts().contains("Germany"));

            // The search item is searched for in the whole decor view, where the action bar draws
            // its menu.
            tapMenuItem(regions.getWindow().getDecorView(), R.id.action_search);
            assertEquals(View.VISIBLE, regions.findViewById(R.id.search_view).getVisibility());
            // The search view wraps its text field, so field() digs down to the EditText inside
            // it.
            field(regions.findViewById(R.id.search_view)).setText("Germ");
            host.settle();
            // "Germ" leaves exactly one region in the list.
            assertEquals(1, ((RecyclerView) regions.findViewById(R.id.rv_regions)).getAdapter().getItemCount());
            host.tap("Germany");

            host.on(LoginPhoneFragment.class);
            // Picking a region returns to the phone screen with its code shown as "+49".
            assertTrue(host.texts().contains("+49"));
            // The number only counts as registered if it is sent with 49, so reaching the password
            // screen proves the code was sent.
            enterNumber(host, "15112345678");
            host.on(LoginPasswordFragment.class);
        }
    }

    @Test
    public void networkFailureOnEnteringHomeLetsTheUserThrough() {
        AccountManager.login(AppHost.register("1", "2025550604", "secret1"));
        // Offline is set before boot, so the token check made on entering home fails on the
        // network.
        sServer.setOffline(true);
        try (AppHost host = AppHost.boot()) {
            assertEquals(SherlockDeviceActivity.class.getName(),
                    host.started().get(1).getComponent().getClassName());
        } finally {
            // Back online even when the assertion fails, since the server is shared with later
            // tests.
            sServer.setOffline(false);
        }
    }

    @Test
    public void versionOfferedByTheServerIsShownAtSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed versionCode; publishing installed + 1 makes the offered version newer than
        // the app.
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        String url = sServer.baseUrl() + "app/sherlock.apk";
        sServer.users().publishVersion("3", installed + 1, "9.9", url, "Faster unlocking", false);
        try (AppHost host = AppHost.boot()) {
            List<String> texts = host.texts();
            assertTrue(texts.contains(app.getString(R.string.app_check_dialog_message)));
            // The update log is shown as its title string followed directly by the text published.
            assertTrue(texts.contains(app.getString(R.string.app_check_dialog_update_log_title) + "Faster unlocking"));

            // The update button opens the apk URL with ACTION_VIEW rather than downloading inside
            // the app.
            host.tap(app.getString(R.string.update_now));
            Intent last = host.started().get(host.started().size() - 1);
            assertEquals(Intent.ACTION_VIEW, last.getAction());
            assertEquals(Uri.parse(url), last.getData());
        } finally {
            // Withdraws the same "3" and version number it published, so later boots are not
            // offered the update.
            sServer.users().withdrawVersion("3", installed + 1);
        }
    }

    /** Registers an account with a nickname, as the registration and profile screens leave it. */
    private static void register(String cCode, String mobile, String password, String name) {
        // Follows the order the API needs: send a code, check it with the latest one the server
        // issued to get a session, then register with that session.
        CaptchaService captcha = ApiClient.getInstance().create2(CaptchaService.class);
        captcha.sendCaptcha(new CaptchaSendReq(mobile, cCode, "1")).blockingFirst();
        String session = captcha.checkCaptcha(new CaptchaCheckReq(mobile, cCode,
                sServer.users().lastCaptcha(cCode, mobile), "1", "test-device")).blockingFirst().data.session;
        UserRegReq req = new UserRegReq(mobile, cCode, password, session, "test-device");
        // The nickname is not among the constructor's arguments, so it is set on the field.
        req.name = name;
        assertTrue(ApiClient.getInstance().create2(UserService.class).registerUser(req).blockingFirst().isSuccess());
    }

    private static void enterNumber(AppHost host, String number) {
        host.type(R.id.edit_username, number);
        submit(host);
    }

    /** Taps the screen's submit button, as a user can: only when it is enabled. */
    private static void submit(AppHost host) {
        // performClick calls the listener even on a disabled view, so the enabled check keeps the
        // test to taps a user could make.
        assertTrue("submit is disabled", viewOnTop(host, R.id.btn_submit).isEnabled());
        host.click(R.id.btn_submit);
    }

    private static View viewOnTop(AppHost host, int id) {
        // Unlike the host's own lookups this does no null check; a missing id surfaces as a null
        // view.
        return ((Fragment) SupportHelper.a(((FragmentActivity) host.top()).getSupportFragmentManager()))
                .getView().findViewById(id);
    }

    /** The text field inside a view. */
    private static EditText field(View view) {
        // Depth-first: the loop stops at the first EditText found, and a view that is neither an
        // EditText nor a group yields null.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        EditText found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = field(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    /** Taps a menu item where the action bar shows it. */
    private static void tapMenuItem(View view, int itemId) {
        // An item view is matched by the id of the menu item it shows; getItemData can be null for
        // views not bound to an item, hence the check.
        if (view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData() != null
                && ((MenuView.ItemView) view).getItemData().getItemId() == itemId) {
            // performClick returns true only when a listener handled the click.
            assertTrue(view.performClick());
            return;
        }
        if (view instanceof ViewGroup) {
            // The walk does not stop after a match, so every item view in the tree that shows this
            // id is tapped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapMenuItem(((ViewGroup) view).getChildAt(i), itemId);
            }
        }
    }
}
