/*
 * Boots the app through AppHost in three account states and checks where the launcher goes: with
 * no stored account it shows the phone sign-in fragment, with a stored account whose token is
 * known it starts the device activity, and after a later sign-in of that account it shows sign-in
 * with the token-invalid message.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.mvp.ui.activity.UserActivity;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPhoneFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.smartlock.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The program's start: the launcher's three ways, from the manifest's Application on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.server();
    }

    @Test
    public void withoutStoredAccountShowsPhoneSignIn() {
        try (AppHost host = AppHost.boot()) {
            UserActivity screen = (UserActivity) host.top();
            assertNotNull(screen.findFragment(LoginPhoneFragment.class));
            assertTrue(host.texts().contains(screen.getString(R.string.user_label_next)));
        }
    }

    @Test
    public void storedAccountWithKnownTokenGoesToDeviceHome() {
        // Stores the registered account before boot, so the launcher finds a stored account.
        AccountManager.login(AppHost.register("1", "2025550101", "secret1"));
        try (AppHost host = AppHost.boot()) {
            // Checks the second started intent, not the top screen.
            assertEquals(SherlockDeviceActivity.class.getName(),
                    host.started().get(1).getComponent().getClassName());
        }
    }

    @Test
    public void rejectedTokenOpensSignInWithTokenInvalidMessage() {
        AccountManager.login(AppHost.register("1", "2025550102", "secret1"));
        // Signs in again after the stored login, so the boot sees the stored token rejected.
        AppHost.signIn("1", "2025550102", "secret1");
        try (AppHost host = AppHost.boot()) {
            UserActivity screen = (UserActivity) host.top();
            assertNotNull(screen.findFragment(LoginPhoneFragment.class));
            assertTrue(host.texts().contains(screen.getString(R.string.message_forced_logout_token_invalid)));
        }
    }
}
