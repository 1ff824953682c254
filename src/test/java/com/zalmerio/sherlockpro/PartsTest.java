/*
 * Drives the app's parts screens end to end under Robolectric, against the server from
 * AppHost.server() and the simulated devices of StandInLocks and StandInRadio. Most tests start
 * through bootAsOwner, which registers one shared owner account once and binds the lock, pad and
 * keypad through the SherlockBluetooth SDK only when the server does not list them. It then boots
 * the app fresh. Tests move by tapping texts and view ids and wait with run(), which steps the
 * main looper and draws frames until a condition holds or its time runs out. Assertions check both
 * the screen and the server's or the devices' records; end() resets the Bluetooth layer and closes
 * the host after each test.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalmerio.pro.baselibrary.common.NameEditFragment;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.DeviceEndpoints;
import com.zalmerio.server.PartsEndpoints;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.PartsApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceConformReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsEditReq;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.EditDeviceNameFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.FirmFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartFingerAndPasswordFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartPwdAddFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartRelateDeviceFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartRelateDeviceSuccessFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartRelatedDeviceFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartSettingFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartTypeFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsFingerAddFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsFingerAddedFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsListFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.SLockListFragment;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.BindCallback;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.SherlockBleConnection;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.SherlockBluetoothClientManager;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.standin.lock.StandInLocks;
import com.zalmerio.standin.lock.StandInRadio;

import me.yokeyword.fragmentation.SupportHelper;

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
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Parts from the program's start: the drawer's parts entry,
 * adding the fingerprint pad (SF1) by its button, its settings, relating it to a lock and its
 * fingerprints.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /** The run's pads kept for these screens: one added from the app, one bound at set-up. */
    private static final String NEW_PAD = "C8:FD:19:5A:01:B0";
    private static final String PAD = "C8:FD:19:5A:01:C0";
    /** The run's keypad pad (SG1), bound at set-up. */
    private static final String KEYPAD = "C8:FD:19:5A:01:E0";
    /** The S2 lock the pad is related to. */
    private static final String LOCK = "C8:FD:19:5A:02:70";
    /**
     * The owner account's password, which is also typed into the settings screen's delete dialog,
     * where it is asked for before the pad is reset.
     */
    private static final String PASSWORD = "secret1";

    /**
     * Static so it outlives each test instance: it is null until the first bootAsOwner registers
     * the account, then reused by every later test. owned(), ownedLock() and ownedPad() read its
     * uid, so they need bootAsOwner to have run first.
     */
    private static UserInfoResp sOwner;

    /**
     * The app booted for the current test; it is null until a test boots. bootAsOwner may close
     * one host and boot another, so lambdas read the field, not a copy.
     */
    private AppHost mHost;
    /**
     * Reused by run() as the target of each drawn frame; it is only reallocated when the top
     * window's size changes.
     */
    private Bitmap mFrame;

    @BeforeClass
    public static void startServer() throws IOException {
        // Called once before any test so the server is up when the first test boots the app;
        // server() reaches it again later.
        AppHost.server();
    }

    @Before
    public void allowLocation() {
        // Runs before each test, ahead of any boot.
        AppHost.allowLocation();
    }

    @After
    public void end() {
        // The teardown resets the SDK connection, the client manager and the BLE connection before
        // anything else, so no bind or link keeps running into the next test.
        SherlockBluetooth.resetConnection();
        SherlockBluetoothClientManager.getInstance().close();
        SherlockBleConnection.getInstance().reset();
        // The condition is never true, so this simply pumps the looper for the full 300 ms,
        // letting callbacks queued by the resets run before the devices and the host are touched.
        run(() -> false, 300);
        StandInLocks.putInRange();
        // A test may end before booting (or fail inside bootAsOwner), so the host is closed only
        // if one exists.
        if (mHost != null) {
            mHost.close();
        }
    }

    @Test
    public void drawerListsTheAccountsParts() {
        bootAsOwner(true);
        openParts();
        // "Kept pad" is the name bootAsOwner gives the pad when it binds it; the wait lets the
        // list load from the server before the assertion, whose message prints the visible texts
        // on failure.
        run(() -> mHost.texts().contains("Kept pad"), 5000);
        assertTrue(mHost.texts().toString(), mHost.texts().contains("Kept pad"));
    }

    @Test
    public void addsFingerprintPadByItsButtonNamesItAndEnrolsAFinger() {
        // A fresh account instead of sOwner, so its parts list starts empty and exactly one
        // registration is expected below.
        UserInfoResp account = AppHost.register("1", "2025551701", "secret1");
        AccountManager.login(account);
        mHost = AppHost.boot();
        openParts();
        mHost.click(R.id.tv_add_part);
        mHost.on(PartTypeFragment.class);

        // The pad's button is pressed before the finger type is chosen; the next wait allows 30 s
        // for the bind to finish and the naming screen to appear.
        StandInLocks.lock(NEW_PAD).pressButton();
        mHost.tap(string(R.string.part_finger));
        run(() -> topFragment() instanceof EditDeviceNameFragment, 30000);
        assertTrue(StandInLocks.lock(NEW_PAD).isBound());
        mHost.type(R.id.cet_name, "Hall pad");
        mHost.click(R.id.btn_submit);
        run(() -> topFragment() instanceof PartsFingerAddFragment, 10000);
        // Read straight from the server under the new account's uid, so the count and name prove
        // that the naming screen's submit reached it.
        List<DeviceEndpoints.Registration> parts = server().parts().partsOf(account.uid);
        assertEquals(1, parts.size());
        assertEquals("Hall pad", parts.get(0).name);

        // The pad reports the finger's presses until it is enrolled.
        mHost.click(R.id.btn_submit);
        run(() -> topFragment() instanceof PartsFingerAddedFragment, 25000);
        mHost.type(R.id.edit_name, "Index finger");
        mHost.click(R.id.btn_submit);
        run(() -> topFragment() instanceof PartsListFragment && mHost.texts().contains("Hall pad"), 10000);
        assertTrue(mHost.texts().toString(), mHost.texts().contains("Hall pad"));
        List<PartsEndpoints.Fingerprint> fingers = server().parts().fingerprintsOf(parts.get(0).lockId);
        assertEquals(1, fingers.size());
        assertEquals("Index finger", fingers.get(0).name);
        // The pad must hold exactly one fingerprint slot, the one the server recorded: a
        // hardwareIndex of "3" must match a slot list printed as "[3]".
        assertEquals(StandInLocks.lock(NEW_PAD).fingerprintSlots().toString(), "[" + fingers.get(0).hardwareIndex + "]");
    }

    @Test
    public void settingsShowThePadRenameItAndResetIt() {
        // Boots as the owner with the lock picked on home and opens the pad's settings; pad is the
        // server's registration for PAD.
        DeviceEndpoints.Registration pad = openSettings();
        assertTrue(mHost.texts().contains(pad.spec.sn));

        mHost.tap(string(R.string.parts_setting_name));
        mHost.on(NameEditFragment.class);
        mHost.type(R.id.edit_name, "Side pad");
        mHost.click(R.id.btn_submit);
        run(() -> topFragment() instanceof PartSettingFragment && mHost.texts().contains("Side pad"), 5000);
        // pad is not fetched again after the rename, so this relies on the returned registration
        // being the record that the rename updates.
        assertEquals("Side pad", pad.name);

        mHost.tap(string(R.string.device_settings_preference_firmware));
        run(() -> topFragment() instanceof FirmFragment, 5000);
        assertTrue(mHost.texts().toString(), mHost.texts().toString().contains(pad.spec.firmwareVersion));
        // Back from the firmware screen must land on the settings screen again before the delete
        // entry is tapped.
        mHost.top().onBackPressed();
        run(() -> topFragment() instanceof PartSettingFragment, 5000);

        mHost.tap(string(R.string.device_settings_preference_delete));
        // The delete dialog asks for the account password before resetting the pad.
        typeInDialog(PASSWORD);
        mHost.tap(string(R.string.confirm));
        // Both sides must finish: the pad unbound and the server record without an owner; either
        // alone keeps waiting, up to 30 s.
        run(() -> !StandInLocks.lock(PAD).isBound() && pad.ownerUid == null, 30000);
        assertFalse(StandInLocks.lock(PAD).isBound());
        assertNull(pad.ownerUid);
        // After the reset a dialog with a got-it button appears; tapping it returns to the parts
        // list.
        run(() -> mHost.texts().contains(string(R.string.got_it)), 10000);
        mHost.tap(string(R.string.got_it));
        run(() -> topFragment() instanceof PartsListFragment, 5000);
    }

    @Test
    public void padTakesTwoFirmwareUpdatesInOneRun() {
        // The user allows storage once, as the firmware screen asks before its download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Run with the owner's pad; each pass of the loop starts and ends on the settings screen.
        DeviceEndpoints.Registration pad = openSettings();
        // For an installed version v, the loop publishes v.1 and then v.2, so each pass has a
        // newer version to offer.
        String installed = StandInLocks.lock(PAD).firmwareVersion();
        for (int update = 1; update <= 2; update++) {
            // Declared inside the loop so each lambda captures its own pass's version.
            String next = installed + "." + update;
            // Publishes a 16 KiB image of zero bytes for the pad's model; the firmware screen then
            // finds it when opened.
            server().lockSettings().publishFirmware(pad.spec.model.getValue(), next, "Faster reads", false, new byte[16 * 1024]);
            mHost.tap(string(R.string.device_settings_preference_firmware));
            run(() -> topFragment() instanceof FirmFragment, 5000);
            mHost.click(R.id.btn_submit);
            run(() -> mHost.texts().contains(string(R.string.update_now)), 5000);
            mHost.clickText(string(R.string.update_now));
            // Each update's progress reaches its own screen only, which shows the new version.
            run(() -> next.equals(StandInLocks.lock(PAD).firmwareVersion()) && mHost.texts().contains(next), 40000);
            assertEquals(next, StandInLocks.lock(PAD).firmwareVersion());
            assertTrue(mHost.texts().toString(), mHost.texts().contains(next));
            // The progress dialog closes a second after the success.
            run(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
            // Back to settings so the next pass taps the firmware entry again and loads the second
            // published version.
            mHost.top().onBackPressed();
            run(() -> topFragment() instanceof PartSettingFragment, 5000);
        }
    }

    @Test
    public void relatesThePadWithNoLockCurrentOnHomeAndUnrelatesIt() {
        // Signed out, then in again as on a new phone: home shows no lock until one is picked.
        AccountManager.logout();
        // bootAsOwner logs the owner in again, but without picking a lock, so the cache must hold
        // no device.
        DeviceEndpoints.Registration pad = openSettings(false);
        assertNull(CacheDevice.getDevice());
        // Enrols a finger first if the pad has none.
        ensureFinger(pad);
        // The lock registration, read from the server, gives the name shown in the lock list and
        // the id checked below.
        DeviceEndpoints.Registration lock = ownedLock();
        // The pad is held close to the lock while they are linked, as the screen asks.
        StandInLocks.lock(LOCK).holdPartNear(pad.spec.mac);
        mHost.tap(string(R.string.parts_setting_relate_device));
        run(() -> topFragment() instanceof SLockListFragment && mHost.texts().contains(lock.name), 20000);
        mHost.tap(lock.name);
        run(() -> topFragment() instanceof PartRelateDeviceSuccessFragment, 40000);
        // The link is recorded on the server under the pad's id.
        assertEquals(lock.lockId, server().parts().relatedLockOf(pad.lockId));
        // The lock paired the pad as its smart key.
        assertTrue(StandInLocks.lock(LOCK).smartKeys().contains(pad.spec.mac));
        mHost.click(R.id.btn_submit);
        // The settings screen then shows the related lock's name.
        run(() -> topFragment() instanceof PartSettingFragment && mHost.texts().contains(lock.name), 5000);

        mHost.tap(string(R.string.parts_setting_relate_device));
        run(() -> topFragment() instanceof PartRelatedDeviceFragment && mHost.texts().contains(lock.name), 10000);
        // The related-device screen's cancel button, then confirm, unlinks the pad; the server and
        // the lock both have to drop it.
        mHost.click(R.id.tv_cancel);
        mHost.tap(string(R.string.confirm));
        run(() -> server().parts().relatedLockOf(pad.lockId) == null, 40000);
        assertNull(server().parts().relatedLockOf(pad.lockId));
        assertFalse(StandInLocks.lock(LOCK).smartKeys().contains(pad.spec.mac));
    }

    @Test
    public void relatingWhenTheLockDoesNotAnswerLeavesThePadUnrelated() {
        DeviceEndpoints.Registration pad = openSettings();
        ensureFinger(pad);
        DeviceEndpoints.Registration lock = ownedLock();
        // The lock's smart-key count before the attempt, to show that nothing was added when the
        // lock never answered.
        int keys = StandInLocks.lock(LOCK).smartKeys().size();
        // Taken off the radio, the lock cannot answer, so the relate screen has to give up and
        // offer its repair button, which the next waits allow 60 s for.
        StandInRadio.unregister(LOCK);
        mHost.tap(string(R.string.parts_setting_relate_device));
        run(() -> topFragment() instanceof SLockListFragment && mHost.texts().contains(lock.name), 20000);
        mHost.tap(lock.name);
        run(() -> mHost.on(PartRelateDeviceFragment.class).getView().findViewById(R.id.btn_repair).isShown(), 60000);
        assertTrue(mHost.on(PartRelateDeviceFragment.class).getView().findViewById(R.id.btn_repair).isShown());
        // Neither the server nor the lock gains a link from the failed attempt.
        assertNull(server().parts().relatedLockOf(pad.lockId));
        assertEquals(keys, StandInLocks.lock(LOCK).smartKeys().size());
    }

    @Test
    public void keypadPadIsListedAndOpensItsPasswordList() {
        // bootAsOwner names the keypad "Gate keypad" when it binds it.
        bootAsOwner(true);
        openParts();
        run(() -> mHost.texts().contains("Gate keypad"), 5000);
        mHost.tap("Gate keypad");
        run(() -> topFragment() instanceof PartSettingFragment, 5000);
        // The settings screen shows the keypad's serial number as StandInLocks lists it for its
        // address.
        assertTrue(mHost.texts().contains(StandInLocks.byMac(KEYPAD).sn));
        mHost.tap(string(R.string.parts_setting_fingerprints_manager));
        mHost.on(PartFingerAndPasswordFragment.class);
        assertTrue(mHost.texts().toString(), mHost.texts().contains(string(R.string.device_passwords_list)));
        // For the keypad the top bar's right button leads to adding a password, while for the pad
        // it leads to enrolling a finger.
        mHost.click(PartFingerAndPasswordFragment.RIGHT_ID);
        mHost.on(PartPwdAddFragment.class);
    }

    @Test
    public void emptyPartNameIsRefused() {
        DeviceEndpoints.Registration pad = openSettings();
        String name = pad.name;
        mHost.tap(string(R.string.parts_setting_name));
        // Cleared first so the latest toast can only come from this submit.
        ShadowToast.reset();
        // Only spaces: the screen treats this as empty and must refuse it.
        mHost.type(R.id.edit_name, "  ");
        mHost.click(R.id.btn_submit);
        assertEquals(string(R.string.device_settings_name_empty), ShadowToast.getTextOfLatestToast());
        // The refusal leaves the name screen open and the server's name unchanged.
        mHost.on(NameEditFragment.class);
        assertEquals(name, pad.name);
    }

    @Test
    public void fingerprintsOnThePadAreListedRenamedAndDeleted() {
        DeviceEndpoints.Registration pad = openSettings();
        // The pad may already hold fingers from earlier tests, so the count is taken as a base
        // rather than assumed zero.
        int before = server().parts().fingerprintsOf(pad.lockId).size();
        // A finger enrolled from the pad's fingerprint list.
        mHost.tap(string(R.string.parts_setting_fingerprints_manager));
        mHost.on(PartFingerAndPasswordFragment.class);
        // The add screen's back button returns to the list.
        mHost.click(PartFingerAndPasswordFragment.RIGHT_ID);
        mHost.click(R.id.qmui_topbar_item_left_back);
        mHost.on(PartFingerAndPasswordFragment.class);
        mHost.click(PartFingerAndPasswordFragment.RIGHT_ID);
        // Submit on the add screen starts the enrolment, which may take up to 25 s to reach the
        // added screen.
        mHost.click(R.id.btn_submit);
        run(() -> topFragment() instanceof PartsFingerAddedFragment, 25000);
        mHost.type(R.id.edit_name, "Thumb");
        mHost.click(R.id.btn_submit);
        run(() -> topFragment() instanceof PartFingerAndPasswordFragment && mHost.texts().contains("Thumb"), 10000);
        // Exactly one more fingerprint than before on the server.
        assertEquals(before + 1, server().parts().fingerprintsOf(pad.lockId).size());

        mHost.tap("Thumb");
        mHost.on(NameEditFragment.class);
        mHost.type(R.id.edit_name, "Left thumb");
        mHost.click(R.id.btn_submit);
        run(() -> mHost.texts().contains("Left thumb"), 5000);
        assertNotNull(finger(pad, "Left thumb"));

        // Taken before the delete, since finger() returns null once the fingerprint is gone.
        String slot = finger(pad, "Left thumb").hardwareIndex;
        mHost.tap("Left thumb");
        mHost.tap(string(R.string.delete));
        mHost.tap(string(R.string.confirm));
        run(() -> finger(pad, "Left thumb") == null, 25000);
        assertEquals(before, server().parts().fingerprintsOf(pad.lockId).size());
        // hardwareIndex is text, so Integer.valueOf parses it to the Integer that the slot
        // collection compares.
        assertFalse(StandInLocks.lock(PAD).fingerprintSlots().contains(Integer.valueOf(slot)));
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Starts signed in to the account that owns the S2 lock, the pad and the keypad (bound through
     * the SDK once; the pad again after a test resets it), named as the naming screens leave them;
     * with pickLock, the lock is then picked on home.
     */
    private void bootAsOwner(boolean pickLock) {
        // Registered only once; later calls reuse the same account and its devices.
        if (sOwner == null) {
            sOwner = AppHost.register("1", "2025551702", PASSWORD);
        }
        AccountManager.login(sOwner);
        // Each flag turns true if any of the owner's devices has that address; |= keeps a match
        // once found, whatever the order.
        boolean lockOwned = false;
        boolean padOwned = false;
        boolean keypadOwned = false;
        for (DeviceEndpoints.Registration device : server().devices().ownedBy(sOwner.uid)) {
            lockOwned |= device.spec.mac.equals(LOCK);
            padOwned |= device.spec.mac.equals(PAD);
            keypadOwned |= device.spec.mac.equals(KEYPAD);
        }
        // Binding needs a running app, so a host is booted only when something is missing and
        // closed again once all three are bound.
        if (!lockOwned || !padOwned || !keypadOwned) {
            mHost = AppHost.boot();
            if (!lockOwned) {
                // The lock is bound first, then named "Porch lock" and confirmed through the API;
                // ownedLock() throws if the bind did not register it.
                bind(StandInLocks.byMac(LOCK));
                assertTrue(ApiClient.getInstance().create2(DeviceApi.class).editDevice(new DeviceEditReq(
                        sOwner.token, ownedLock().lockId, "Porch lock", "")).blockingFirst().isSuccess());
                assertTrue(ApiClient.getInstance().create2(DeviceApi.class).confirmDevice(new DeviceConformReq(
                        sOwner.token, ownedLock().lockId, "{\"tested\":\"1\"}")).blockingFirst().isSuccess());
            }
            if (!padOwned) {
                // The pad and the keypad have their button pressed before each bind, and each is
                // named through the parts API right after.
                StandInLocks.lock(PAD).pressButton();
                bind(StandInLocks.byMac(PAD));
                PartsEditReq name = new PartsEditReq(sOwner.token, ownedPad().lockId);
                name.name = "Kept pad";
                assertTrue(ApiClient.getInstance().create2(PartsApi.class).editParts(name).blockingFirst().isSuccess());
            }
            if (!keypadOwned) {
                StandInLocks.lock(KEYPAD).pressButton();
                bind(StandInLocks.byMac(KEYPAD));
                PartsEditReq name = new PartsEditReq(sOwner.token, owned(KEYPAD).lockId);
                name.name = "Gate keypad";
                assertTrue(ApiClient.getInstance().create2(PartsApi.class).editParts(name).blockingFirst().isSuccess());
            }
            // The connection is reset and the host closed so the boot below starts with the new
            // devices loaded from the server.
            SherlockBluetooth.resetConnection();
            mHost.close();
        }
        mHost = AppHost.boot();
        // Without pickLock the home screen is left as it boots.
        if (!pickLock) {
            return;
        }
        // The lock is the current one on home, as the owner picked it in the drawer.
        SherlockDeviceActivity home = (SherlockDeviceActivity) mHost.top();
        // If a lock screen is already shown a lock is current, and the drawer is not needed.
        if (home.findFragment(DeviceOperationFragment.class) == null) {
            openDrawer();
            run(() -> mHost.texts().contains("Porch lock"), 5000);
            mHost.tap("Porch lock");
            run(() -> home.findFragment(DeviceOperationFragment.class) != null, 5000);
        }
        // Whichever way home was reached, the cached lock id must be the owner's lock.
        assertEquals(ownedLock().lockId, CacheDevice.getLockId());
    }

    /** The pad holds a finger, as the app asks before relating it (enrolled from its list). */
    private void ensureFinger(DeviceEndpoints.Registration pad) {
        // Any fingerprint already there is enough; only an empty pad gets one enrolled.
        if (!server().parts().fingerprintsOf(pad.lockId).isEmpty()) {
            return;
        }
        // Enrols through the pad's fingerprint list, then goes back so the caller is on the
        // settings screen again.
        mHost.tap(string(R.string.parts_setting_fingerprints_manager));
        mHost.click(PartFingerAndPasswordFragment.RIGHT_ID);
        mHost.click(R.id.btn_submit);
        run(() -> topFragment() instanceof PartsFingerAddedFragment, 25000);
        mHost.type(R.id.edit_name, "Ring finger");
        mHost.click(R.id.btn_submit);
        run(() -> topFragment() instanceof PartFingerAndPasswordFragment, 10000);
        mHost.top().onBackPressed();
        run(() -> topFragment() instanceof PartSettingFragment, 5000);
        // Exactly one, since the list was empty before this enrolment.
        assertEquals(1, server().parts().fingerprintsOf(pad.lockId).size());
    }

    private void bind(StandInLocks.Spec spec) {
        // Filled by the callback with the first outcome: the Sherlock on success or the BindError
        // on failure.
        List<Object> result = new ArrayList<>();
        BindCallback callback = new BindCallback() {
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
        };
        // S-model devices are bound with the text of their QR code; the others by model alone.
        if (spec.isSModel()) {
            SherlockBluetooth.bindDeviceByModel(spec.model, spec.qrText(), callback);
        } else {
            SherlockBluetooth.bindDeviceByModel(spec.model, callback);
        }
        // Waits up to 30 s for either callback; the assertion fails if none came or if the first
        // entry is an error, and prints what came.
        run(() -> !result.isEmpty(), 30000);
        assertTrue("bind: " + result, !result.isEmpty() && result.get(0) instanceof Sherlock);
        // The connection is reset and the looper pumped for 300 ms, so the next bind starts on a
        // quiet connection.
        SherlockBluetooth.resetConnection();
        run(() -> false, 300);
    }

    private DeviceEndpoints.Registration ownedLock() {
        return owned(LOCK);
    }

    private DeviceEndpoints.Registration ownedPad() {
        return owned(PAD);
    }

    /**
     * Looks the address up among sOwner's devices on the server and fails the test with an
     * AssertionError when it is not there.
     */
    private static DeviceEndpoints.Registration owned(String mac) {
        for (DeviceEndpoints.Registration device : server().devices().ownedBy(sOwner.uid)) {
            if (device.spec.mac.equals(mac)) {
                return device;
            }
        }
        throw new AssertionError(mac + " does not belong to the owner");
    }

    /**
     * Returns the first of the pad's fingerprints with that exact name, or null when none has it.
     */
    private static PartsEndpoints.Fingerprint finger(DeviceEndpoints.Registration pad, String name) {
        for (PartsEndpoints.Fingerprint finger : server().parts().fingerprintsOf(pad.lockId)) {
            if (finger.name.equals(name)) {
                return finger;
            }
        }
        return null;
    }

    /** As the owner: the drawer's parts entry, then a tap on the pad opens its settings. */
    private DeviceEndpoints.Registration openSettings() {
        return openSettings(true);
    }

    /** As openSettings(), the lock picked on home first or not. */
    private DeviceEndpoints.Registration openSettings(boolean pickLock) {
        // Boots as the owner, opens the parts list and taps the pad under its current server name,
        // whatever an earlier test renamed it to.
        bootAsOwner(pickLock);
        openParts();
        DeviceEndpoints.Registration pad = ownedPad();
        run(() -> mHost.texts().contains(pad.name), 5000);
        mHost.tap(pad.name);
        run(() -> topFragment() instanceof PartSettingFragment, 5000);
        // Fails unless the settings screen is really the one shown.
        mHost.on(PartSettingFragment.class);
        return pad;
    }

    /** Types into the edit field of the dialog shown. */
    private static void typeInDialog(String text) {
        // Robolectric's latest dialog must exist and still be showing; the text goes into its
        // first edit field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        EditText edit = findEdit(dialog.getWindow().getDecorView());
        assertNotNull("the dialog has no edit field", edit);
        edit.setText(text);
    }

    /**
     * Depth-first through the view tree, children in order, returning the first EditText found, or
     * null if there is none.
     */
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

    private static SherlockServer server() {
        try {
            // Wraps the IOException as an AssertionError so lambdas and static helpers can call it
            // without a throws clause.
            return AppHost.server();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The drawer, then its parts entry. */
    private void openParts() {
        openDrawer();
        // The parts entry is tapped once the drawer is open; 500 ms of pumping lets the list
        // screen come up before it is checked.
        mHost.tap(string(R.string.public_mine_parts));
        run(() -> false, 500);
        mHost.on(PartsListFragment.class);
    }

    /** Opens the drawer: the empty home's button, or the lock screen's top-bar menu button. */
    private void openDrawer() {
        // The top activity is assumed to be the home activity.
        SherlockDeviceActivity home = (SherlockDeviceActivity) mHost.top();
        DeviceOperationFragment lockScreen = home.findFragment(DeviceOperationFragment.class);
        // With a lock current, the lock screen's top-bar left button opens the drawer; without
        // one, the empty home's load button does.
        if (lockScreen != null) {
            lockScreen.getView().findViewById(R.id.qmui_topbar_item_left_back).performClick();
        } else {
            home.findViewById(R.id.btn_load).performClick();
        }
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer slides open in its frames, which run() draws; it waits up to 3 s for it to be
        // open.
        run(() -> drawer.isDrawerOpen(GravityCompat.START), 3000);
    }

    /** The screen on top (the top fragment of the activity's stack). */
    private Fragment topFragment() {
        // Assumes the top activity is the home activity; a different one fails the cast.
        return (Fragment) SupportHelper.a(
                ((SherlockDeviceActivity) mHost.top()).getSupportFragmentManager());
    }

    private static String string(int id) {
        // Resolves text from the app's own resources, so taps and checks match what the screen
        // shows.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Runs the app's main looper, its clock moving with the real one, and draws the screen's
     * frames (the drawer moves in its frames), until done or timeout.
     */
    private void run(BooleanSupplier done, long maxMs) {
        // The deadline is wall-clock time, so maxMs bounds how long the test waits in real time.
        long end = System.currentTimeMillis() + maxMs;
        // The condition is checked before each pass, so a condition already true returns at once
        // with one final idle.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass advances the looper's clock by 16 ms, about one frame, and runs whatever
            // falls due.
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            if (mHost != null && mHost.top() != null) {
                View root = mHost.top().getWindow().getDecorView();
                // Allocated again only when the window's size changes, so one bitmap serves for as
                // long as the size holds.
                if (mFrame == null || mFrame.getWidth() != root.getWidth() || mFrame.getHeight() != root.getHeight()) {
                    // Before layout the window can be 0 by 0, and createBitmap refuses a zero
                    // size, so each side is at least 1.
                    mFrame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                            Bitmap.Config.ARGB_8888);
                }
                // Drawing the frame lets work that moves on during drawing advance, such as the
                // drawer's slide.
                root.draw(new Canvas(mFrame));
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting, without the final idle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // A last idle runs anything already due once the wait ends, whether by success or by
        // timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
