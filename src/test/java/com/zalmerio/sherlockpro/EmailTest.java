/*
 * Drives the app's e-mail flows end to end under Robolectric: signing up with an e-mail,
 * recovering a password with a mailed six-digit code, and binding and unbinding an e-mail from the
 * Mine screen. Each test boots the app through AppHost and moves between screens by typing into
 * views and clicking them. It then checks both the screen that shows and the account the server
 * returns. Mail content comes from the shared server's mail log: followLink takes the first http
 * URL and GETs it, and mailedCode takes the first six-digit run. withEmail sets up server-side
 * state through the API before the UI is booted.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.shelock.user.mvp.model.api.EmailService;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailBindReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.EmailCheckBindStatusReq;
import com.zalmerio.shelock.user.mvp.ui.fragment.CaptchaFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPasswordFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.MineFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.PasswordSetFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.RegisterProfileFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailBindStatusFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailBoundFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailCaptchaFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailLoginCheckBindStatusFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.smartlock.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * E-mail: registering by e-mail, recovering the password by an e-mailed code, binding and
 * unbinding an e-mail from Mine, each from the launcher. Mails are read from the server stand-in's
 * log, and an activation link is followed with a GET, as a mail client would.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {
    /**
     * Set once before any test runs and shared by all of them; followLink and mailedCode read its
     * mail log, so they depend on startServer having run first.
     */
    private static SherlockServer sServer;

    @BeforeClass
    public static void startServer() throws IOException {
        sServer = AppHost.server();
    }

    @Test
    public void registersByEmailOnceTheLinkIsFollowed() throws IOException {
        // try-with-resources closes the booted host even when an assertion fails, so each test
        // starts from a fresh boot.
        try (AppHost host = AppHost.boot()) {
            enterNumber(host, "2025550901");
            useEmail(host);
            host.type(R.id.edit_email, "dora@example.com");
            host.click(R.id.btn_bind_email);
            // The status-check screen must be showing before the link is followed, and the GET
            // must succeed before btn_check_bind is clicked, or activation is refused as in the
            // next test.
            host.on(EmailLoginCheckBindStatusFragment.class);

            followLink("dora@example.com");
            host.click(R.id.btn_check_bind);
            host.on(PasswordSetFragment.class);
            host.type(R.id.edit_password, "secret1");
            host.type(R.id.edit_password_checked, "secret1");
            host.click(R.id.btn_submit);
            host.on(RegisterProfileFragment.class);
            host.type(R.id.edit_username, "Dora");
            host.click(R.id.btn_submit);

            assertTrue(host.top() instanceof SherlockDeviceActivity);
            // Signing in with the new password checks the server side: the account created through
            // the UI carries the bound address.
            assertEquals("dora@example.com", AppHost.signIn("1", "2025550901", "secret1").email);
        }
    }

    /**
     * No followLink here, so the server still treats the address as unactivated; the toast must
     * match the server's message exactly and the screen stays on the status check.
     */
    @Test
    public void activationBeforeTheLinkIsFollowedShowsTheServersMessage() {
        try (AppHost host = AppHost.boot()) {
            enterNumber(host, "2025550902");
            useEmail(host);
            host.type(R.id.edit_email, "eve@example.com");
            host.click(R.id.btn_bind_email);
            host.click(R.id.btn_check_bind);

            assertEquals("e-mail not activated yet: follow the link in the mail", ShadowToast.getTextOfLatestToast());
            host.on(EmailLoginCheckBindStatusFragment.class);
        }
    }

    @Test
    public void recoversThePasswordByEmailedCode() throws IOException {
        // The account and its activated address are prepared through the API, so the UI only walks
        // the forgot-password path.
        withEmail(AppHost.register("1", "2025550903", "secret1"), "finn@example.com");
        try (AppHost host = AppHost.boot()) {
            enterNumber(host, "2025550903");
            host.on(LoginPasswordFragment.class);
            host.click(R.id.btn_forgot_pwd);
            useEmail(host);
            host.on(EmailCaptchaFragment.class);
            // The code comes from the latest mail to this address, so any later mail to the same
            // address would replace it.
            host.type(R.id.edit_captcha, mailedCode("finn@example.com"));
            host.click(R.id.btn_submit);
            host.on(PasswordSetFragment.class);
            host.type(R.id.edit_password, "secret2");
            host.type(R.id.edit_password_checked, "secret2");
            host.click(R.id.btn_submit);

            assertEquals("2025550903", AppHost.signIn("1", "2025550903", "secret2").mobile);
        }
    }

    @Test
    public void bindsAnEmailFromMine() throws IOException {
        AccountManager.login(AppHost.register("1", "2025550904", "secret1"));
        try (AppHost host = AppHost.boot()) {
            host.openMine();
            // With no address bound, the Mine row is found by its label string; the unbind tests
            // tap the bound address text instead.
            host.tap(host.top().getString(R.string.settings_preference_email));
            host.type(R.id.edit_email, "gus@example.com");
            host.click(R.id.btn_bind_email);
            host.on(EmailBindStatusFragment.class);
            followLink("gus@example.com");
            host.click(R.id.btn_check_bind);

            host.on(EmailBoundFragment.class);
            assertTrue(host.texts().contains("gus@example.com"));
            // The server's copy is checked through serverAccount, not just the screen.
            assertEquals("gus@example.com", serverAccount().email);
            // Back must lead to MineFragment showing the new address too; settle lets the pending
            // navigation finish before on checks it.
            host.top().onBackPressed();
            host.settle();
            host.on(MineFragment.class);
            assertTrue(host.texts().contains("gus@example.com"));
        }
    }

    @Test
    public void unbindsTheEmailWithThePassword() throws IOException {
        AccountManager.login(withEmail(AppHost.register("1", "2025550905", "secret1"), "hal@example.com"));
        try (AppHost host = AppHost.boot()) {
            host.openMine();
            host.tap("hal@example.com");
            unbindWith(host, "secret1");

            host.on(MineFragment.class);
            assertTrue(host.texts().contains(host.top().getString(R.string.email_empty)));
            // After unbinding, the server returns a null email and Mine shows the email_empty
            // string.
            assertNull(serverAccount().email);
        }
    }

    @Test
    public void wrongPasswordOnUnbindKeepsTheEmail() throws IOException {
        AccountManager.login(withEmail(AppHost.register("1", "2025550906", "secret1"), "ivy@example.com"));
        try (AppHost host = AppHost.boot()) {
            host.openMine();
            host.tap("ivy@example.com");
            // secret9 differs from the registered secret1, so the unbind is rejected; the toast,
            // the screen and the server's address all stay as before.
            unbindWith(host, "secret9");

            assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
            host.on(EmailBoundFragment.class);
            assertEquals("ivy@example.com", serverAccount().email);
        }
    }

    /** Binds an e-mail to a registered account through the server (its link followed). */
    private static UserInfoResp withEmail(UserInfoResp account, String email) throws IOException {
        // Two server calls in order, both carrying the account's token: bindEmail sends the mail,
        // then activateEmail succeeds only once its link has been followed; blockingFirst waits
        // for each RxJava result.
        EmailService service = ApiClient.getInstance().create2(EmailService.class);
        EmailBindReq send = new EmailBindReq(email, account.mobile, account.c_code);
        send.token = account.token;
        assertTrue(service.bindEmail(send).blockingFirst().isSuccess());
        followLink(email);
        EmailCheckBindStatusReq active = new EmailCheckBindStatusReq(account.mobile, account.c_code, email);
        active.token = account.token;
        assertTrue(service.activateEmail(active).blockingFirst().isSuccess());
        // The account object is updated locally so callers can pass it straight to
        // AccountManager.login with its address set.
        account.email = email;
        return account;
    }

    /** Follows the activation link of the last mail to this address (a GET on the server stand-in). */
    private static void followLink(String email) throws IOException {
        // http\S+ takes the first run from http up to whitespace in the last mail, so https links
        // match as well; a mail without a link fails the assertTrue.
        Matcher link = Pattern.compile("http\\S+").matcher(sServer.emails().lastMail(email));
        assertTrue(link.find());
        HttpURLConnection connection = (HttpURLConnection) new URL(link.group()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The response body must contain the literal "flag":"1" pair; any other body fails the
            // test.
            assertTrue(new String(in.readAllBytes()).contains("\"flag\":\"1\""));
        }
    }

    private static String mailedCode(String email) {
        // The first six consecutive digits in the last mail are taken as the code; \d{6} would
        // also match the first six digits of a longer number.
        Matcher code = Pattern.compile("\\d{6}").matcher(sServer.emails().lastMail(email));
        assertTrue(code.find());
        return code.group();
    }

    /** The signed-in account as the server has it. */
    private static UserInfoResp serverAccount() {
        // Uses the token AccountManager holds at call time, so the result reflects whoever is
        // signed in then.
        return ApiClient.getInstance().create2(UserService.class)
                .getUserInfo(AccountManager.getUserToken()).blockingFirst().data;
    }

    /**
     * In these tests, submitting a new number leads to the captcha screen and a registered one
     * leads to the password screen.
     */
    private static void enterNumber(AppHost host, String number) {
        host.type(R.id.edit_username, number);
        host.click(R.id.btn_submit);
    }

    /** Taps the "use e-mail" link of the captcha screen. */
    private static void useEmail(AppHost host) {
        // The "use e-mail" link is a ClickableSpan inside the text, so clicking the TextView would
        // not fire it; exactly one span is expected and its onClick is called directly.
        TextView link = host.on(CaptchaFragment.class).getView().findViewById(R.id.tv_use_email);
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(link);
        // settle runs the resulting navigation before the caller checks the next screen.
        host.settle();
    }

    /** Unbind, the password in the dialog, confirm. */
    private static void unbindWith(AppHost host, String password) {
        host.on(EmailBoundFragment.class);
        host.click(R.id.btn_unbind_email);
        // ShadowDialog returns the most recently shown dialog; its password field has no id lookup
        // and is found by walking the decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText field = editText(dialog.getWindow().getDecorView());
        assertNotNull(field);
        field.setText(password);
        // Confirm is tapped by its visible text.
        host.tap(host.top().getString(R.string.confirm));
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * EditText in child order, or null if there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
