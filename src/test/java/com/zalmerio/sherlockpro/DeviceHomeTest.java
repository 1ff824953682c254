/*
 * Tests the device home screen of SherlockDeviceActivity: the empty state, picking the account's
 * lock in the drawer, unlocking and locking it with the slider, and the logs centre. Assertions
 * check the StandInLocks lock state and the server's per-lock log. The owner account and its lock
 * binding are created once per run through AppHost and kept in static fields, so each test only
 * signs in and boots. bootWithCurrentLock() makes the lock current only when the app has not kept
 * it from an earlier start. The main looper is driven through mHost.run(...), and dialogs are read
 * and closed through Robolectric's shadows.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.DeviceEndpoints;
import com.zalmerio.server.DeviceHomeEndpoints;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.MsgApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.SherlockLog;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceConformReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.MsgUploadData;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.MsgUploadReq;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.DeviceLogAdapter;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.LogsCenterFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceNoneFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.smartlock.R;
import com.zalmerio.standin.lock.StandInLock;
import com.zalmerio.standin.lock.StandInLocks;
import com.zalmerio.standin.lock.StandInRadio;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Device home: the empty state, the drawer's list of the account's locks, lock and
 * unlock through the slider on the run's stand-in lock with the operation logged to the server
 * stand-in, and the logs centre. Each test starts from the launcher, signed in to an account; the
 * account that owns a lock bound it through the SDK once per run (as BluetoothJobsTest does).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHomeTest {
    /** The run's lock kept for the device home (a G1: ED frames, no test needed after adding). */
    private static final String LOCK = "C8:FD:19:5A:01:40";
    /** The run's S lock kept for the device home (it reports its status when the app connects). */
    private static final String S_LOCK = "C8:FD:19:5A:02:80";

    /**
     * Filled once by bootAsOwner() and kept in static fields, so later tests reuse the same owner
     * and registration.
     */
    private static UserInfoResp sOwner;
    private static DeviceEndpoints.Registration sLock;

    /**
     * JUnit makes a new instance per test, so this is null until the test boots.
     */
    private AppHost mHost;

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.server();
    }

    @Before
    public void allowLocation() {
        // Location is allowed before every test, ahead of any boot.
        AppHost.allowLocation();
    }

    @After
    public void end() {
        // Runs after every test, including the one that unregisters LOCK from StandInRadio.
        StandInLocks.putInRange();
        // Null when a test failed before booting.
        if (mHost != null) {
            mHost.close();
        }
    }

    @Test
    public void accountWithoutLockShowsEmptyState() {
        // A new account with no bound lock, signed in before boot.
        AccountManager.login(AppHost.register("1", "2025550170", "secret1"));
        mHost = AppHost.boot();
        SherlockDeviceActivity home = (SherlockDeviceActivity) mHost.top();
        assertNotNull(home.findFragment(DeviceNoneFragment.class));
        assertTrue(mHost.texts().contains(home.getString(R.string.dev_label_device_none)));
    }

    @Test
    public void drawerListsTheLockAndTapMakesItCurrent() {
        bootAsOwner();
        SherlockDeviceActivity home = (SherlockDeviceActivity) mHost.top();
        assertNotNull(home.findFragment(DeviceNoneFragment.class));
        // Right after binding, no lock is current yet, so the home shows the none fragment with
        // this text.
        assertTrue(mHost.texts().contains("No lock chosen yet."));

        mHost.pickLock(sLock.name);
        assertNotNull(home.findFragment(DeviceOperationFragment.class));
        assertTrue(mHost.texts().contains(sLock.name));

        // The next start opens on the lock picked.
        mHost.close();
        mHost = AppHost.boot();
        // The choice survives the restart: the new boot opens straight on the operation fragment.
        assertNotNull(((SherlockDeviceActivity) mHost.top()).findFragment(DeviceOperationFragment.class));
    }

    @Test
    public void sliderUnlocksAndLocksTheLockAndLogsIt() {
        bootWithCurrentLock();
        StandInLock lock = StandInLocks.lock(LOCK);
        // Taken before sliding, so the checks count only entries added by this test.
        int logged = server().deviceHome().logOf(sLock.lockId).size();

        slide(+1);
        // Waits for both the lock's state and the server's new log entry, since the upload can
        // come after the unlock.
        mHost.run(() -> !lock.isLocked() && server().deviceHome().logOf(sLock.lockId).size() == logged + 1, 25000);
        assertFalse(lock.isLocked());
        assertTrue(mHost.texts().contains(mHost.top().getString(R.string.device_scan_unlock_success)));
        dismissDialog();

        slide(-1);
        mHost.run(() -> lock.isLocked() && server().deviceHome().logOf(sLock.lockId).size() == logged + 2, 25000);
        assertTrue(lock.isLocked());
        List<DeviceHomeEndpoints.LogEntry> log = server().deviceHome().logOf(sLock.lockId);
        // The two new entries come in operation order: action "3" for the unlock, then "4" for the
        // lock.
        assertEquals("3", log.get(logged).action);
        assertEquals("4", log.get(logged + 1).action);
        assertEquals(sOwner.uid, log.get(logged + 1).operatorUid);
    }

    @Test
    public void sLockAtLowBatteryWarnsOnHomeAndReportsItsStatus() {
        UserInfoResp owner = AppHost.register("1", "2025550172", "secret1");
        // A separate owner and S lock, so the lowered battery does not affect the shared LOCK
        // tests.
        DeviceEndpoints.Registration lock = AppHost.bindLock(owner, S_LOCK);
        // Named and tested after binding, as the naming and adjust screens leave it.
        DeviceApi api = ApiClient.getInstance().create2(DeviceApi.class);
        // Name and test confirmation are set through the API before the app starts, so the drawer
        // lists the lock as "Garage door".
        assertTrue(api.editDevice(new DeviceEditReq(owner.token, lock.lockId, "Garage door", "")).blockingFirst().isSuccess());
        assertTrue(api.confirmDevice(new DeviceConformReq(owner.token, lock.lockId, "{\"tested\":\"1\"}"))
                .blockingFirst().isSuccess());
        // Lowers the lock's battery to 15, which the lock reports when the app connects.
        StandInLocks.lock(S_LOCK).runBatteryDownTo(15);
        AccountManager.login(owner);
        mHost = AppHost.boot();
        mHost.pickLock("Garage door");

        String low = mHost.top().getString(R.string.message_device_battery_low);
        slide(+1);
        // The warning stays up under the unlock's own dialogs.
        mHost.run(() -> dialogShows(low), 25000);
        assertTrue(dialogShows(low));
        // The reported level reaches the server's settings for the lock as the string "15".
        mHost.run(() -> "15".equals(server().lockSettings().settingsOf(lock).get("battery")), 5000);
        assertEquals("15", server().lockSettings().settingsOf(lock).get("battery"));
    }

    @Test
    public void lockOutOfRangeIsReportedAndNothingLogged() {
        bootWithCurrentLock();
        int logged = server().deviceHome().logOf(sLock.lockId).size();
        // Taken out of the radio after the boot, so the app still lists the lock but cannot reach
        // it.
        StandInRadio.unregister(LOCK);

        slide(+1);
        // Waits up to 30 s for any toast, then checks which one.
        mHost.run(() -> ShadowToast.getLatestToast() != null, 30000);
        String toast = ShadowToast.getTextOfLatestToast();
        // Either the connect failure or the GPS tip is accepted, depending on which check fails
        // first.
        assertTrue(toast, mHost.top().getString(R.string.message_device_connect_failed).equals(toast)
                || mHost.top().getString(R.string.tip_open_gps).equals(toast));
        assertTrue(StandInLocks.lock(LOCK).isLocked());
        // The log count is unchanged, so a failed attempt uploads nothing.
        assertEquals(logged, server().deviceHome().logOf(sLock.lockId).size());
    }

    @Test
    public void logsCentreShowsTheAccountsOperationsNewestFirst() {
        bootWithCurrentLock();
        // With 55 uploaded unlocks plus the two from the slider, the lock has at least 57 log
        // entries, more than the first page of 50.
        logEarlierUnlocks(55);
        slide(+1);
        mHost.run(() -> !StandInLocks.lock(LOCK).isLocked(), 25000);
        dismissDialog();
        slide(-1);
        mHost.run(() -> StandInLocks.lock(LOCK).isLocked(), 25000);
        dismissDialog();
        // Lets the lock upload finish before the logs centre loads.
        mHost.run(() -> false, 500);

        mHost.openDrawer();
        mHost.clickText(mHost.top().getString(R.string.logs_central));
        mHost.run(() -> false, 1500);
        SherlockDeviceActivity home = (SherlockDeviceActivity) mHost.top();
        assertNotNull(home.findFragment(LogsCenterFragment.class));
        List<String> texts = mHost.texts();
        // The row text uses the owner's name, or the mobile number when no name is set.
        String name = sOwner.name != null ? sOwner.name : sOwner.mobile;
        int lockRow = texts.indexOf(home.getString(com.zalmerio.sherlock.pro.device.R.string.logs_action_lock, name));
        int unlockRow = texts.indexOf(home.getString(com.zalmerio.sherlock.pro.device.R.string.logs_action_unlock, name));
        // Newest first means the lock row comes before the slider's unlock; indexOf finds the
        // first unlock text, which is that newest unlock.
        assertTrue(texts.toString(), lockRow >= 0 && unlockRow > lockRow);

        // The records past the first page of 50 come as the list is scrolled to its end.
        RecyclerView list = home.findFragment(LogsCenterFragment.class).getView().findViewById(R.id.rv_logs);
        int all = server().deviceHome().logOf(sLock.lockId).size();
        mHost.run(() -> {
            // Each poll scrolls further down, loading the next page, until the adapter holds one
            // row per server entry.
            list.scrollBy(0, 10000);
            return logRows(list) == all;
        }, 10000);
        assertEquals(all, logRows(list));
    }

    // ---------------------------------------------------------------------------------------------

    private static SherlockServer server() {
        try {
            // Wraps the checked IOException so the server can be read inside lambdas and
            // assertions.
            return AppHost.server();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Earlier unlocks of the lock, uploaded as the owner's phone uploads each operation. */
    private static void logEarlierUnlocks(int count) {
        for (int i = 0; i < count; i++) {
            MsgUploadData data = new MsgUploadData();
            data.lock_id = sLock.lockId;
            data.operator_user_id = sOwner.uid;
            // Distinct increasing times, 1500000000 to 1500000054 for 55 uploads, each older than
            // the slider's own operations.
            data.log_time = String.valueOf(1500000000L + i);
            data.action = "3";
            MsgUploadReq req = new MsgUploadReq();
            req.token = sOwner.token;
            // The record is sent as a JSON string inside the request, not as nested fields.
            req.data = GsonProvider.getGson().toJson(data);
            // Each upload must succeed before the next, so the count on the server is exact.
            assertTrue(ApiClient.getInstance().create2(MsgApi.class).uploadLockMsg(req).blockingFirst().isSuccess());
        }
    }

    /** The operation rows (not the date headers) the list holds. */
    private static int logRows(RecyclerView list) {
        int rows = 0;
        for (SherlockLog log : ((DeviceLogAdapter) list.getAdapter()).getData()) {
            // Only entries of type 2 are counted; the other types are the date headers.
            rows += log.getType() == 2 ? 1 : 0;
        }
        return rows;
    }

    /** Starts the app signed in to the account that owns the lock (bound through the SDK once). */
    private void bootAsOwner() {
        // Registers and binds only on the first call in the run; later tests sign in to the same
        // owner.
        if (sOwner == null) {
            sOwner = AppHost.register("1", "2025550171", "secret1");
            sLock = AppHost.bindLock(sOwner, LOCK);
        }
        AccountManager.login(sOwner);
        mHost = AppHost.boot();
    }

    /** Starts as the owner with the lock as the current one (picked in the drawer once). */
    private void bootWithCurrentLock() {
        bootAsOwner();
        // The pick is made only when the app did not keep it from an earlier start, since the home
        // opens on a picked lock.
        if (((SherlockDeviceActivity) mHost.top()).findFragment(DeviceOperationFragment.class) == null) {
            mHost.pickLock(sLock.name);
        }
        assertNotNull(((SherlockDeviceActivity) mHost.top()).findFragment(DeviceOperationFragment.class));
        // Pumps the looper for 500 ms so the operation screen settles before the slider is used.
        mHost.run(() -> false, 500);
    }

    /** Drags the lock screen's slider right (+1, unlock) or left (-1, lock). */
    private void slide(int direction) {
        SherlockDeviceActivity home = (SherlockDeviceActivity) mHost.top();
        // Direction is passed as is to mHost.slide on the operation fragment's view.
        mHost.slide(home.findFragment(DeviceOperationFragment.class).getView(), direction);
    }

    /** Whether a dialog still showing shows this text. */
    private static boolean dialogShows(String text) {
        ArrayList<View> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // findViewsWithText matches text that contains the search string, ignoring case,
                // in each showing dialog's views.
                dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
        }
        return !found.isEmpty();
    }

    private void dismissDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at; when it is showing, the "got it" text is clicked to
        // close it.
        if (dialog != null && dialog.isShowing()) {
            mHost.clickText(mHost.top().getString(com.zalmerio.sherlock.pro.device.R.string.got_it));
        }
    }
}
