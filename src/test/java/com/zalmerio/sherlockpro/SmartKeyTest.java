/*
 * Runs the smart key screens against a simulated lock known by its MAC, with StandInLocks holding
 * the lock's own key list and the server's SmartKeyApi the owner's view of it; each test compares
 * both after acting in the UI. Setup is ordered: ensureOwner registers the owner, binds the lock
 * through SherlockBluetooth and marks it named and tested on the server once, then bootOnKeys
 * boots a fresh host, selects that lock in the drawer if needed and opens its keys screen. Because
 * the owner and lock are static, tests share one lock and may find keys left by earlier tests, so
 * they count before acting or add a key when none is listed. Time passes only through run, which
 * advances the main looper against the real clock, so every wait in the tests is a bound in
 * milliseconds.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.DeviceEndpoints;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.SmartKeyApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceConformReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.SmartKeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SKeyDetialFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SherlockKeyManageFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SmartKeyAddNameFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SmartKeyAddingFragment;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.BindCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;
import com.zalmerio.sherlockblenet.api2.ApiClient;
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
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportHelper;

/**
 * Smart keys: adding a fob to an S lock from the keys screen's menu (the lock pairs it,
 * tells the app its key list, the server stores it), renaming and removing it from its detail
 * screen, and the add screen's error paths (an empty name, the lock out of range). Each test starts
 * from the launcher signed in to the lock's owner; the owner binds the lock through the SDK once.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartKeyTest {
    /**
     * Every lookup of the simulated lock, its radio and its registration on the server uses this
     * address.
     */
    private static final String LOCK = "C8:FD:19:5A:02:60";

    /**
     * Static, so the owner is registered and the lock bound only once per class, however many
     * tests run.
     */
    private static UserInfoResp sOwner;
    /**
     * The server's record of the bound lock; its lockId and name are what the API calls and the
     * drawer search use.
     */
    private static DeviceEndpoints.Registration sLock;

    /**
     * The host of the running test; end() closes it, and it is null when no host is open.
     */
    private AppHost mHost;
    /**
     * Reused between frames and replaced only when the window size changes.
     */
    private Bitmap mFrame;

    @BeforeClass
    public static void startServer() throws IOException {
        // The return value is not needed; later code reaches the server through server().
        AppHost.server();
    }

    @Before
    public void allowLocation() {
        AppHost.allowLocation();
    }

    @After
    public void end() {
        // Runs after every test, passed or failed, before the host is closed.
        StandInLocks.putInRange();
        if (mHost != null) {
            mHost.close();
        }
    }

    @Test
    public void addsSmartKeyFromKeysMenu() {
        StandInLock lock = StandInLocks.lock(LOCK);
        // Counted before acting, since earlier tests on the shared lock may already have added
        // keys.
        int before = lock.smartKeys().size();
        bootOnKeys();
        addSmartKey("Front fob");

        assertEquals(before + 1, lock.smartKeys().size());
        // The new key is appended to the lock's list, so it sits at the old size: with two keys
        // before, index 2.
        String fob = lock.smartKeys().get(before);
        List<SmartKeyInfo> listed = listed();
        // The server lists the new key last, with the same MAC the lock reported and the name
        // typed.
        assertEquals(fob, listed.get(listed.size() - 1).mac_address);
        assertEquals("Front fob", listed.get(listed.size() - 1).name);
        // The lock's key-update request was answered: it no longer waits for it.
        assertTrue(!lock.isKeyUpdatePending());
        // The keys screen must still be in the fragment stack; the message shows what was on top.
        assertNotNull(topFragment() + "", ((SherlockDeviceActivity) mHost.top()).findFragment(SherlockKeyManageFragment.class));
        assertTrue(mHost.texts().toString(), mHost.texts().contains("Front fob"));
    }

    @Test
    public void renamesThenRemovesSmartKey() {
        bootOnKeys();
        // Adds a key only when none is listed, so the test works whether it runs alone or after
        // the add test.
        if (listed().isEmpty()) {
            addSmartKey("Spare fob");
        }
        SmartKeyInfo fob = listed().get(0);

        tapText(fob.name);
        assertTopFragment(SKeyDetialFragment.class);
        type(R.id.edit_name, "Garage fob");
        click(R.id.btn_submit);
        // Polls up to five seconds for the rename to reach the server before asserting it.
        run(() -> "Garage fob".equals(listed().get(0).name), 5000);
        assertEquals("Garage fob", listed().get(0).name);
        run(() -> mHost.texts().contains("Garage fob"), 3000);

        tapText("Garage fob");
        assertTopFragment(SKeyDetialFragment.class);
        // The delete action is the detail screen's right menu view, found by its id constant.
        topFragment().getView().findViewById(SKeyDetialFragment.RIGHT_MENU_ID).performClick();
        // A condition that is never true makes run a fixed pause of the full 500 ms.
        run(() -> false, 500);
        tapText(mHost.top().getString(R.string.skey_delete_dialog_yes));
        // Waits up to 30 seconds for both the lock and the server to drop the key; the asserts
        // below then say which one still holds it.
        run(() -> !StandInLocks.lock(LOCK).smartKeys().contains(fob.mac_address) && !macs().contains(fob.mac_address), 30000);
        assertTrue(!StandInLocks.lock(LOCK).smartKeys().contains(fob.mac_address));
        assertTrue(!macs().contains(fob.mac_address));
    }

    @Test
    public void emptyNameIsRefused() {
        bootOnKeys();
        tapText(mHost.top().getString(R.string.keys_menu_skey_add));
        // A name of spaces only counts as empty.
        type(R.id.edit_name, "   ");
        click(R.id.btn_submit);
        assertEquals(mHost.top().getString(R.string.skey_name_message_empty), ShadowToast.getTextOfLatestToast());
        assertTopFragment(SmartKeyAddNameFragment.class);
    }

    @Test
    public void lockOutOfRangeIsNotFound() {
        bootOnKeys();
        tapText(mHost.top().getString(R.string.keys_menu_skey_add));
        type(R.id.edit_name, "Far fob");
        // The lock leaves the radio before submit, so the search started by the button cannot find
        // it.
        StandInRadio.unregister(LOCK);
        click(R.id.btn_submit);
        // Up to 15 seconds for the search to give up and show its dialog.
        run(() -> dialogShows(R.string.skey_add_search_dialog_message), 15000);
        assertTrue(mHost.texts().toString(), dialogShows(R.string.skey_add_search_dialog_message));
        assertTopFragment(SmartKeyAddNameFragment.class);
    }

    /** From the keys screen: the menu's add item, a name, then the adding screen's button. */
    private void addSmartKey(String name) {
        int before = StandInLocks.lock(LOCK).smartKeys().size();
        tapText(mHost.top().getString(R.string.keys_menu_skey_add));
        assertTopFragment(SmartKeyAddNameFragment.class);
        type(R.id.edit_name, name);
        click(R.id.btn_submit);
        // The name screen hands over to the adding screen once the lock is found, within 15
        // seconds.
        run(() -> topFragment() instanceof SmartKeyAddingFragment, 15000);
        assertTopFragment(SmartKeyAddingFragment.class);
        // The adding screen's button starts pairing, which gets up to 45 seconds.
        click(R.id.btn_submit);
        run(() -> dialogShows(R.string.skey_adding_success_dialog_message), 45000);
        // The failure message shows the lock's keys, the server's list and the latest toast, so a
        // failure shows which side is behind.
        assertTrue("lock keys " + StandInLocks.lock(LOCK).smartKeys() + " listed " + macs() + " " + ShadowToast.getTextOfLatestToast(),
                dialogShows(R.string.skey_adding_success_dialog_message));
        assertEquals(before + 1, StandInLocks.lock(LOCK).smartKeys().size());
        tapText(mHost.top().getString(R.string.skey_adding_success_dialog_ok));
        // Done only once the keys screen is back on top and shows the new name.
        run(() -> topFragment() instanceof SherlockKeyManageFragment && mHost.texts().contains(name), 5000);
    }

    private boolean dialogShows(int message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // True only when the latest dialog is still showing and a visible view in it has the
        // message's text.
        return dialog != null && dialog.isShowing()
                && find(dialog.getWindow().getDecorView(), mHost.top().getString(message)) != null;
    }

    /** The lock's smart keys as the server lists them to the owner. */
    private List<SmartKeyInfo> listed() {
        // Lists with the owner's token and the bound lock's id; the response's data is returned as
        // is.
        return ApiClient.getInstance().create2(SmartKeyApi.class).listSmartKeys(sOwner.token, sLock.lockId)
                .blockingFirst().data;
    }

    private List<String> macs() {
        List<String> macs = new ArrayList<>();
        for (SmartKeyInfo info : listed()) {
            macs.add(info.mac_address);
        }
        return macs;
    }

    /**
     * Wraps the checked IOException in an AssertionError, so the server can be used inside
     * ordinary expressions.
     */
    private static SherlockServer server() {
        try {
            return AppHost.server();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The owner account, with the S lock bound from its QR label through the SDK once (tested). */
    private void ensureOwner() {
        // Later calls return at once; the owner and lock from the first call are used for the
        // whole class.
        if (sOwner != null) {
            return;
        }
        sOwner = AppHost.register("1", "2025551600", "secret1");
        AccountManager.login(sOwner);
        // A host is booted only for the bind and closed right after, so each test then boots its
        // own.
        mHost = AppHost.boot();
        StandInLocks.Spec spec = StandInLocks.byMac(LOCK);
        // Collects whatever the callback reports, a Sherlock on success or a BindError, and the
        // wait ends at the first entry.
        List<Object> result = new ArrayList<>();
        SherlockBluetooth.bindDeviceByModel(spec.model, spec.qrText(), new BindCallback() {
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
        // Fails with the collected entry when the first report is an error or none came within 30
        // seconds.
        assertTrue("bind: " + result, !result.isEmpty() && result.get(0) instanceof Sherlock);
        // The connection left by the bind is reset before the host closes.
        SherlockBluetooth.resetConnection();
        mHost.close();
        mHost = null;
        // Picks the owner's registration whose spec has this MAC; if there are several, the last
        // one wins.
        for (DeviceEndpoints.Registration device : server().devices().ownedBy(sOwner.uid)) {
            if (device.spec.mac.equals(LOCK)) {
                sLock = device;
            }
        }
        // Named and tested after binding, as the naming and adjust screens leave it.
        assertTrue(ApiClient.getInstance().create2(DeviceApi.class).editDevice(new DeviceEditReq(
                sOwner.token, sLock.lockId, "Fob lock", "")).blockingFirst().isSuccess());
        // The lock is confirmed with "tested" set to "1".
        assertTrue(ApiClient.getInstance().create2(DeviceApi.class).confirmDevice(new DeviceConformReq(
                sOwner.token, sLock.lockId, "{\"tested\":\"1\"}")).blockingFirst().isSuccess());
    }

    /** Starts signed in to the owner, picks the lock in the drawer and opens its keys screen. */
    private void bootOnKeys() {
        ensureOwner();
        // Signs in before every boot, not only when the owner is first made.
        AccountManager.login(sOwner);
        mHost = AppHost.boot();
        // Goes through the drawer only when home shows no lock screen or the cached lock is a
        // different one.
        if (((SherlockDeviceActivity) mHost.top()).findFragment(DeviceOperationFragment.class) == null
                || !sLock.lockId.equals(com.zalmerio.pro.baselibrary.user.CacheDevice.getLockId())) {
            pickLockInDrawer();
        }
        assertNotNull(((SherlockDeviceActivity) mHost.top()).findFragment(DeviceOperationFragment.class));
        mHost.top().findViewById(R.id.btn_keys).performClick();
        // Waits up to three seconds for the keys screen, then pauses 1.5 seconds so its list can
        // load before the check.
        run(() -> topFragment() instanceof SherlockKeyManageFragment, 3000);
        run(() -> false, 1500);
        assertTopFragment(SherlockKeyManageFragment.class);
    }

    private void pickLockInDrawer() {
        // With no lock chosen, a load button may stand in place of the drawer; otherwise the
        // drawer is opened directly.
        View load = mHost.top().findViewById(R.id.btn_load);
        if (load != null && load.isShown()) {
            load.performClick();
        } else {
            ((SherlockDeviceActivity) mHost.top()).openDrawer();
        }
        run(() -> false, 1500);
        RecyclerView list = mHost.top().findViewById(R.id.rv_devices);
        View row = null;
        // Polls the visible rows for up to five seconds of real time, matching each row's name
        // view against the lock's name.
        long end = System.currentTimeMillis() + 5000;
        while (row == null && System.currentTimeMillis() < end) {
            run(() -> false, 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View name = list.getChildAt(i).findViewById(R.id.tv_device_name);
                if (name instanceof TextView && sLock.name.contentEquals(((TextView) name).getText())) {
                    row = list.getChildAt(i);
                }
            }
        }
        assertNotNull("the drawer lists " + sLock.name + ": " + mHost.texts(), row);
        // The drawer row itself takes the click, not its name view.
        row.performClick();
        run(() -> false, 2000);
    }

    /** The screen on top of the home's fragment stack. */
    private Fragment topFragment() {
        return (Fragment) SupportHelper.a(((FragmentActivity) mHost.top()).getSupportFragmentManager());
    }

    private void assertTopFragment(Class<? extends Fragment> type) {
        Fragment top = topFragment();
        // The class must match exactly; the message lists what is on top and the texts shown.
        assertTrue("on top: " + top + " " + mHost.texts(), top != null && top.getClass() == type);
    }

    private View view(int id) {
        View view = topFragment().getView().findViewById(id);
        assertNotNull(topFragment() + " shows no view " + id, view);
        return view;
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void click(int id) {
        view(id).performClick();
        // Each click is followed by 1.5 seconds of looper time so the screen can react.
        run(() -> false, 1500);
    }

    /** Taps what shows this text (in the dialog shown, else on the screen): the nearest clickable. */
    private void tapText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched instead of the activity, since it covers the screen.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : mHost.top().getWindow().getDecorView();
        View view = find(root, text);
        assertNotNull("nothing shows " + text + " among " + mHost.texts(), view);
        // Climbs to the nearest clickable ancestor and stops at the root if none is clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(() -> false, 1500);
    }

    private static View find(View view, String text) {
        // Views that are not shown, or that sit under a hidden parent, are skipped with their
        // whole subtree.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The newest screen is drawn last: search children from the last.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Children are searched before the group itself, so the deepest match in the newest child
        // wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        return null;
    }

    /** Runs the main looper with the real clock and draws frames, until done or timeout. */
    private void run(BooleanSupplier done, long maxMs) {
        // Each pass advances the main looper by 16 ms and sleeps 2 ms of real time, so with maxMs
        // 1500 there are at most about 750 passes, about 12 seconds of looper time.
        long end = System.currentTimeMillis() + maxMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            if (mHost != null && mHost.top() != null) {
                View root = mHost.top().getWindow().getDecorView();
                // A new bitmap is made only when the window size changes; Math.max(1, …) keeps it
                // at least one pixel, since a bitmap cannot have zero size.
                if (mFrame == null || mFrame.getWidth() != root.getWidth() || mFrame.getHeight() != root.getHeight()) {
                    mFrame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                }
                // Drawing the decor view each pass gives views that update while drawn a chance to
                // run.
                root.draw(new Canvas(mFrame));
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // The interrupt flag is set again and the wait ends early.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // A final idle runs the tasks already due, whether the loop ended on done or on timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
