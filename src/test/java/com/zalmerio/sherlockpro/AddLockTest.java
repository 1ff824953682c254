/*
 * Drives the app through adding a lock, from sign-in to the home, in Robolectric against the
 * server from AppHost and the locks of StandInLocks. Each test registers a new account under its
 * own mobile number, boots the app on the empty home, opens the list of nearby locks and taps a
 * model's row. From there a test presses the lock's button, feeds a generated QR picture to the
 * gallery picker, or advances a test clock past the countdown. It then checks the screens, toasts,
 * crash log, the lock's bound state and the server's registrations for the account. All waiting
 * goes through run, which steps the main looper in 16 ms slices and draws the window on each pass;
 * waitFor adds a timeout assertion on top.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.DeviceEndpoints;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddPwdFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceAdjustFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceGuideFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceNoneFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.EditDeviceNameFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.GlassDeviceBindFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.ScanQrCodeFragment;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.SherlockBleConnection;
import com.zalmerio.sherlockble.bluetooth.bluetooth.impl.SherlockBluetoothClientManager;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;
import com.zalmerio.standin.lock.StandInLocks;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Adding a lock from the program's start: a new account
 * lands on the empty home, adds a lock from the list of nearby locks, pairs it by its button (G1)
 * or by the QR label (S2, the label's picture picked from the gallery), names it, sees the
 * first-use guide, and finds the named lock in the drawer and on home.
 */
@RunWith(RobolectricTestRunner.class)
public class AddLockTest {
    /** Locks of the run still in their boxes (StandInLocks). */
    private static final String G1 = "C8:FD:19:5A:01:50";
    /**
     * The QR-paired S2 of the second test; its label text comes from
     * StandInLocks.byMac(S2).qrText().
     */
    private static final String S2 = "C8:FD:19:5A:02:30";
    /**
     * The lock whose md5 UUID and serial number the two failing-QR tests print, with a wrong setup
     * key or with none; after each of those tests it must still be unbound.
     */
    private static final String S2_MISLABELLED = "C8:FD:19:5A:02:50";
    private static final String P2 = "C8:FD:19:5A:01:D0";

    /**
     * Set once for the class and read for its base URL and for the account's device registrations.
     */
    private static SherlockServer sServer;

    /**
     * Set by startWithNewAccount; run and end check it for null because they can run before a test
     * has booted the app.
     */
    private AppHost mHost;
    /**
     * Target for run's drawing, reused between passes and made again only when the window's size
     * changes.
     */
    private Bitmap mFrame;

    @BeforeClass
    public static void startServer() throws IOException {
        sServer = AppHost.server();
    }

    @Before
    public void allowPermissions() {
        // The user has allowed what the add-lock screens ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void end() {
        // Both stacks' links down, as an app restart leaves them.
        SherlockBluetooth.resetConnection();
        SherlockBluetoothClientManager.getInstance().close();
        SherlockBleConnection.getInstance().reset();
        // Lets the main looper run the callbacks queued by the resets above for 300 ms before the
        // host is closed.
        run(() -> false, 300);
        // Null when a test failed before startWithNewAccount booted the app.
        if (mHost != null) {
            mHost.close();
        }
    }

