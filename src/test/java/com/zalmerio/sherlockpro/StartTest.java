package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalmerio.shelock.user.mvp.ui.activity.UserActivity;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPhoneFragment;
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
}
