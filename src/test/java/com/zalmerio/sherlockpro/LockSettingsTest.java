package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.DeviceEndpoints;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceConformReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceEditReq;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceAdjustFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceNoneFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.SherlockSettingFragment;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.standin.lock.StandInLock;
import com.zalmerio.standin.lock.StandInLocks;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.async.AsyncExecutor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Lock settings: the settings screen (status, rename, toggles), delete and reset, test and
 * adjust, firmware update and the lock's QR code. Each test starts from the launcher signed in to
 * the account that owns the run's two settings locks (bound through the SDK, as BluetoothJobsTest
 * does), picks a lock in the drawer and opens settings from the home's top bar. Graphics are native
 * so that the QR code the screen draws can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockSettingsTest {
    private static final String G1 = "C8:FD:19:5A:01:60";
    private static final String S2 = "C8:FD:19:5A:02:40";
    private static final String LAST_LOCK = "C8:FD:19:5A:01:10";
    private static final String PASSWORD = "secret1";

    private static UserInfoResp sOwner;

    private AppHost mHost;

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.server();
    }

    @Before
    public void allowPermissions() {
        // The user allows location (Bluetooth) and storage once, as the screens ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void end() {
        if (mHost != null) {
            mHost.close();
        }
    }

    @Test
    public void settingsRenameTheLockAndSetEachToggle() {
        DeviceEndpoints.Registration lock = openSettings(S2, true);
        StandInLock device = StandInLocks.lock(S2);
        // The lock's full battery shows green.
        Bitmap battery = ((BitmapDrawable) ((ImageView) mHost.top().findViewById(R.id.img_battery)).getDrawable()).getBitmap();
        int color = battery.getPixel(battery.getWidth() / 2, battery.getHeight() / 2);
        assertTrue(Integer.toHexString(color), Color.green(color) > Color.red(color) + 40);
        mHost.clickText(string(R.string.device_settings_preference_name));
        EditText name = mHost.top().findViewById(R.id.edit_name);
        name.setText("Front door");
        mHost.click(R.id.btn_submit);
        String reversed = string(R.string.device_settings_preference_reversed);
        mHost.run(() -> mHost.texts().contains(reversed), 5000);
        assertEquals("Front door", lock.name);
        assertTrue(mHost.texts().contains("Front door"));

        int[] rows = {R.string.device_settings_preference_reversed, R.string.device_settings_preference_security_mode,
                R.string.device_settings_preference_touch_bar, R.string.device_settings_preference_reset_key};
        boolean[] expected = new boolean[5];
        for (int i = 0; i < rows.length; i++) {
            mHost.clickText(string(rows[i]));
            if (i >= 2) {
                // The touch bar and reset button switches disable the feature, and their texts say so.
                assertTrue(mHost.texts().toString(), string(rows[i]).startsWith("Disable ")
                        && mHost.texts().stream().anyMatch(text -> text.startsWith("Disable the ")));
            }
            mHost.clickText(string(R.string.device_settings_switch_dialog_on));
            expected[i] = true;
            mHost.run(() -> java.util.Arrays.equals(expected, device.toggles()), 20000);
            assertArrayEquals(expected, device.toggles());
        }
    }

    @Test
    public void settingsOfALockPickedInTheDrawerAreTheOnesHomeLoaded() {
        // An account with two locks moves from one to the other; the second's settings row is not
        // yet written when the widget refresh that home's load sends reads the current lock back.
        DeviceEndpoints.Registration first = owned(S2);
        markTested(first, true);
        DeviceEndpoints.Registration lock = owned(G1);
        AccountManager.login(sOwner);
        mHost = AppHost.boot();
        mHost.pickLock(first.name);
        CountDownLatch written = new CountDownLatch(1);
        try {
            mHost.pickLock(lock.name, () -> holdBackDatabaseWrites(written));
        } finally {
            written.countDown();
        }
        mHost.top().findViewById(DeviceOperationFragment.SETTING_ID).performClick();
        mHost.run(() -> ((SherlockDeviceActivity) mHost.top()).findFragment(SherlockSettingFragment.class) != null, 3000);
        mHost.run(() -> false, 3000);
        assertTrue(mHost.texts().contains(string(R.string.device_settings_preference_name)));
        assertNotNull(CacheDevice.getDevice().getDeviceSettings());
    }

    @Test
    public void deleteChecksPasswordResetsLockAndLeavesAccount() {
        DeviceEndpoints.Registration lock = openSettings(G1, true);
        mHost.clickText(string(R.string.device_settings_preference_delete));
        typeInDialog(PASSWORD);
        mHost.clickText(string(R.string.confirm));
        mHost.run(() -> !StandInLocks.lock(G1).isBound() && lock.ownerUid == null, 30000);
        assertFalse(StandInLocks.lock(G1).isBound());
        assertEquals(null, lock.ownerUid);

        mHost.run(() -> mHost.texts().contains(string(R.string.got_it)), 5000);
        mHost.clickText(string(R.string.got_it));
        mHost.run(() -> false, 1000);
        assertNotNull(((SherlockDeviceActivity) mHost.top()).findFragment(DeviceNoneFragment.class));
    }

    @Test
    public void deletingTheAccountsLastLockEndsOnTheEmptyHome() {
        // An account whose only lock is a G1 of this class's run (its class loader has its own locks).
        UserInfoResp owner = AppHost.register("1", "2025550181", PASSWORD);
        DeviceEndpoints.Registration lock = AppHost.bindLock(owner, LAST_LOCK);
        openSettings(owner, lock, true);
        mHost.clickText(string(R.string.device_settings_preference_delete));
        typeInDialog(PASSWORD);
        mHost.clickText(string(R.string.confirm));
        mHost.run(() -> lock.ownerUid == null && mHost.texts().contains(string(R.string.got_it)), 30000);
        mHost.clickText(string(R.string.got_it));
        mHost.run(() -> false, 1000);
        SherlockDeviceActivity home = (SherlockDeviceActivity) mHost.top();
        assertNotNull(home.findFragment(DeviceNoneFragment.class));
        assertEquals(null, home.findFragment(SherlockSettingFragment.class));
        assertTrue(mHost.texts().contains(string(R.string.dev_label_device_none)));
    }

    @Test
    public void deleteWithWrongPasswordKeepsLock() {
        DeviceEndpoints.Registration lock = openSettings(G1, true);
        String owner = lock.ownerUid;
        mHost.clickText(string(R.string.device_settings_preference_delete));
        typeInDialog("not-my-password");
        mHost.clickText(string(R.string.confirm));
        mHost.run(() -> ShadowToast.getLatestToast() != null || mHost.texts().contains("wrong password"), 5000);
        mHost.run(() -> false, 1000);
        assertTrue(StandInLocks.lock(G1).isBound());
        assertEquals(owner, lock.ownerUid);
        assertNotNull(((SherlockDeviceActivity) mHost.top()).findFragment(SherlockSettingFragment.class));
    }

    @Test
    public void adjustTestsTheLockTrimsAndMarksItTested() {
        adjustTheLock(R.string.device_test_key_dialog_no_1);
    }

    @Test
    public void adjustSavesTheSecondTrimAndMovesOn() {
        // A second "no" trims the key again; the "yes" after it saves that trim and moves on to the
        // unlock phase, as the "yes" after a single "no" does.
        adjustTheLock(R.string.device_test_key_dialog_no_1, R.string.device_test_key_dialog_no_2);
    }

    /**
     * Tests the untested S lock from home's "go now": in the lock phase the key test is answered
     * with these "no"s (each trims the key position), then "yes" saves the trim and the screen asks
     * for the unlock; its key test is answered "yes" and "complete" marks the lock tested.
     */
    private void adjustTheLock(int... noes) {
        DeviceEndpoints.Registration lock = openSettings(S2, false);
        // Home asks for the test of the untested S lock; "go now" opens the adjust screen.
        mHost.clickText(string(R.string.go_now));
        mHost.run(() -> ((SherlockDeviceActivity) mHost.top()).findFragment(DeviceAdjustFragment.class) != null, 3000);
        for (int phase = 0; phase < 2; phase++) {
            int direction = phase == 0 ? -1 : +1;
            mHost.slide(mHost.on(DeviceAdjustFragment.class).getView(), direction);
            boolean locking = phase == 0;
            mHost.run(() -> StandInLocks.lock(S2).isLocked() == locking && dialogShowing(), 20000);
            mHost.clickText(string(R.string.device_test_dialog_yes));
            // The key test: each "no" trims the key position, then "yes" saves the trim.
            for (int no : phase == 0 ? noes : new int[0]) {
                ShadowToast.reset();
                mHost.click(R.id.btn_submit);
                mHost.run(() -> false, 500);
                mHost.clickText(string(no));
                String trimmed = string(R.string.device_test_key_adjust_success);
                mHost.run(() -> trimmed.equals(ShadowToast.getTextOfLatestToast()), 20000);
                assertTrue(StandInLocks.lock(S2).isTrimmed());
            }
            ShadowToast.reset();
            mHost.click(R.id.btn_submit);
            mHost.run(() -> false, 500);
            mHost.clickText(string(R.string.device_test_key_dialog_yes));
            mHost.run(() -> false, 1500);
            if (phase == 0) {
                assertEquals(string(R.string.device_test_key_adjust_save_success), ShadowToast.getTextOfLatestToast());
                assertTrue(mHost.texts().toString(), mHost.texts().contains(string(R.string.device_test_unlock_tip)));
            }
        }
        // The unlock phase done, "complete" saves the test.
        mHost.click(R.id.btn_submit);
        mHost.run(() -> "1".equals(server().lockSettings().settingsOf(lock).get("tested")), 5000);
        assertTrue(StandInLocks.lock(S2).isTrimmed());
        assertEquals("1", server().lockSettings().settingsOf(lock).get("tested"));
    }

    @Test
    public void firmwareUpdateDownloadsAndInstallsTheNewestRelease() {
        DeviceEndpoints.Registration lock = openSettings(G1, true);
        String next = updateToNextRelease(G1, lock);

        // Checking again asks with the version the lock now runs: nothing newer is offered.
        ShadowToast.reset();
        mHost.click(R.id.btn_submit);
        mHost.run(() -> ShadowToast.getLatestToast() != null, 5000);
        assertEquals("no newer version", ShadowToast.getTextOfLatestToast());

        // Back in settings, the new version is reported to the server.
        ((SherlockDeviceActivity) mHost.top()).onBackPressed();
        mHost.run(() -> next.equals(server().lockSettings().settingsOf(lock).get("firmware_code")), 5000);
        assertEquals(next, server().lockSettings().settingsOf(lock).get("firmware_code"));
    }

    @Test
    public void firmwareUpdateOfAnSLockRunsToCompletionOverItsGattConnection() {
        updateToNextRelease(S2, openSettings(S2, true));
    }

    /**
     * From the lock's settings: the server publishes the next release, the firmware screen offers
     * it and installs it; the lock then runs it and the screen shows it. Returns that version.
     */
    private String updateToNextRelease(String mac, DeviceEndpoints.Registration lock) {
        String next = nextVersion(StandInLocks.lock(mac).firmwareVersion());
        server().lockSettings().publishFirmware(lock.spec.model.getValue(), next, "Faster unlock", false, new byte[48 * 1024]);
        mHost.clickText(string(R.string.device_settings_preference_firmware));
        mHost.click(R.id.btn_submit);
        mHost.run(this::dialogShowing, 5000);
        mHost.clickText(string(R.string.update_now));
        mHost.run(() -> next.equals(StandInLocks.lock(mac).firmwareVersion()) && mHost.texts().contains(next), 40000);
        assertEquals(next, StandInLocks.lock(mac).firmwareVersion());
        assertTrue(mHost.texts().toString(), mHost.texts().contains(next));
        return next;
    }

    @Test
    public void firmwareDownloadThatFailsIsReportedAndLockKeepsItsVersion() {
        DeviceEndpoints.Registration lock = openSettings(S2, true);
        String installed = StandInLocks.lock(S2).firmwareVersion();
        String next = nextVersion(installed);
        server().lockSettings().publishFirmware(lock.spec.model.getValue(), next, "Lost", false, new byte[1024]);
        server().lockSettings().deleteFirmwareFile(lock.spec.model.getValue(), next);
        mHost.clickText(string(R.string.device_settings_preference_firmware));
        mHost.click(R.id.btn_submit);
        mHost.run(this::dialogShowing, 5000);
        mHost.clickText(string(R.string.update_now));
        mHost.run(() -> ShadowToast.getLatestToast() != null, 10000);
        mHost.run(() -> false, 2000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).contains("404"));
        assertEquals(installed, StandInLocks.lock(S2).firmwareVersion());

        // Back from the firmware screen without an update: settings shows again.
        ((SherlockDeviceActivity) mHost.top()).onBackPressed();
        mHost.run(() -> false, 1000);
        mHost.on(SherlockSettingFragment.class);
    }

    @Test
    public void qrCodeShowsTheLocksCodeAndSavesIt() throws Exception {
        DeviceEndpoints.Registration lock = openSettings(G1, true);
        mHost.clickText(string(R.string.device_settings_preference_qrcode));
        ImageView image = mHost.top().findViewById(R.id.img_qr_code);
        mHost.run(() -> image.getDrawable() instanceof BitmapDrawable, 5000);
        assertEquals(server().lockSettings().qrText(lock), decode(((BitmapDrawable) image.getDrawable()).getBitmap()));

        image.performLongClick();
        mHost.run(this::dialogShowing, 2000);
        mHost.clickText(string(R.string.confirm));
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Sherlock");
        mHost.run(() -> folder.list() != null && folder.list().length > 0, 5000);
        File[] saved = folder.listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().startsWith(lock.name));
        assertEquals(server().lockSettings().qrText(lock),
                decode(android.graphics.BitmapFactory.decodeStream(new java.io.FileInputStream(saved[0]))));
    }

    // ---------------------------------------------------------------------------------------------

    private static SherlockServer server() {
        try {
            return AppHost.server();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Starts the app signed in to the owner of the lock (bound through the SDK when the account does
     * not own it yet), picks the lock in the drawer and opens its settings from the home's top bar.
     * An S lock is marked tested or not on the server first (as the adjust screen leaves it).
     */
    private DeviceEndpoints.Registration openSettings(String mac, boolean tested) {
        DeviceEndpoints.Registration lock = owned(mac);
        markTested(lock, tested);
        openSettings(sOwner, lock, tested);
        return lock;
    }

    /** Starts signed in to the owner, picks the lock in the drawer and, when tested, opens its settings. */
    private void openSettings(UserInfoResp owner, DeviceEndpoints.Registration lock, boolean tested) {
        AccountManager.login(owner);
        mHost = AppHost.boot();
        mHost.pickLock(lock.name);
        assertNotNull(((SherlockDeviceActivity) mHost.top()).findFragment(DeviceOperationFragment.class));
        if (tested) {
            mHost.top().findViewById(DeviceOperationFragment.SETTING_ID).performClick();
            mHost.run(() -> ((SherlockDeviceActivity) mHost.top()).findFragment(SherlockSettingFragment.class) != null, 3000);
            mHost.run(() -> false, 1500);
        }
    }

    /** The lock's registration, owned by the run's settings account (bound through the SDK if not). */
    private DeviceEndpoints.Registration owned(String mac) {
        if (sOwner == null) {
            sOwner = AppHost.register("1", "2025550180", PASSWORD);
        }
        for (DeviceEndpoints.Registration device : server().devices().ownedBy(sOwner.uid)) {
            if (device.spec.mac.equals(mac)) {
                return device;
            }
        }
        DeviceEndpoints.Registration lock = AppHost.bindLock(sOwner, mac);
        if (lock.name == null) {
            // An S lock is named on the owner's phone after binding (the adding screens' last step).
            assertTrue(ApiClient.getInstance().create2(DeviceApi.class).editDevice(new DeviceEditReq(
                    sOwner.token, lock.lockId, "Back door", "")).blockingFirst().isSuccess());
        }
        return lock;
    }

    /** Uploads the lock's tested flag as the adjust screen does (from this or another phone). */
    private static void markTested(DeviceEndpoints.Registration lock, boolean tested) {
        if (lock.spec.isSModel()) {
            assertTrue(ApiClient.getInstance().create2(DeviceApi.class).confirmDevice(new DeviceConformReq(
                    sOwner.token, lock.lockId, "{\"tested\":\"" + (tested ? "1" : "3") + "\"}"))
                    .blockingFirst().isSuccess());
        }
    }

    /**
     * Lets the database writes started so far land, then holds back the later ones (LitePal's
     * single background thread waits) until written counts down.
     */
    private static void holdBackDatabaseWrites(CountDownLatch written) {
        try {
            Field field = AsyncExecutor.class.getDeclaredField("WORKER");
            field.setAccessible(true);
            ExecutorService worker = (ExecutorService) field.get(null);
            worker.submit(() -> { }).get();
            worker.execute(() -> {
                try {
                    written.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the edit field of the dialog shown. */
    private void typeInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        EditText edit = findEdit(dialog.getWindow().getDecorView());
        assertNotNull("the dialog has no edit field", edit);
        edit.setText(text);
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The version after this one (its last number plus one). */
    private static String nextVersion(String version) {
        int dot = version.lastIndexOf('.');
        return version.substring(0, dot + 1) + (Integer.parseInt(version.substring(dot + 1)) + 1);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