    @Test
    public void pairsLockByItsButtonNamesItAndShowsItOnHome() {
        // Each test uses a different mobile number, so it registers a new account and the server
        // lists no lock for it yet.
        UserInfoResp account = startWithNewAccount("2025550311");
        openScanList();
        tapListRow(R.id.rv_devices, getString(R.string.device_model_g1));
        // The button is pressed while the pairing screen counts down, as its tip says.
        run(() -> false, 1000);
        // The countdown being shown proves the G1 row opened the button-pairing screen and that it
        // is waiting.
        assertTrue(fragment(GlassDeviceBindFragment.class).getView().findViewById(R.id.cpv_count_down).isShown());
        StandInLocks.lock(G1).pressButton();

        // Thirty seconds covers the scan, the pairing and the server registration that lead to the
        // naming screen.
        waitFor(() -> fragment(EditDeviceNameFragment.class) != null, 30000);
        assertTrue(StandInLocks.lock(G1).isBound());
        nameIt("Front door");
        // ownedLock throws if the server has no registration of G1 for this account, so this also
        // checks that the binding reached the server.
        assertEquals("Front door", ownedLock(account, G1).name);
        // The guide shows the G1's set-up pages from the server.
        WebView pages = fragment(DeviceGuideFragment.class).getView().findViewById(R.id.webView);
        // The guide's URL is the server's base URL followed by the G1's guide path from resources.
        assertEquals(sServer.baseUrl() + getString(R.string.url_device_setup_guide_g1), shadowOf(pages).getLastLoadedUrl());

        // The guide's last page offers the G1's next step: adding a password.
        tapGuideNextStep(R.string.device_setup_guide_add_password);
        assertNotNull(fragment(AddPwdFragment.class));

        goHome(account, G1, "Front door");
    }

    @Test
    public void pairsLockByItsQrCodeNamesItAndShowsItOnHome() throws Exception {
        UserInfoResp account = startWithNewAccount("2025550312");
        openScanList();
        tapListRow(R.id.rv_devices, getString(R.string.device_model_s2));
        // An S2 row opens the QR scanner instead of the button countdown.
        assertNotNull(fragment(ScanQrCodeFragment.class));

        // qrText() is the text printed on this lock's own label, so the lock should accept it.
        pickQrPicture(StandInLocks.byMac(S2).qrText());
        waitFor(() -> fragment(EditDeviceNameFragment.class) != null, 30000);
        assertTrue(StandInLocks.lock(S2).isBound());
        nameIt("Back door");
        assertEquals("Back door", ownedLock(account, S2).name);

        // The guide's last page offers the S2's next step: testing the lock.
        tapGuideNextStep(R.string.device_setup_guide_start_test);
        assertNotNull(fragment(DeviceAdjustFragment.class));

        goHome(account, S2, "Back door");
    }

    @Test
    public void pairsPadlockByItsButtonAndHomeShowsItsSliderText() {
        UserInfoResp account = startWithNewAccount("2025550315");
        openScanList();
        tapListRow(R.id.rv_devices, getString(R.string.device_model_p2));
        StandInLocks.lock(P2).pressButton();
        waitFor(() -> fragment(EditDeviceNameFragment.class) != null, 30000);
        assertTrue(StandInLocks.lock(P2).isBound());
        ((TextView) mHost.top().findViewById(R.id.cet_name)).setText("Shed");
        click(mHost.top().findViewById(R.id.btn_submit));
        // Named, the padlock goes home (no guide), where its slider carries the S models' text.
        waitFor(() -> shown(DeviceOperationFragment.class), 10000);
        assertEquals("Shed", ownedLock(account, P2).name);
        assertTrue(mHost.top().findViewById(R.id.slider_text).isShown());
    }

    @Test
    public void lockOfTheMiRangeIsOnlyToldHowItIsAdded() {
        startWithNewAccount("2025550316");
        openScanList();
        // An M1 row only shows a toast; neither the pairing screen nor the scanner is added.
        tapListRow(R.id.rv_devices, getString(R.string.device_model_m1));
        assertEquals(getString(R.string.device_bind_message_mi_devices), ShadowToast.getTextOfLatestToast());
        assertNull(fragment(GlassDeviceBindFragment.class));
        assertNull(fragment(ScanQrCodeFragment.class));
    }

