/*
 * Tests a lock's fingerprint and keypad-password screens against the shared server and the locks
 * from StandInLocks, driving the UI through AppHost while run advances the main looper. On first
 * use, owned registers one owner account per run and binds each requested lock through
 * SherlockBluetooth. It stores the resulting Device in sDevices, so later tests reuse that
 * binding. openList boots the app signed in as the owner, picks the lock in the drawer and opens
 * the list screen. Results are checked three ways: what the screen shows, what the server's list
 * APIs return, and whether the lock accepts a keypad entry or holds a fingerprint slot.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerio.pro.baselibrary.common.NameEditFragment;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.DeviceEndpoints;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.CryptogramApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.CryptogramInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerprintListResp;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.FingerprintApi;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddFingerprintFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddPwdFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddedFingerprintFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddedPwdFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.FingerprintAndPwdListFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.SherlockSettingFragment;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlock.pro.device.mapper.DeviceMapper;
import com.zalmerio.sherlockble.bluetooth.bluetooth.BindCallback;
import com.zalmerio.sherlockble.bluetooth.bluetooth.SherlockListener;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceAuthEntity;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.entities.request.AddPasswordRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetDeviceStatusResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.BatteryStatus;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.standin.lock.StandInLock;
import com.zalmerio.standin.lock.StandInLocks;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Fingerprints and keypad passwords on a lock: the list from the settings' row with
 * renaming and deleting, adding a fingerprint (the stand-in lock reports the presses), adding a
 * password that the stand-in lock then opens for. Each test starts from the launcher signed in to
 * the account that owns the run's two locks kept for these screens (an F1 with a fingerprint
 * reader, a G1 with a keypad), picks the lock in the drawer and opens settings from the home.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintPasswordTest {
    /**
     * Keys for owned, sDevices and StandInLocks.lock; owned compares them with equals against the
     * server's spec.mac, so the case and separators must match exactly.
     */
    private static final String F1 = "C8:FD:19:5A:01:70";
    private static final String G1 = "C8:FD:19:5A:01:80";

    /**
     * Registered on the first call to owned and, being static, kept for the rest of the run; every
     * list, add and rename call uses its token.
     */
    private static UserInfoResp sOwner;
    /** The locks as the owner's phone stored them when it bound them, by MAC. */
    private static final Map<String, Device> sDevices = new HashMap<>();

    /**
     * Set by openList and closed by end after each test.
     */
    private AppHost mHost;

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.server();
    }

    @Before
    public void allowLocation() {
        // The user allows location once, as the first Bluetooth action asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void end() {
        // Null when a test failed before reaching openList.
        if (mHost != null) {
            mHost.close();
        }
    }

    @Test
    public void listRenamesAndDeletesPassword() {
        // setUpPassword puts slot 7 on the lock and names it on the server before the UI boots, so
        // the list must show the name as it loads.
        DeviceEndpoints.Registration lock = owned(G1);
        setUpPassword(lock, "7", "135700", "Cleaner");
        openList(lock);
        // run pumps the looper until the name appears or 5 s pass; the assert that follows puts
        // the screen's texts in its failure message.
        run(() -> mHost.texts().contains("Cleaner"), 5000);
        assertTrue(mHost.texts().toString(), mHost.texts().contains("Cleaner"));

        mHost.tap("Cleaner");
        mHost.on(NameEditFragment.class);
        mHost.type(R.id.edit_name, "Gardener");
        mHost.click(R.id.btn_submit);
        run(() -> mHost.texts().contains("Gardener"), 5000);
        // The rename is checked on the server by slot index, not only on screen.
        assertEquals("Gardener", nameAt(lock, "7"));
        mHost.on(FingerprintAndPwdListFragment.class);

        mHost.tap("Gardener");
        mHost.tap(string(R.string.delete));
        mHost.tap(string(R.string.confirm));
        // Deleting goes through the lock as well as the server, hence the 25 s wait; afterwards
        // the server holds no name for slot 7 and the lock rejects the old digits.
        run(() -> nameAt(lock, "7") == null, 25000);
        assertEquals(null, nameAt(lock, "7"));
        assertFalse(StandInLocks.lock(G1).enterOnKeypad("135700"));
        run(() -> !mHost.texts().contains("Gardener"), 3000);
        assertFalse(mHost.texts().contains("Gardener"));
    }

    @Test
    public void addsFingerprintFollowingTheLocksReports() {
        DeviceEndpoints.Registration lock = owned(F1);
        openList(lock);
        // Server count before the add, compared with before + 1 at the end.
        int before = fingerprints(lock).size();

        // The add button is looked up by RIGHT_ID on the activity; settle runs the navigation
        // before the add screen is checked.
        mHost.top().findViewById(FingerprintAndPwdListFragment.RIGHT_ID).performClick();
        mHost.settle();
        mHost.on(AddFingerprintFragment.class);
        mHost.click(R.id.btn_submit);
        // Allows up to 25 s for the lock's finger presses to reach the app and open the
        // confirmation screen.
        run(() -> onTop(AddedFingerprintFragment.class), 25000);
        AddedFingerprintFragment added = mHost.on(AddedFingerprintFragment.class);
        // The index the app reports must be a slot the lock actually holds; Integer.valueOf needs
        // it to be a decimal string.
        String index = added.getAddedFingerprint().getIndex();
        assertTrue(StandInLocks.lock(F1).fingerprintSlots().contains(Integer.valueOf(index)));

        mHost.type(R.id.edit_name, "Left thumb");
        mHost.click(R.id.btn_submit);
        run(() -> onTop(FingerprintAndPwdListFragment.class) && mHost.texts().contains("Left thumb"), 10000);
        assertTrue(mHost.texts().contains("Left thumb"));
        List<FingerprintListResp> records = fingerprints(lock);
        assertEquals(before + 1, records.size());
        // The newest server record, last in the list, must carry that same hardware index.
        assertEquals(index, records.get(records.size() - 1).hardware_index);
    }

    @Test
    public void failedListSyncAfterNamingAFingerprintStillEndsTheAdd() throws InterruptedException {
        DeviceEndpoints.Registration lock = owned(F1);
        openList(lock);
        int before = fingerprints(lock).size();
        mHost.on(FingerprintAndPwdListFragment.class).getView()
                .findViewById(FingerprintAndPwdListFragment.RIGHT_ID).performClick();
        mHost.settle();
        mHost.click(R.id.btn_submit);
        run(() -> onTop(AddedFingerprintFragment.class), 25000);

        // The name is saved, then the network drops before the app syncs the list: the add is
        // done all the same, so the loading goes and the screen moves on.
        mHost.type(R.id.edit_name, "Right thumb");
        mHost.on(AddedFingerprintFragment.class).getView().findViewById(R.id.btn_submit).performClick();
        // This waits in real time, not looper time, up to 10 s for the server to record the named
        // fingerprint. The network is cut only after that, so the failure hits the later list sync
        // rather than the save.
        for (long end = System.currentTimeMillis() + 10000;
                fingerprints(lock).size() == before && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // Offline is cleared in finally so a failed wait cannot leave the shared server offline
        // for later tests.
        server().setOffline(true);
        try {
            run(() -> onTop(FingerprintAndPwdListFragment.class), 10000);
        } finally {
            server().setOffline(false);
        }
        mHost.on(FingerprintAndPwdListFragment.class);
        assertEquals(before + 1, fingerprints(lock).size());
        // No dialog, including any loading dialog, may still be showing after the failed sync.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void addsPasswordThatTheLockOpensFor() {
        DeviceEndpoints.Registration lock = owned(G1);
        openList(lock);

        mHost.top().findViewById(FingerprintAndPwdListFragment.RIGHT_ID).performClick();
        mHost.settle();
        mHost.on(AddPwdFragment.class);
        // The first six digits bring up the re-entry prompt checked next; the second, matching
        // entry sets the password on the lock.
        typeDigits("246813");
        assertTrue(mHost.texts().contains(string(R.string.device_passwords_add_input_again)));
        typeDigits("246813");
        run(() -> onTop(AddedPwdFragment.class), 25000);
        mHost.on(AddedPwdFragment.class);
        assertTrue(mHost.texts().contains("246813"));
        // The lock must accept the new digits on its keypad before any name is given.
        assertTrue(StandInLocks.lock(G1).enterOnKeypad("246813"));

        mHost.type(R.id.edit_name, "Front keypad");
        mHost.click(R.id.btn_submit);
        run(() -> onTop(FingerprintAndPwdListFragment.class) && mHost.texts().contains("Front keypad"), 10000);
        assertTrue(mHost.texts().contains("Front keypad"));
        // |= over every record, so this ends true if any server record carries the name.
        boolean named = false;
        for (CryptogramInfo info : passwords(lock)) {
            named |= "Front keypad".equals(info.cryptogram_name);
        }
        assertTrue(named);
    }

    @Test
    public void shortOrEmptyPasswordIsNotSetOnTheLock() {
        DeviceEndpoints.Registration lock = owned(G1);
        openList(lock);
        int before = passwords(lock).size();
        mHost.top().findViewById(FingerprintAndPwdListFragment.RIGHT_ID).performClick();
        mHost.settle();

        // Four digits fill only four of the six boxes; after the wait the screen still asks for
        // input, and neither the lock nor the server has the digits.
        typeDigits("9753");
        // A supplier that never reports done turns run into a fixed wait of the given length.
        run(() -> false, 1500);
        mHost.on(AddPwdFragment.class);
        assertTrue(mHost.texts().contains(string(R.string.device_passwords_add_input)));
        assertFalse(StandInLocks.lock(G1).enterOnKeypad("9753"));
        assertEquals(before, passwords(lock).size());
    }

    @Test
    public void enrolmentTheLockReportsFailedIsShownAndNothingRegistered() {
        DeviceEndpoints.Registration lock = owned(F1);
        openList(lock);
        int before = fingerprints(lock).size();
        StandInLock device = StandInLocks.lock(F1);
        int enrolled = device.fingerprintSlots().size();
        // The lock's next enrolment gets no finger, so the app shows the image-timeout toast and
        // returns to its start layout. Neither the lock's slots nor the server's records change.
        device.noFingerOnNextEnrolment();

        mHost.top().findViewById(FingerprintAndPwdListFragment.RIGHT_ID).performClick();
        mHost.settle();
        mHost.click(R.id.btn_submit);
        String timeout = string(R.string.fingerprints_add_failed_image_timeout);
        // String.valueOf turns a null toast text, before any toast is shown, into "null" rather
        // than failing.
        run(() -> timeout.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 25000);
        assertEquals(timeout, ShadowToast.getTextOfLatestToast());
        mHost.on(AddFingerprintFragment.class);
        assertEquals(View.VISIBLE, mHost.top().findViewById(R.id.layout_start).getVisibility());
        assertEquals(enrolled, device.fingerprintSlots().size());
        assertEquals(before, fingerprints(lock).size());

        // The screen's titled toolbar has a back button that leaves it.
        Toolbar toolbar = mHost.on(AddFingerprintFragment.class).getView().findViewById(R.id.toolbar);
        assertEquals(string(R.string.fingerprints_add), toolbar.getTitle());
        // Leaving through the toolbar's back button must take the add screen off the top.
        mHost.toolbarBack(toolbar);
        assertFalse(onTop(AddFingerprintFragment.class));
    }

    // ---------------------------------------------------------------------------------------------

    private static SherlockServer server() {
        // Wraps the checked IOException so this can be called from lambdas and helpers without a
        // throws clause; an I/O failure fails the test.
        try {
            return AppHost.server();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * on throws AssertionError when the fragment isn't the current one, which is read here as
     * false; asSubclass throws ClassCastException for a type that isn't a support Fragment.
     */
    private boolean onTop(Class<?> type) {
        try {
            mHost.on(type.asSubclass(android.support.v4.app.Fragment.class));
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * Starts the app signed in to the lock's owner, picks the lock in the drawer, opens settings
     * from the home's top bar and taps the fingerprints (F1) or passwords (G1) row.
     */
    private void openList(DeviceEndpoints.Registration lock) {
        // The owner is logged in again before each boot, since owned logs in and closes its own
        // host when it binds.
        AccountManager.login(sOwner);
        mHost = AppHost.boot();
        pickLockInDrawer(lock);
        mHost.on(DeviceOperationFragment.class);
        mHost.top().findViewById(DeviceOperationFragment.SETTING_ID).performClick();
        mHost.settle();
        mHost.on(SherlockSettingFragment.class);
        // Only DeviceModel.F1 leads to the fingerprint row; any other model opens the passwords
        // row.
        int row = lock.spec.model == com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel.F1
                ? R.string.device_settings_preference_fingerprint_setting
                : R.string.device_settings_preference_password_setting;
        // The row's label must be on screen before it is tapped.
        run(() -> mHost.texts().contains(string(row)), 5000);
        mHost.tap(string(row));
        mHost.on(FingerprintAndPwdListFragment.class);
    }

    /**
     * Opens the drawer (the empty state's button, else the drawer itself) and taps the lock. The
     * drawer slides in as the screen is drawn frame by frame, as a display would draw it.
     */
    private void pickLockInDrawer(DeviceEndpoints.Registration lock) {
        // btn_load is clicked only when it exists and is shown; otherwise the activity opens the
        // drawer itself.
        View load = mHost.top().findViewById(R.id.btn_load);
        if (load != null && load.isShown()) {
            load.performClick();
        } else {
            ((SherlockDeviceActivity) mHost.top()).openDrawer();
        }
        DrawerLayout drawer = mHost.top().findViewById(R.id.drawer_layout);
        View root = mHost.top().getWindow().getDecorView();
        // Both sides are at least 1 because Bitmap.createBitmap rejects a zero width or height,
        // which the decor view can report before layout.
        Canvas screen = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        // Each pass draws the whole window onto the bitmap and checks isDrawerOpen, for up to 3 s.
        run(() -> {
            root.draw(screen);
            return drawer.isDrawerOpen(Gravity.START);
        }, 3000);
        RecyclerView list = mHost.top().findViewById(R.id.rv_devices);
        // A one-element array lets the lambda record the row; if names repeat, the last matching
        // child wins.
        View[] row = new View[1];
        run(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_device_name);
                if (name != null && lock.name.contentEquals(name.getText())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 5000);
        // When the lock's row never appears, the message lists every text on screen.
        assertNotNull("the drawer lists " + lock.name + ": " + mHost.texts(), row[0]);
        row[0].performClick();
        // A fixed 1.5 s of looper time after the tap lets the selection and the home screen load.
        run(() -> false, 1500);
    }

    /** Types the digits into the password boxes, one box after the other, at a person's pace. */
    private void typeDigits(String digits) {
        // Digit i goes into box i, so a string longer than six digits would run past the array.
        int[] boxes = {R.id.et_password_1, R.id.et_password_2, R.id.et_password_3,
                R.id.et_password_4, R.id.et_password_5, R.id.et_password_6};
        for (int i = 0; i < digits.length(); i++) {
            ((EditText) mHost.top().findViewById(boxes[i])).setText(digits.substring(i, i + 1));
            // 150 ms of looper time between digits lets the screen handle each box before the next
            // digit arrives.
            run(() -> false, 150);
        }
    }

    /**
     * A password set on the lock through the SDK and named on the server, as the owner's phone did
     * earlier; the lock opens for it.
     */
    private static void setUpPassword(DeviceEndpoints.Registration lock, String index, String digits, String name) {
        // sDevices must already hold this lock's Device, so owned must have run for this MAC
        // first.
        Sent sent = new Sent();
        SherlockBluetooth.sendCommand(sDevices.get(lock.spec.mac), new AddPasswordRequest(index, digits), sent);
        // Either callback ends the wait; the assert then reports the failure unless the lock
        // answered with success.
        run(() -> sent.response != null || sent.failure != null, 20000);
        assertTrue("set on the lock: " + sent.failure, sent.response != null && sent.response.isSuccess());
        // The SDK connection is reset after the command, as owned also does after binding, before
        // the app is booted.
        SherlockBluetooth.resetConnection();
        assertTrue(StandInLocks.lock(lock.spec.mac).enterOnKeypad(digits));
        // The server name uses the same index as the lock slot, which is how nameAt links the two.
        assertTrue(ApiClient.getInstance().create2(CryptogramApi.class).addCryptogram(
                new CryptogramAddReq(sOwner.token, index, lock.lockId, name)).blockingFirst().isSuccess());
    }

    /** The name the server holds for the lock's password slot, or null. */
    private static String nameAt(DeviceEndpoints.Registration lock, String index) {
        for (CryptogramInfo info : passwords(lock)) {
            if (index.equals(info.hardware_index)) {
                return info.cryptogram_name;
            }
        }
        return null;
    }

    private static List<CryptogramInfo> passwords(DeviceEndpoints.Registration lock) {
        // Reads page 1 with a page size of 50; records beyond that are not returned.
        return ApiClient.getInstance().create2(CryptogramApi.class)
                .listCryptograms(sOwner.token, lock.lockId, 50, 1).blockingFirst().data;
    }

    private static List<FingerprintListResp> fingerprints(DeviceEndpoints.Registration lock) {
        return ApiClient.getInstance().create2(FingerprintApi.class)
                .listFingerprints(sOwner.token, lock.lockId, 50, 1).blockingFirst().data;
    }

    /** The lock's registration, owned by the run's account for these screens (bound through the SDK once). */
    private DeviceEndpoints.Registration owned(String mac) {
        // Registered once per run on the first call; the static value survives between tests.
        if (sOwner == null) {
            sOwner = AppHost.register("1", "2025550190", "secret1");
        }
        // A lock the account already owns is reused, so each MAC is bound at most once per run.
        for (DeviceEndpoints.Registration device : server().devices().ownedBy(sOwner.uid)) {
            if (device.spec.mac.equals(mac)) {
                return device;
            }
        }
        AccountManager.login(sOwner);
        AppHost host = AppHost.boot();
        StandInLocks.lock(mac).pressButton();
        // Collects whichever callback fires; only a Sherlock as the first entry counts as a
        // successful bind.
        List<Object> result = new ArrayList<>();
        SherlockBluetooth.bindDeviceByModel(StandInLocks.byMac(mac).model, new BindCallback() {
            @Override
            public void onSuccess(Sherlock sherlock) {
                result.add(sherlock);
            }

            @Override
            public void onError(BindError error) {
                result.add(error);
            }

            @Override
            public void onFinish() {
            }
        });
        run(() -> !result.isEmpty(), 30000);
        assertTrue("bind: " + result, !result.isEmpty() && result.get(0) instanceof Sherlock);
        // The test's connection and host are closed before the mapped Device is stored for later
        // commands.
        SherlockBluetooth.resetConnection();
        host.close();
        sDevices.put(mac, DeviceMapper.fromSherlock((Sherlock) result.get(0)));
        // The server must list the bound lock for the owner, or the AssertionError below ends the
        // test. The name given is the model name, a space and the serial's last three characters:
        // model F1 with a serial ending in 123 becomes "F1 123". substring throws if the serial is
        // shorter than three characters.
        for (DeviceEndpoints.Registration device : server().devices().ownedBy(sOwner.uid)) {
            if (device.spec.mac.equals(mac)) {
                // Named on the owner's phone when it was set up.
                assertTrue(ApiClient.getInstance().create2(DeviceApi.class).editDevice(new DeviceEditReq(
                        sOwner.token, device.lockId, device.spec.model.name() + " " + device.spec.sn.substring(device.spec.sn.length() - 3), ""))
                        .blockingFirst().isSuccess());
                return device;
            }
        }
        throw new AssertionError("the server does not list " + mac + " for the account");
    }

    /** What the SDK reports for one command sent from the test (the owner's other phone). */
    private static final class Sent implements SherlockListener {
        /**
         * Each field is written by one callback and polled by the waiting test; the other
         * callbacks are ignored.
         */
        DeviceResponse response;
        CommandSendException failure;

        @Override
        public void onCode(int code) {
        }

        @Override
        public void onAuth(DeviceAuthEntity authEntity) {
        }

        @Override
        public void onKeyUpdate(SKeyUpdateRequest request) {
        }

        @Override
        public void onResponse(DeviceResponse resp) {
            // A GetDeviceStatusResponse with no MAC address is skipped; every other response is
            // kept and ends the wait.
            if (resp.getMacAddress() != null || !(resp instanceof GetDeviceStatusResponse)) {
                response = resp;
            }
        }

        @Override
        public void onStatus(GetDeviceStatusResponse deviceStatusResponse) {
        }

        @Override
        public void onBattery(BatteryStatus batteryStatus) {
        }

        @Override
        public void onError2(CommandSendException e) {
            failure = e;
        }

        /**
         * The listener reports itself as not bound and with no auth entity.
         */
        @Override
        public boolean isBound() {
            return false;
        }

        @Override
        public DeviceAuthEntity getAuthEntity() {
            return null;
        }
    }

    /** Runs the app's main looper (its clock moving with the real one) until done or timeout. */
    private static void run(BooleanSupplier done, long maxMs) {
        // Each pass advances looper time by 10 ms and sleeps at least 2 ms of real time, and the
        // deadline is in real time. For example, run(() -> false, 1500) makes at most about 750
        // passes, advancing the looper by up to about 7500 ms.
        long end = System.currentTimeMillis() + maxMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns early, skipping the final idle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // A final idle runs tasks already due whether done was reached or time ran out; run never
        // fails by itself, so callers assert afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
