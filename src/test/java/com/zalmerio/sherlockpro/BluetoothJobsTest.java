/*
 * Drives the Bluetooth SDK's scan, bind, authentication, command, OTA and error paths through
 * SherlockBluetooth against the run's StandInLocks. Each test boots the app signed in to one
 * account that is registered once per run. Locks are bound through bind() the first time bound()
 * asks for them and are cached by MAC in sBound for later tests. Every asynchronous result arrives
 * in a callback on the main looper, so the helpers pump that looper with run() until a condition
 * holds or a timeout passes. Listener gathers one command's replies, reports and failure, and its
 * response() and error() wait on them.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.sherlock.pro.device.mapper.DeviceMapper;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.BindCallback;
import com.zalmerio.sherlockble.bluetooth.bluetooth.SherlockListener;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.SherlockBleConnection;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.SherlockBluetoothClientManager;
import com.zalmerio.sherlockble.bluetooth.callback.OtaCallback;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteArrayUtils;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceAuthEntity;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.entities.request.AddPasswordRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeleteFingerprintRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeletePasswordRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeleteSKeyRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.ReportFingerprintAddingRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.ReversedRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetDeviceStatusResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetFingerprintsResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetPasswordsResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SKeyUpdateResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.BatteryStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.enumerations.OTAResult;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.standin.lock.StandInLocks;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The Bluetooth SDK's jobs from the app's start, through
 * SherlockBluetooth, against the run's stand-in locks and the server stand-in. The locks and the
 * server live for the whole run, as the real ones outlive an app start; the app starts anew for
 * each test, signed in to the run's account.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothJobsTest {
    /**
     * MAC addresses of locks in StandInLocks; each is looked up there with lock() or byMac().
     */
    private static final String G1 = "C8:FD:19:5A:01:10";
    private static final String F1 = "C8:FD:19:5A:01:20";
    private static final String SF1 = "C8:FD:19:5A:01:30";
    private static final String S1 = "C8:FD:19:5A:02:10";
    private static final String S2 = "C8:FD:19:5A:02:20";

    /**
     * Registered on the first test and kept for the run, so every test signs in to the same
     * account and finds its bound locks still valid.
     */
    private static UserInfoResp sAccount;
    /** The locks this run's account has bound, by MAC. */
    private static final Map<String, Device> sBound = new HashMap<>();

    private AppHost mHost;

    @BeforeClass
    public static void startServer() throws IOException {
        // Called before any test so the server exists before the first boot; the class comment has
        // it living for the whole run.
        AppHost.server();
    }

    @Before
    public void startSignedIn() {
        if (sAccount == null) {
            sAccount = AppHost.register("1", "2025550160", "secret1");
        }
        // Signing in before boot lets the app start already signed in to the run's account.
        AccountManager.login(sAccount);
        mHost = AppHost.boot();
        // Reset after boot so no link from an earlier test is reused.
        SherlockBluetooth.resetConnection();
    }

    @After
    public void end() {
        // Both stacks' links down, as an app restart leaves them.
        SherlockBluetooth.resetConnection();
        SherlockBluetoothClientManager.getInstance().close();
        SherlockBleConnection.getInstance().reset();
        // A condition that never holds makes run() pump the main looper for the full 300 ms,
        // letting callbacks queued by the resets run before the host closes.
        run(() -> false, 300);
        mHost.close();
    }

    @Test
    public void scanFindsTheLocksInRange() {
        Map<String, DeviceModel> found = new HashMap<>();
        // Scans for 2000 ms; a found device whose advertisement could not be parsed is recorded
        // with a null model.
        SherlockBluetooth.startSearch(new ScanCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onDeviceFound(String mac, String name, int rssi, ParsedAdv adv) {
                found.put(mac, adv == null ? null : adv.getModel());
            }

            @Override
            public void onStop() {
            }
        }, 2000);
        // Waits until one entry per lock has been found, at most 3000 ms; a missing lock then
        // shows up as a null in the loop below.
        run(() -> found.size() == StandInLocks.all().size(), 3000);

        for (StandInLocks.Spec spec : StandInLocks.all()) {
            // The MAC is the assertion message, so a failure names the lock whose model did not
            // match.
            assertEquals(spec.mac, spec.model, found.get(spec.mac));
        }
    }

    @Test
    public void bindsNonSLockByItsButton() {
        // A non-S lock binds only after its button is pressed, so the press must come before the
        // bind call.
        StandInLocks.lock(G1).pressButton();
        Sherlock bound = bind(DeviceModel.G1, null);
        assertEquals(G1, bound.getMacAddress());
        assertFalse(bound.getLock_id().isEmpty());
    }

    @Test
    public void bindsSLockFromItsQrText() {
        // The S lock binds from its QR text with no button press; bind() picks the QR overload
        // because the text is non-null.
        Sherlock bound = bind(DeviceModel.S2, StandInLocks.byMac(S2).qrText());
        assertEquals(S2, bound.getMacAddress());
        assertFalse(bound.getLock_id().isEmpty());
    }

    @Test
    public void authenticatesSLock() {
        Device lock = bound(S1);
        // A null-cached Listener reports itself unbound, so the SDK has to authenticate; readiness
        // of the client manager is the test's success signal.
        SherlockBluetooth.bindDevice(lock.getMacAddress(), lock.getSn(), new Listener());
        // Polls isReady() for up to 20 s; the assertion after it fails the test if that time ran
        // out.
        run(() -> SherlockBluetoothClientManager.getInstance().isReady(), 20000);
        assertTrue(SherlockBluetoothClientManager.getInstance().isReady());
    }

    @Test
    public void unlocksThenLocks() {
        Device lock = bound(F1);
        // response() waits for the reply and checks it succeeded; its command type must echo the
        // one sent.
        assertEquals(CommandType.Unlock, send(lock, new Command(CommandType.Unlock)).response().getCommandType());
        assertEquals(CommandType.Lock, send(lock, new Command(CommandType.Lock)).response().getCommandType());
    }

    @Test
    public void readsStatusAndBattery() {
        Device lock = bound(F1);
        Listener listener = send(lock, new Command(CommandType.GetDeviceStatus));
        GetDeviceStatusResponse status = (GetDeviceStatusResponse) listener.response();
        // The battery level arrives through onBattery, separately from the status reply, and
        // Listener keeps it in its battery field.
        assertEquals(BatteryStatus.Normal, listener.battery);
        assertTrue(status.getDeviceStatus().bound);
        // The test expects F1 to report battery 87 and to be bound.
        assertEquals(87, status.getDeviceStatus().battery);
    }

    @Test
    public void settingsToggleIsKept() {
        Device lock = bound(F1);
        // Only the reply's success matters here; the status read next shows whether the reversed
        // setting took effect.
        send(lock, new ReversedRequest((byte) 1)).response();
        GetDeviceStatusResponse status = (GetDeviceStatusResponse) send(lock, new Command(CommandType.GetDeviceStatus)).response();
        assertTrue(status.getDeviceStatus().reversed);
    }

    @Test
    public void addsAndDeletesFingerprint() {
        Device lock = bound(F1);
        Listener adding = send(lock, new Command(CommandType.AddFingerprint));
        // Adding is reported through ReportFingerprintAddingRequest messages, and progress() reads
        // the last one, so this waits for a report of 100 or for 10 s.
        run(() -> adding.progress() == 100, 10000);
        // The index is taken from the last report, the one at 100, and turned into a string to
        // match the entries getIndexList() returns.
        String index = String.valueOf(adding.reports.get(adding.reports.size() - 1).getFingerprintIndex());
        assertTrue(fingerprints(lock).contains(index));

        send(lock, new DeleteFingerprintRequest(index)).response();
        assertFalse(fingerprints(lock).contains(index));
    }

    @Test
    public void addsAndDeletesPassword() {
        Device lock = bound(F1);
        // Adds password slot "3"; the same index is then looked for in GetPasswords before and
        // after the delete.
        send(lock, new AddPasswordRequest("3", "135790")).response();
        assertTrue(((GetPasswordsResponse) send(lock, new Command(CommandType.GetPasswords)).response()).getIndexList().contains("3"));

        send(lock, new DeletePasswordRequest("3")).response();
        assertFalse(((GetPasswordsResponse) send(lock, new Command(CommandType.GetPasswords)).response()).getIndexList().contains("3"));
    }

    @Test
    public void addsAndDeletesSmartKey() {
        Device lock = bound(S1);
        assertEquals(CommandType.AddSKey, send(lock, new Command(CommandType.AddSKey)).response().getCommandType());
        // The key list is only read through a fresh authentication's key-update request; exactly
        // one key is expected after one add.
        List<String> keys = keyUpdate(lock);
        assertEquals(1, keys.size());

        // The listed address string is turned back into bytes for the delete request.
        send(lock, new DeleteSKeyRequest(ByteArrayUtils.addressToBytes(keys.get(0)))).response();
        // A second key update after the delete must list no addresses.
        assertTrue(keyUpdate(lock).isEmpty());
    }

    @Test
    public void updatesFirmwareOverTheAir() throws IOException {
        Device lock = bound(SF1);
        // A 40 KiB file of zero bytes stands as the image; the version the lock reports afterwards
        // is expected to equal the one in this file name.
        File image = new File(mHost.top().getCacheDir(), "SF1_1.3.0.zip");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[40 * 1024]);
        }
        List<Integer> progress = new ArrayList<>();
        List<OTAResult> results = new ArrayList<>();
        OtaCallback ota = new OtaCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStatus(int percent, int speed, int unused) {
                progress.add(percent);
            }

            @Override
            public void onProgress(int percent, int speed, int unused) {
                progress.add(percent);
            }

            @Override
            public void onResult(OTAResult result) {
                results.add(result);
            }
        };
        // As the firmware screen does: once the lock is in OTA mode, wait for its link to drop,
        // then send the image.
        Listener otaMode = new Listener();
        // connectAndWait is only started after the lock has answered the OtaMode command, and
        // startOta runs once that wait completes.
        otaMode.then = () -> SherlockBluetooth.connectAndWait(lock.getMacAddress(),
                () -> SherlockBluetooth.startOta(lock, image.getPath(), ota));
        SherlockBluetooth.sendCommand(lock, new Command(CommandType.OtaMode), otaMode);
        // Stops at the first progress of 100 or the first result, at most 30 s.
        run(() -> progress.contains(100) || !results.isEmpty(), 30000);
        // No OTAResult at all may have been reported, alongside progress reaching 100.
        assertEquals(new ArrayList<OTAResult>(), results);
        assertTrue(progress.contains(100));

        // Reset before reading the status, so the read goes over a fresh connection rather than
        // the OTA one.
        SherlockBluetooth.resetConnection();
        GetDeviceStatusResponse status = (GetDeviceStatusResponse) send(lock, new Command(CommandType.GetDeviceStatus)).response();
        assertEquals("1.3.0", status.getDeviceStatus().firmwareVersion);
    }

    @Test
    public void wrongSessionKeyIsRefusedByTheLock() {
        Device lock = bound(F1);
        Listener listener = new Listener();
        // With a cached auth entity set, Listener reports itself bound and hands that entity to
        // the SDK, so the unlock is tried with this key instead of a fresh authentication.
        listener.cached = new DeviceAuthEntity();
        listener.cached.setAuthKey("00112233445566778899AABBCCDDEEFF");
        SherlockBluetooth.sendCommand(lock, new Command(CommandType.Unlock), listener);
        assertEquals(SherlockError.LOGIN_FAILED, listener.error());
    }

    @Test
    public void lockNotInRangeIsReported() {
        Device gone = new Device();
        // A MAC no lock in StandInLocks uses, so the scan cannot match it.
        gone.setMacAddress("C8:FD:19:5A:09:90");
        gone.setSn("F1A1901090990");
        gone.setModel(DeviceModel.F1.getValue());
        Listener listener = send(gone, new Command(CommandType.GetDeviceStatus));
        SherlockError error = listener.error();
        // Which of the two scan errors comes first is not fixed, so either is accepted; the
        // message shows the one received.
        assertTrue(String.valueOf(error), error == SherlockError.SCAN_NOT_MATCHED || error == SherlockError.SCAN_NO_DEVICE_FOUND);
    }

    @Test
    public void failedServerAuthIsReported() {
        Device lock = bound(S1);
        // The lock stays bound to the run's account, so after signing in as another account and
        // rebooting, fetching the server's login key for it must fail.
        AccountManager.login(AppHost.register("1", "2025550161", "secret2"));
        mHost.close();
        // mHost is replaced so end() closes the new host; the next test's setup signs in to the
        // run's account again.
        mHost = AppHost.boot();
        Listener listener = send(lock, new Command(CommandType.Unlock));
        assertEquals(SherlockError.ERROR_ON_GET_SERVER_LOGIN_KEY, listener.error());
    }

    // ---------------------------------------------------------------------------------------------

    /** Runs the app's main looper (its clock moving with the real one) until done or timeout. */
    private static void run(BooleanSupplier done, long maxMs) {
        // A timeout does not fail: run() just returns, and each caller asserts on the condition
        // afterwards.
        long end = System.currentTimeMillis() + maxMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass moves the main looper's clock by 10 ms and runs what falls due; the 2 ms
            // sleep gives background threads real time between passes. For maxMs 20000 the loop
            // ends after about 20 s of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without the final idle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last idle runs anything already due after the loop stops.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Sherlock bind(DeviceModel model, String qrText) {
        // Holds the Sherlock on success or the BindError on failure; only the first entry is read.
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
        if (qrText == null) {
            SherlockBluetooth.bindDeviceByModel(model, callback);
        } else {
            SherlockBluetooth.bindDeviceByModel(model, qrText, callback);
        }
        run(() -> !result.isEmpty(), 30000);
        assertFalse("no bind result", result.isEmpty());
        if (result.get(0) instanceof BindError) {
            // A bind error fails the test with the SDK's error code and keeps the BindError as the
            // cause.
            throw new AssertionError("bind failed: " + ((BindError) result.get(0)).getSherlockError(), (Throwable) result.get(0));
        }
        // Drops the bind's connection before the caller goes on to send commands.
        SherlockBluetooth.resetConnection();
        return (Sherlock) result.get(0);
    }

    /** The lock bound to the run's account (bound through the SDK the first time it is asked for). */
    private static Device bound(String mac) {
        Device device = sBound.get(mac);
        if (device == null) {
            StandInLocks.Spec spec = StandInLocks.byMac(mac);
            // Non-S locks need their button pressed before binding, as in
            // bindsNonSLockByItsButton.
            if (!spec.isSModel()) {
                StandInLocks.lock(mac).pressButton();
            }
            // spec.qrText() decides bind()'s overload: null takes the model-only call, a text
            // takes the QR call.
            device = DeviceMapper.fromSherlock(bind(spec.model, spec.qrText()));
            sBound.put(mac, device);
        }
        return device;
    }

    private static Listener send(Device device, Command command) {
        Listener listener = new Listener();
        // sendCommand returns at once; callers wait through response() or error() on the returned
        // listener.
        SherlockBluetooth.sendCommand(device, command, listener);
        return listener;
    }

    private static List<String> fingerprints(Device lock) {
        return ((GetFingerprintsResponse) send(lock, new Command(CommandType.GetFingerprints)).response()).getIndexList();
    }

    /** Authenticates the S lock and answers its key-update request; the addresses it lists. */
    private static List<String> keyUpdate(Device lock) {
        // Reset first, so bindDevice opens a new connection and the lock sends its key-update
        // request during authentication.
        SherlockBluetooth.resetConnection();
        Listener listener = new Listener();
        SherlockBluetooth.bindDevice(lock.getMacAddress(), lock.getSn(), listener);
        // Waits for the request or for a failure, at most 20 s; a failure then shows up as the
        // missing key update.
        run(() -> listener.keyUpdate != null || listener.failure != null, 20000);
        assertNotNull("no key update", listener.keyUpdate);
        // The request is answered with its own challenge data sent back in the response.
        SherlockBluetooth.updateSessionKey(new SKeyUpdateResponse((byte) 0, (byte) 0,
                listener.keyUpdate.getChallengeData()), lock.getMacAddress());
        // Pumps the looper for 200 ms so the answer is sent before the connection is reset.
        run(() -> false, 200);
        SherlockBluetooth.resetConnection();
        return listener.keyUpdate.getAddressList();
    }

    /** Records what the SDK reports for one command. */
    private static final class Listener implements SherlockListener {
        /**
         * Every reply except fingerprint-adding reports and status responses without a MAC, in
         * arrival order; response() reads the first.
         */
        final List<DeviceResponse> responses = new ArrayList<>();
        final List<ReportFingerprintAddingRequest> reports = new ArrayList<>();
        BatteryStatus battery;
        SKeyUpdateRequest keyUpdate;
        CommandSendException failure;
        /**
         * Null unless a test sets it, and both isBound() and getAuthEntity() follow it.
         */
        DeviceAuthEntity cached;
        /** Run on the first reply, as the screens do in their onResponse. */
        Runnable then;

        @Override
        public void onCode(int code) {
        }

        @Override
        public void onAuth(DeviceAuthEntity authEntity) {
        }

        @Override
        public void onKeyUpdate(SKeyUpdateRequest request) {
            keyUpdate = request;
        }

        @Override
        public void onResponse(DeviceResponse resp) {
            if (resp instanceof ReportFingerprintAddingRequest) {
                reports.add((ReportFingerprintAddingRequest) resp);
            } else if (!(resp instanceof GetDeviceStatusResponse) || resp.getMacAddress() != null) {
                responses.add(resp);
                // then runs once, on the first counted reply, because the size is exactly 1 only
                // then.
                if (then != null && responses.size() == 1) {
                    then.run();
                }
            }
        }

        @Override
        public void onStatus(GetDeviceStatusResponse deviceStatusResponse) {
        }

        @Override
        public void onBattery(BatteryStatus batteryStatus) {
            battery = batteryStatus;
        }

        @Override
        public void onError2(CommandSendException e) {
            failure = e;
        }

        @Override
        public boolean isBound() {
            // Reports bound only when a cached auth entity has been set, as in
            // wrongSessionKeyIsRefusedByTheLock.
            return cached != null;
        }

        @Override
        public DeviceAuthEntity getAuthEntity() {
            return cached;
        }

        /** The command's reply (waits for it); fails on an error. */
        DeviceResponse response() {
            // A reported failure wins over a reply, so an error fails with the SDK's error code
            // rather than with "no reply".
            run(() -> !responses.isEmpty() || failure != null, 20000);
            if (failure != null) {
                throw new AssertionError("command failed: " + failure.getSherlockError(), failure);
            }
            assertFalse("no reply", responses.isEmpty());
            assertTrue(responses.get(0).isSuccess());
            return responses.get(0);
        }

        SherlockError error() {
            // Waits up to 25 s, a little longer than response(), for a failure to be reported.
            run(() -> failure != null, 25000);
            assertNotNull("no error reported", failure);
            return failure.getSherlockError();
        }

        int progress() {
            // 0 until the first report arrives; otherwise the last report's progress.
            return reports.isEmpty() ? 0 : reports.get(reports.size() - 1).getAddingProgress();
        }
    }
}