    @Test
    public void lockNotFoundWithinTheCountdownOffersToTryAgain() {
        UserInfoResp account = startWithNewAccount("2025550313");
        openScanList();
        // The countdown's clock is the test's, so the 60 seconds pass at once.
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler lookup now returns the test clock, so the countdown's timer
        // moves only when the loop below advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            // Nobody pressed a lock's button: no lock is in pairing mode.
            tapListRow(R.id.rv_devices, getString(R.string.device_model_g1));
            GlassDeviceBindFragment screen = fragment(GlassDeviceBindFragment.class);
            assertNotNull(screen);
            View repair = screen.getView().findViewById(R.id.btn_repair);
            assertFalse(repair.isShown());
            // 62 passes of one second each take the clock past the 60-second countdown; each pass
            // also idles the main looper by a second so that work posted to it runs.
            for (int second = 0; second <= 61; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            }
            mHost.settle();
        } finally {
            // Inside finally, so later tests get the normal computation scheduler back even if an
            // assertion above fails.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        GlassDeviceBindFragment screen = fragment(GlassDeviceBindFragment.class);
        assertNotNull(screen);
        assertTrue(screen.getView().findViewById(R.id.btn_repair).isShown());
        assertFalse(screen.getView().findViewById(R.id.cpv_count_down).isShown());
        // No lock was bound, so the server holds no registration for the account.
        assertTrue(sServer.devices().ownedBy(account.uid).isEmpty());
    }

    @Test
    public void qrTextTheLockDoesNotAcceptLeavesItUnbound() throws Exception {
        UserInfoResp account = startWithNewAccount("2025550314");
        openScanList();
        tapListRow(R.id.rv_devices, getString(R.string.device_model_s2));
        // The label of an S2 with another lock's setup key on it.
        StandInLocks.Spec s2 = StandInLocks.byMac(S2_MISLABELLED);
        // The label text is three fields separated by spaces, namely md5 UUID, serial number and
        // setup key; here the key comes from lock C8:FD:19:5A:02:20.
        pickQrPicture(s2.md5uuid + " " + s2.sn + " " + StandInLocks.byMac("C8:FD:19:5A:02:20").key);
        // Waits for any toast, since the rejection can be reported by either of the two messages
        // checked below.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 30000);
        mHost.settle();

        // Either the decode-error toast or the setup-failed toast is accepted; the assertion
        // message carries the toast that was actually shown.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                getString(R.string.device_setup_decode_error).equals(ShadowToast.getTextOfLatestToast())
                        || getString(R.string.proto_response_setup_failed_code).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(fragment(ScanQrCodeFragment.class));
        assertFalse(StandInLocks.lock(S2_MISLABELLED).isBound());
        assertTrue(sServer.devices().ownedBy(account.uid).isEmpty());
    }

    @Test
    public void qrTextWithoutItsSetupKeyIsReportedAsAWrongCode() throws Exception {
        // A label whose text stops after the md5 UUID and serial number is reported as a QR code
        // error: the pairing message goes without a toast, the scanner stays and nothing is bound.
        UserInfoResp account = startWithNewAccount("2025550317");
        openScanList();
        tapListRow(R.id.rv_devices, getString(R.string.device_model_s2));
        // Cleared so that only a CrashReport entry written for this QR text satisfies the wait and
        // get(0) below.
        ShadowLog.clear();
        StandInLocks.Spec s2 = StandInLocks.byMac(S2_MISLABELLED);
        // The same label as above without its setup key: only two fields.
        pickQrPicture(s2.md5uuid + " " + s2.sn);
        waitFor(() -> !ShadowLog.getLogsForTag("CrashReport").isEmpty(), 10000);
        mHost.settle();

        Throwable reported = ShadowLog.getLogsForTag("CrashReport").get(0).throwable;
        assertTrue(String.valueOf(reported), reported instanceof BindError);
        assertEquals(SherlockError.BIND_ON_QR_CODE_ERROR, ((BindError) reported).getSherlockError());
        // The pairing message never appeared, so the app stopped before it contacted the lock.
        assertFalse(mHost.texts().contains(getString(R.string.device_binding_pairing)));
        // ShadowToast was reset in startWithNewAccount, so null means this test raised no toast at
        // all.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(fragment(ScanQrCodeFragment.class));
        assertFalse(StandInLocks.lock(S2_MISLABELLED).isBound());
        assertTrue(sServer.devices().ownedBy(account.uid).isEmpty());
    }

    // ---------------------------------------------------------------------------------------------

