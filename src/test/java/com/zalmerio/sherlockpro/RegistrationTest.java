/*
 * Drives the app's account screens under Robolectric: each test boots an AppHost in
 * try-with-resources, walks the fragments by typing into EditTexts and clicking views, and then
 * checks the result from outside the UI by signing in through the server's API. The static helpers
 * all follow one pattern: take the fragment that SupportHelper.a yields for the top activity's
 * support fragment manager, find a view in it by id or by text, act on it, and call host.settle
 * before the next check. Each test uses its own phone number, from 2025550801 to 2025550805, so
 * accounts left on the shared server by one test cannot affect another.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserLoginReq;
import com.zalmerio.shelock.user.mvp.ui.fragment.CaptchaFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPasswordFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPhoneFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.MineFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.PasswordSetFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.PwdCheckFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.RegisterProfileFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.SecurityCenterFragment;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.smartlock.R;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import me.yokeyword.fragmentation.SupportHelper;

/**
 * From the app's start: registration by SMS code (with nickname and avatar), a forgotten
 * password reset by SMS code, and a password change from Mine's security centre; a wrong code and
 * two passwords that differ. Codes are read where the server stand-in's SMS gateway writes them: its
 * log.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * JUnit gives each test a fresh directory here and deletes it afterwards, so the PNG written
     * by picture() never outlives its test.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Static and set once in startServer before any test runs; tests read the latest SMS code for
     * a number through it and never replace it.
     */
    private static SherlockServer sServer;

    @BeforeClass
    public static void startServer() throws IOException {
        // This runs in @BeforeClass, so an IOException here fails the whole class before any host
        // is booted.
        sServer = AppHost.server();
    }

    @Test
    public void registersBySmsCodeWithNicknameAndAvatar() throws Exception {
        // The file is made before the host boots, so it already exists when the picker result
        // pointing at it is delivered.
        File picture = picture();
        try (AppHost host = AppHost.boot()) {
            toCaptcha(host, "2025550801");
            // Reads the code the server issued for country code "1" and this number, as the user
            // would from the SMS.
            type(host, R.id.edit_captcha, sServer.users().lastCaptcha("1", "2025550801"));
            click(host, R.id.btn_submit);
            on(host, PasswordSetFragment.class);
            // Both fields get the same text; passwordsThatDifferAreRefused covers what happens
            // when they differ.
            type(host, R.id.edit_password, "secret2");
            type(host, R.id.edit_password_checked, "secret2");
            click(host, R.id.btn_submit);

            on(host, RegisterProfileFragment.class);
            // The picker app is registered before the avatar is tapped, so an activity can resolve
            // the ACTION_GET_CONTENT intent once it is sent.
            galleryApp();
            click(host, R.id.img_avatar);
            // The avatar tap shows a popup window rather than a fragment, so its tv_file choice is
            // found through the application's latest popup instead of through view().
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_file).performClick();
            host.settle();
            // The file choice has to ask for a permission first; allow fails the test if none was
            // asked, then grants it so the picker can start.
            allow(host);
            // The picker intent is the newest one started: with three intents in the list it is
            // get(2).
            Intent pick = host.started().get(host.started().size() - 1);
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // Hands the result back to the top activity as if the gallery returned it, with a
            // file: URI that points at the temporary PNG.
            shadowOf(host.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            host.settle();
            type(host, R.id.edit_username, "Ada");
            click(host, R.id.btn_submit);

            // Finishing the profile leaves the home device activity on top.
            assertTrue(host.top() instanceof SherlockDeviceActivity);
        }
        // Runs after the host is closed, so the account is checked by a fresh sign-in with the new
        // password rather than through the app's state.
        UserInfoResp account = AppHost.signIn("1", "2025550801", "secret2");
        assertEquals("Ada", account.name);
        // The PNG written was 64 pixels wide, so a width of 800 shows that the avatar stored at
        // account.pic is not the file's bytes as written.
        try (InputStream in = new URL(account.pic).openStream()) {
            BufferedImage avatar = ImageIO.read(in);
            assertEquals(800, avatar.getWidth());
        }
    }

    @Test
    public void resetsForgottenPasswordBySmsCode() {
        // The account is created through the API, so the app starts signed out and the number
        // leads to the password screen rather than to the code screen.
        AppHost.register("1", "2025550802", "secret1");
        try (AppHost host = AppHost.boot()) {
            type(host, R.id.edit_username, "2025550802");
            click(host, R.id.btn_submit);
            on(host, LoginPasswordFragment.class);
            // The forgot-password button takes the user to the same code screen that registration
            // uses.
            click(host, R.id.btn_forgot_pwd);
            on(host, CaptchaFragment.class);
            type(host, R.id.edit_captcha, sServer.users().lastCaptcha("1", "2025550802"));
            click(host, R.id.btn_submit);
            on(host, PasswordSetFragment.class);
            type(host, R.id.edit_password, "secret3");
            type(host, R.id.edit_password_checked, "secret3");
            click(host, R.id.btn_submit);

            // After the reset the app returns to the password screen; the number typed earlier is
            // not entered again.
            on(host, LoginPasswordFragment.class);
            type(host, R.id.edit_password, "secret3");
            click(host, R.id.btn_submit);
            assertTrue(host.top() instanceof SherlockDeviceActivity);
        }
        // A sign-in from another device with the old password must no longer succeed; the flag
        // expected for it is "10004".
        assertEquals("10004", login("2025550802", "secret1").flag);
    }

    @Test
    public void changesPasswordFromSecurityCentre() {
        // Registered and stored in AccountManager before boot, so the app opens signed in on the
        // home screen instead of on the phone screen.
        AccountManager.login(AppHost.register("1", "2025550803", "secret1"));
        try (AppHost host = AppHost.boot()) {
            // The profile entry belongs to the activity's layout, not to a fragment, so it is
            // looked up on host.top() directly.
            host.top().findViewById(R.id.ll_profile).performClick();
            host.settle();
            // Settings rows are found by their visible string, since clickRow matches text rather
            // than an id.
            clickRow(on(host, MineFragment.class), R.string.settings_preference_security, host);
            clickRow(on(host, SecurityCenterFragment.class), R.string.settings_security_preference_password, host);
            // A change of password first asks for the current one on PwdCheckFragment.
            on(host, PwdCheckFragment.class);
            type(host, R.id.cet_password, "secret1");
            click(host, R.id.btn_submit);
            on(host, PasswordSetFragment.class);
            type(host, R.id.edit_password, "secret4");
            type(host, R.id.edit_password_checked, "secret4");
            click(host, R.id.btn_submit);

            // A successful change pops back to Mine rather than going to the home activity.
            on(host, MineFragment.class);
        }
        assertEquals("10004", login("2025550803", "secret1").flag);
        // The new password signs in with flag "1", while the old one at the line above gets
        // "10004".
        assertEquals("1", login("2025550803", "secret4").flag);
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        try (AppHost host = AppHost.boot()) {
            toCaptcha(host, "2025550804");
            String code = sServer.users().lastCaptcha("1", "2025550804");
            // Picks a six-digit code that cannot match: when the real code is "000000" it types
            // "111111", otherwise "000000".
            type(host, R.id.edit_captcha, code.equals("000000") ? "111111" : "000000");
            click(host, R.id.btn_submit);

            // The toast carries the server's message text, and the user stays on the code screen
            // to try again.
            assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
            on(host, CaptchaFragment.class);
        }
    }

    @Test
    public void passwordsThatDifferAreRefused() {
        try (AppHost host = AppHost.boot()) {
            toCaptcha(host, "2025550805");
            type(host, R.id.edit_captcha, sServer.users().lastCaptcha("1", "2025550805"));
            click(host, R.id.btn_submit);
            on(host, PasswordSetFragment.class);
            type(host, R.id.edit_password, "secret5");
            // The two fields differ in one character, which is enough for the app to refuse.
            type(host, R.id.edit_password_checked, "secret6");
            click(host, R.id.btn_submit);

            // This message comes from the app's own string resource, not from the server, so the
            // request is never sent.
            assertEquals(host.top().getString(R.string.settings_pattern_edit_new_password_no_match),
                    ShadowToast.getTextOfLatestToast());
            on(host, PasswordSetFragment.class);
        }
        // No account was created, so a sign-in with the first password gets flag "20001".
        assertEquals("20001", login("2025550805", "secret5").flag);
    }

    /** Phone sign-in with an unregistered number, on to the SMS code screen. */
    private static void toCaptcha(AppHost host, String mobile) {
        // Asserts the phone screen first, so a test calling this must boot signed out.
        on(host, LoginPhoneFragment.class);
        type(host, R.id.edit_username, mobile);
        click(host, R.id.btn_submit);
        on(host, CaptchaFragment.class);
    }

    /** The screen on top, checked to be of this type. */
    private static Fragment on(AppHost host, Class<? extends Fragment> type) {
        // Casting to Fragment and checking non-null gives a message naming the expected type; the
        // class is then compared exactly, so a subclass fails.
        Fragment top = (Fragment) SupportHelper.a(((FragmentActivity) host.top()).getSupportFragmentManager());
        assertNotNull("no screen on top, expected " + type.getSimpleName(), top);
        assertEquals(type, top.getClass());
        return top;
    }

    private static View view(AppHost host, int id) {
        Fragment top = (Fragment) SupportHelper.a(((FragmentActivity) host.top()).getSupportFragmentManager());
        // Searches only the top fragment's view, so a view with the same id on a screen below
        // cannot be picked by mistake.
        View view = top.getView().findViewById(id);
        assertNotNull(top.getClass().getSimpleName() + " shows no view " + id, view);
        return view;
    }

    private static void type(AppHost host, int id, String text) {
        ((EditText) view(host, id)).setText(text);
    }

    private static void click(AppHost host, int id) {
        view(host, id).performClick();
        // Settles after each click, so the next on() or view() sees the screen the click led to.
        host.settle();
    }

    /** Taps the list row that shows this text. */
    private static void clickRow(Fragment screen, int text, AppHost host) {
        View label = withText(screen.getView(), screen.getString(text));
        assertNotNull(screen.getClass().getSimpleName() + " shows no row " + screen.getString(text), label);
        // The label itself is often not what carries the listener, so the walk climbs parents
        // until one with an OnClickListener is found.
        while (!label.hasOnClickListeners()) {
            label = (View) label.getParent();
        }
        label.performClick();
        host.settle();
    }

    private static View withText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text with the same
        // characters also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order: the first TextView with this text wins, and null means
            // none in this subtree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user allows what the app asked for in Android's permission dialog. */
    private static void allow(AppHost host) {
        ShadowActivity.PermissionsRequest asked = shadowOf(host.top()).getLastRequestedPermission();
        assertNotNull("the app asked for no permission", asked);
        // Grants first in the shadow, so later permission checks report granted, then delivers the
        // callback the app waits for.
        shadowOf(host.top()).grantPermissions(asked.requestedPermissions);
        // One result per permission asked, each PERMISSION_GRANTED; for two permissions the array
        // is {0, 0}.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        host.top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        host.settle();
    }

    /** A gallery app on this phone that answers "pick an image". */
    private static void galleryApp() throws IntentFilter.MalformedMimeTypeException {
        ComponentName gallery = new ComponentName("org.example.gallery", "org.example.gallery.PickActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        // With CATEGORY_DEFAULT and CATEGORY_OPENABLE in the filter, an image GET_CONTENT intent
        // carrying those categories resolves to this activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("image/*");
        // The activity must be known to the package manager before an intent filter can be added
        // for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, filter);
    }

    /** A small PNG picture on this machine. */
    private File picture() throws IOException {
        // A 64 by 48 RGB image with every pixel set to the same colour.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, new Color(0x2E, 0x7D, 0x32).getRGB());
            }
        }
        // newFile fails if the name already exists, which cannot happen because the rule folder is
        // fresh for each test.
        File file = mFolder.newFile("me.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Signs in through the server's API (as from another phone). */
    private static SherlockResponse<UserInfoResp> login(String mobile, String password) {
        // Country code "1" and the device name "other-device" are sent; blockingFirst waits for
        // the first response, and the whole response is returned so callers can read its flag.
        return ApiClient.getInstance().create2(UserService.class)
                .loginUser(new UserLoginReq(mobile, "1", password, "other-device")).blockingFirst();
    }
}
