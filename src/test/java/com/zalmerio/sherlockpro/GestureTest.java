/*
 * Drives the app's gesture lock end to end under Robolectric: each test signs in to an account of
 * its own, boots the app through AppHost and moves through the screens by tapping their labels.
 * Setting the lock takes the same pattern drawn twice, editing takes the current pattern first,
 * and signing in takes one drawing. draw turns each string of node digits into touch events on the
 * pad. Each AppHost is closed by its try-with-resources block before the next boot, so two blocks
 * in one test act as a restart with the account kept.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.takwolf.android.lock9.Lock9View;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.mvp.ui.activity.UserActivity;
import com.zalmerio.shelock.user.mvp.ui.fragment.GesturePatternFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginGesturePatternFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPasswordFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPhoneFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.SecurityCenterFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.smartlock.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The gesture pattern lock: turning it on from the security centre, editing the pattern,
 * turning it off, and signing in by gesture after a restart, each from the launcher. Patterns are
 * drawn on the pad as a finger does, node by node (nodes 1 to 9, row by row).
 */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Runs once before any test, since every test registers and signs in through it; an
        // IOException here fails the whole class.
        AppHost.server();
    }

    @After
    public void signOut() {
        // The account and its gesture lock stay on the phone between starts; the next test's
        // account must not find this one's lock.
        AccountManager.logout();
    }

    @Test
    public void switchWithoutPatternSetsOneAndTurnsTheLockOn() {
        // Each test registers a different number, so no account starts with a lock set by another
        // test.
        AccountManager.login(AppHost.register("1", "2025551001", "secret1"));
        try (AppHost host = AppHost.boot()) {
            openSecurityCentre(host);
            // The switch starts unchecked, so the tap below opens the pattern screen rather than
            // turning anything off.
            assertFalse(lockSwitch(host).isChecked());
            host.tap(host.top().getString(R.string.settings_security_preference_pattern));
            host.on(GesturePatternFragment.class);
            // The first drawing sets the pattern and the second confirms it; only then does the
            // app return to the security centre with the switch checked.
            draw(host, "1235");
            draw(host, "1235");

            host.on(SecurityCenterFragment.class);
            assertTrue(lockSwitch(host).isChecked());
        }
    }

    @Test
    public void editedPatternSignsInAfterARestart() {
        AccountManager.login(AppHost.register("1", "2025551002", "secret1"));
        try (AppHost host = AppHost.boot()) {
            lockWith(host, "1235");
            // Editing asks for the current pattern before the new one is drawn twice, hence three
            // drawings.
            host.tap(host.top().getString(R.string.settings_security_preference_pattern_edit));
            draw(host, "1235");
            draw(host, "7415");
            draw(host, "7415");
            host.on(SecurityCenterFragment.class);
        }
        try (AppHost host = AppHost.boot()) {
            host.on(LoginGesturePatternFragment.class);
            draw(host, "7415");
            assertTrue(host.top() instanceof SherlockDeviceActivity);
        }
    }

    @Test
    public void switchTurnsTheLockOffForTheNextStart() {
        AccountManager.login(AppHost.register("1", "2025551003", "secret1"));
        try (AppHost host = AppHost.boot()) {
            lockWith(host, "1235");
            // With the lock on, tapping the same row turns it off without asking for a drawing.
            host.tap(host.top().getString(R.string.settings_security_preference_pattern));
            assertFalse(lockSwitch(host).isChecked());
        }
        try (AppHost host = AppHost.boot()) {
            assertTrue(host.top() instanceof SherlockDeviceActivity);
        }
    }

    @Test
    public void storedPatternSignsInAfterARestart() {
        AccountManager.login(AppHost.register("1", "2025551004", "secret1"));
        try (AppHost host = AppHost.boot()) {
            lockWith(host, "1235");
        }
        try (AppHost host = AppHost.boot()) {
            assertTrue(host.top() instanceof UserActivity);
            host.on(LoginGesturePatternFragment.class);
            draw(host, "1235");
            assertTrue(host.top() instanceof SherlockDeviceActivity);
        }
    }

    /**
     * Recreating the gesture sign-in screen (a rotation) keeps that screen and the account signed in,
     * and the pattern still signs in.
     */
    @Test
    public void gestureSignInSurvivesTheScreenBeingRecreated() {
        AccountManager.login(AppHost.register("1", "2025551007", "secret1"));
        try (AppHost host = AppHost.boot()) {
            lockWith(host, "1235");
        }
        try (AppHost host = AppHost.boot()) {
            host.on(LoginGesturePatternFragment.class);
            // Recreating the top activity stands for a rotation: the gesture screen must come back
            // without the phone sign-in added, and the token must still be set.
            host.recreateTop();
            host.on(LoginGesturePatternFragment.class);
            assertNull(((UserActivity) host.top()).findFragment(LoginPhoneFragment.class));
            assertFalse(TextUtils.isEmpty(AccountManager.getUserToken()));
            draw(host, "1235");
            assertTrue(host.top() instanceof SherlockDeviceActivity);
        }
    }

    @Test
    public void shortAndWrongPatternsAreRefusedAndFiveWrongOpenPasswordSignIn() {
        AccountManager.login(AppHost.register("1", "2025551005", "secret1"));
        try (AppHost host = AppHost.boot()) {
            lockWith(host, "1235");
        }
        try (AppHost host = AppHost.boot()) {
            host.on(LoginGesturePatternFragment.class);
            // A two-node pattern is refused as invalid and not counted as a try, since the first
            // full wrong drawing still reports 4 tries left.
            draw(host, "12");
            assertTrue(host.texts().contains(host.top().getString(R.string.account_login_pattern_error_password_invalid)));
            draw(host, "9876");
            assertTrue(host.texts().contains(host.top().getString(R.string.account_login_pattern_error_retry, "4")));
            // Four more wrong drawings make five in all, which hands over to password sign-in.
            for (int i = 0; i < 4; i++) {
                draw(host, "9876");
            }
            host.on(LoginPasswordFragment.class);
        }
    }

    @Test
    public void passwordAndOtherAccountButtons() {
        AccountManager.login(AppHost.register("1", "2025551006", "secret1"));
        try (AppHost host = AppHost.boot()) {
            lockWith(host, "1235");
        }
        try (AppHost host = AppHost.boot()) {
            host.click(R.id.btn_password);
            host.on(LoginPasswordFragment.class);
            // Back from the password screen returns to the gesture screen, whose account button
            // then leads to phone sign-in.
            host.top().onBackPressed();
            host.settle();
            host.click(R.id.btn_account);
            host.on(LoginPhoneFragment.class);
        }
    }

    /** Home, Mine, Security centre. */
    private static void openSecurityCentre(AppHost host) {
        host.openMine();
        host.tap(host.top().getString(R.string.settings_preference_security));
        host.on(SecurityCenterFragment.class);
    }

    /** Turns the gesture lock on with this pattern, from the home screen; ends on the security centre. */
    private static void lockWith(AppHost host, String pattern) {
        openSecurityCentre(host);
        host.tap(host.top().getString(R.string.settings_security_preference_pattern));
        draw(host, pattern);
        draw(host, pattern);
        assertTrue(lockSwitch(host).isChecked());
    }

    private static CheckBox lockSwitch(AppHost host) {
        // Searches only the security centre's view tree and takes its first shown CheckBox as the
        // lock switch.
        return find(host.on(SecurityCenterFragment.class).getView(), CheckBox.class);
    }

    /** Draws the pattern on the pad of the screen on top: down on the first node, through the others, up. */
    private static void draw(AppHost host, String nodes) {
        Lock9View pad = find(host.top().getWindow().getDecorView(), Lock9View.class);
        // Node positions are derived from the pad's size, so a pad not yet laid out would give
        // meaningless coordinates.
        assertTrue("the pad is laid out", pad.getWidth() > 0);
        // One down time is shared by every event, marking them as one gesture from first touch to
        // lift.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length(); i++) {
            // Digits map to indexes 0 to 8; the column is index mod 3, the row is index div 3, and
            // + 0.5 aims at the cell centre. For "7", index 6 gives column 0 and row 2, so x is
            // half a third of the inner width in and y two and a half thirds down.
            int node = nodes.charAt(i) - '1';
            float x = pad.getPaddingLeft() + (pad.getWidth() - pad.getPaddingLeft() - pad.getPaddingRight()) / 3f * (node % 3 + 0.5f);
            float y = pad.getPaddingTop() + (pad.getHeight() - pad.getPaddingTop() - pad.getPaddingBottom()) / 3f * (node / 3 + 0.5f);
            // The first node gets ACTION_DOWN and each later one ACTION_MOVE, so the pad sees the
            // finger pass through them in order; the last node also gets ACTION_UP at the same
            // spot. A one-node string sends only down and up, and an empty one sends nothing.
            touch(pad, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            if (i == nodes.length() - 1) {
                touch(pad, down, MotionEvent.ACTION_UP, x, y);
            }
        }
        host.settle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Coordinates are in the pad's own frame because the event goes straight to the pad, not
        // through the window; recycle returns the event to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Depth-first, children in index order: returns the first view of the type that is shown. A
     * hidden match is passed over but its children are still searched; the result is null when
     * nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