    /** A new account, signed in on this phone; the app starts on the empty home. */
    private UserInfoResp startWithNewAccount(String mobile) {
        // Registers the account on the server; login then makes the app start already signed in.
        UserInfoResp account = AppHost.register("1", mobile, "secret1");
        AccountManager.login(account);
        // Reset here so that the toast assertions only see toasts from this test.
        ShadowToast.reset();
        mHost = AppHost.boot();
        assertTrue(mHost.top() instanceof SherlockDeviceActivity);
        // A new account has no lock, so the home shows DeviceNoneFragment.
        assertNotNull(fragment(DeviceNoneFragment.class));
        return account;
    }

    /** DeviceNoneFragment's add button: the list of nearby locks by model. */
    private void openScanList() {
        click(mHost.top().findViewById(R.id.btn_add));
        RecyclerView list = mHost.top().findViewById(R.id.rv_devices);
        // The list fills asynchronously, so this waits until the adapter has at least one row.
        waitFor(() -> list.getAdapter().getItemCount() > 0, 5000);
        // The locks in range answer the scan together.
        run(() -> false, 300);
    }

    private void nameIt(String name) {
        ((TextView) mHost.top().findViewById(R.id.cet_name)).setText(name);
        click(mHost.top().findViewById(R.id.btn_submit));
        // Only for models whose naming is followed by the guide; otherwise this wait times out.
        waitFor(() -> fragment(DeviceGuideFragment.class) != null, 10000);
    }

    /** Skips to the guide's last page and taps its next step. */
    private void tapGuideNextStep(int label) {
        DeviceGuideFragment guide = fragment(DeviceGuideFragment.class);
        // The right menu item skips to the guide's last page, where the submit button carries the
        // model's next step.
        click(guide.getView().findViewById(DeviceGuideFragment.RIGHT_MENU_ID));
        TextView next = guide.getView().findViewById(R.id.btn_submit);
        // Checking the button's label confirms which model-specific next step the guide offers
        // before it is tapped.
        assertEquals(getString(label), next.getText().toString());
        click(next);
        mHost.settle();
    }

    /**
     * Back until home: the lock's home, or the empty home, whose "my locks" button opens the
     * drawer that lists the new lock by its name; tapping it makes it the current lock on home.
     */
    private void goHome(UserInfoResp account, String mac, String name) {
        // Presses back, settling after each press, until either home fragment is visible; hidden
        // fragments on the back stack do not count, because shown checks isVisible.
        while (!shown(DeviceOperationFragment.class) && !shown(DeviceNoneFragment.class)) {
            mHost.top().onBackPressed();
            mHost.settle();
        }
        // The empty home means the lock is not current yet, so it is picked in the drawer through
        // btn_load.
        if (shown(DeviceNoneFragment.class)) {
            click(mHost.top().findViewById(R.id.btn_load));
            DrawerLayout drawer = mHost.top().findViewById(R.id.drawer_layout);
            waitFor(() -> drawer.isDrawerOpen(GravityCompat.START), 3000);
            View entry = findText(drawer, name);
            assertNotNull("the drawer lists " + name, entry);
            // The matched TextView itself usually has no click listener, so the loop climbs to the
            // first ancestor that has one, normally the row.
            while (!entry.hasOnClickListeners()) {
                entry = (View) entry.getParent();
            }
            click(entry);
            waitFor(() -> shown(DeviceOperationFragment.class), 5000);
        }
        assertTrue(mHost.texts().contains(name));
        // The lock that the app caches as current must be the one the server registered for this
        // account and MAC.
        assertEquals(ownedLock(account, mac).lockId, CacheDevice.getDevice().getLock_id());
    }

    private boolean shown(Class<? extends Fragment> type) {
        // Present alone is not enough: a fragment behind another one on the back stack is in the
        // manager but not visible.
        Fragment f = fragment(type);
        return f != null && f.isVisible();
    }

    /** The gallery button, then the picture of a QR label with this text is picked. */
    private void pickQrPicture(String text) throws IOException, WriterException {
        File picture = new File(mHost.top().getCacheDir(), "label.png");
        // Encodes the text as a 400 by 400 module matrix that ImageIO can write as an ordinary
        // picture.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules become black pixels and clear ones become white, so the QR decoder
                // reads a plain black-on-white code.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", picture);

        Activity activity = mHost.top();
        // performClick is called directly rather than through click, so the chooser intent is read
        // before any further looper time passes.
        activity.findViewById(R.id.btn_gallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery button starts a chooser for a result; the shadow records it instead of
        // opening anything.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picture picker", pick);
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // Answers that request with RESULT_OK and the PNG's file URI, just as a picker would
        // return the chosen picture.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        mHost.settle();
    }

    private DeviceEndpoints.Registration ownedLock(UserInfoResp account, String mac) {
        // Matches the server's registrations for the account by MAC and returns the first that
        // matches.
        for (DeviceEndpoints.Registration lock : sServer.devices().ownedBy(account.uid)) {
            if (lock.spec.mac.equals(mac)) {
                return lock;
            }
        }
        // An AssertionError instead of null, so a missing registration fails the test where it is
        // looked up.
        throw new AssertionError(mac + " does not belong to the account on the server");
    }

    private <F extends Fragment> F fragment(Class<F> type) {
        // Only the manager's own fragments are searched, not their child fragments; the first
        // instance of the type wins and null means none.
        for (Fragment f : ((SherlockDeviceActivity) mHost.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps the row of a list that shows this text (scrolled into view first). */
    private void tapListRow(int listId, String text) {
        RecyclerView list = mHost.top().findViewById(listId);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // A RecyclerView has children only for rows near the screen, so the loop scrolls to each
        // position in turn and then searches the attached rows.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            list.scrollToPosition(position);
            // 50 ms of looper time lets the scroll lay out the new rows before they are searched.
            run(() -> false, 50);
            View row = row(listId, text);
            if (row != null) {
                click(row);
                mHost.settle();
                return;
            }
        }
        // Reached only after every position was scrolled to without any attached row showing the
        // text.
        throw new AssertionError("no row shows " + text);
    }

    private View row(int listId, String text) {
        RecyclerView list = mHost.top().findViewById(listId);
        // The top activity may not contain this list, for example after the screen has changed.
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // contentEquals compares against any CharSequence, styled text included; the search is
        // depth-first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on a view the user sees. */
    private void click(View view) {
        assertNotNull(view);
        // Clicking only visible views keeps the test to what a user could tap; the failure message
        // names the view.
        assertTrue(view + " is not shown", view.isShown());
        view.performClick();
        run(() -> false, 100);
        mHost.settle();
    }

    private String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private void waitFor(BooleanSupplier done, long maxMs) {
        // run returns at done or at the deadline, so the condition is checked once more to tell
        // which of the two ended it.
        run(done, maxMs);
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Runs the app's main looper, its clock moving with the real one, and draws the screen's
     * frames (the drawer moves in its frames), until done or timeout.
     */
    private void run(BooleanSupplier done, long maxMs) {
        // The deadline is in wall-clock time, while each pass advances the looper's clock by 16
        // ms.
        long end = System.currentTimeMillis() + maxMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            if (mHost != null && mHost.top() != null) {
                View root = mHost.top().getWindow().getDecorView();
                // Recreates the bitmap only when the window's size changes, with at least 1x1 so
                // that createBitmap never gets a zero dimension.
                if (mFrame == null || mFrame.getWidth() != root.getWidth() || mFrame.getHeight() != root.getHeight()) {
                    mFrame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                            Bitmap.Config.ARGB_8888);
                }
                // Drawing the decor view lets frame-driven work such as the drawer's slide move
                // forward as it would on a device.
                root.draw(new Canvas(mFrame));
            }
            try {
                // The 2 ms sleep gives other threads real time between looper slices.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and stops waiting at once.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // A final idle runs whatever is already due at the looper's current time.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
