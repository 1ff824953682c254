/*
 * Checks a lock's key screens against the SherlockServer that AppHost provides: listing users,
 * sharing keys through the UI or straight through KeyApi, renaming and deleting a user, the lock
 * log and the run-mode 50 screens. The owner account and its bound lock are created by the first
 * @Before call and kept in static fields for the rest of the run. Every test then registers a
 * fresh receiver from an incrementing number. bootAs signs in and boots an AppHost onto the device
 * screen with that lock current; the host is kept in mHost and closed in @After. Results are
 * checked on screen, through texts and toasts, and on the server, through its key records.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zalmerio.pro.baselibrary.common.NameEditFragment;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.DeviceEndpoints;
import com.zalmerio.server.KeyEndpoints;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.KeyApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.SmartKeyApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyShareReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeySyncReq;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceLogsFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyManageFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareSuccessFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareUserFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyUserDetailFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SherlockKeyManageFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.SherlockKeyUserDetailFragment;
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
import java.util.Calendar;
import java.util.List;

/**
 * Keys: the lock's users and visitors, sharing a key (the receiver signs in and opens
 * the lock within the key's access time, not outside it), a user's detail, the lock's log and the
 * run-mode fifty screens. Each test starts from the launcher signed in to an account; the owner
 * binds the run's keys lock through the SDK once per run.
 */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    /**
     * The address of the lock bound for every test, also used with StandInLocks.lock to read its
     * bolt.
     */
    private static final String LOCK = "C8:FD:19:5A:01:90";
    private static final String C_CODE = "1";
    private static final String PASSWORD = "secret1";

    /**
     * Static so the owner and its lock outlive each test: JUnit creates a new instance per test,
     * which would reset instance fields.
     */
    private static UserInfoResp sOwner;
    private static DeviceEndpoints.Registration sLock;
    /**
     * receiver takes this number and then increments it, so receivers never repeat within a run
     * and start one above the owner's number.
     */
    private static int sNextNumber = 2025551501;

    /**
     * Null until bootAs runs; a test that boots twice closes the first host itself before the
     * second bootAs replaces it.
     */
    private AppHost mHost;

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.server();
    }

    @Before
    public void allowLocationAndBindTheLock() {
        AppHost.allowLocation();
        ensureOwner();
    }

    @After
    public void end() {
        // openUserDetailInRunModeFifty switches to MODE_50; setting MODE_10 back here keeps that
        // mode from carrying into the next test.
        RunMode.setCurrentMode(RunMode.MODE_10);
        StandInLocks.putInRange();
        // mHost is still null when a test fails before its first bootAs.
        if (mHost != null) {
            mHost.close();
        }
    }

    @Test
    public void keysScreenListsTheUsersTheOwnerSharedTo() {
        UserInfoResp guest = receiver();
        shareByApi(guest, "1", null);
        // The app reports the lock's fobs after the lock lists them (a precondition, not the job).
        assertTrue(ApiClient.getInstance().create2(SmartKeyApi.class).syncSmartKey(new SmartKeySyncReq(
                AppHost.signIn(C_CODE, sOwner.mobile, PASSWORD).token, sLock.lockId,
                "[{\"mac_address\":\"D0:00:00:00:0F:01\",\"name\":\"Hall fob\"}]")).blockingFirst().isSuccess());
        bootAs(sOwner);

        openKeys();
        mHost.on(SherlockKeyManageFragment.class);
        List<String> texts = mHost.texts();
        assertTrue(texts.toString(), texts.contains(string(R.string.keys_section_title_from_me)));
        assertTrue(texts.toString(), texts.contains(guest.mobile));
        // Each grid cell shows its name under the icon; each section header spans the row.
        View screen = mHost.on(SherlockKeyManageFragment.class).getView();
        // A width above zero shows that the cell was laid out, not only bound.
        assertTrue(AppHost.withText(screen, guest.mobile).getWidth() > 0);
        assertTrue(AppHost.withText(screen, "Hall fob").getWidth() > 0);
        View header = AppHost.withText(screen, string(R.string.keys_section_title_skey));
        // Equal widths mean the header takes the grid's whole row rather than one cell.
        assertEquals(((View) header.getParent()).getWidth(), header.getWidth());
    }

    @Test
    public void sharedKeyOpensTheLockForTheReceiverWithinItsTime() {
        UserInfoResp guest = receiver();
        bootAs(sOwner);
        openKeys();
        toShareUser(guest.mobile);

        // A temporary key from today 00:00 to tomorrow 21:00.
        mHost.clickText(string(R.string.keys_share_detail_preference_access_type_title));
        mHost.clickText(string(R.string.keys_access_type_preference_temp));
        assertTrue(mHost.texts().toString(), mHost.texts().contains(string(R.string.keys_access_type_temp)));
        clickAndRun(R.id.tv_begin_time);
        pickTime(0, 0);
        clickAndRun(R.id.tv_end_date);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(tomorrow);
        mHost.clickText(string(com.zalmerio.smartlock.R.string.save));
        clickAndRun(R.id.btn_share);
        mHost.on(KeyShareSuccessFragment.class);
        // The last key the server lists for the lock is taken as the one just shared; "5" is what
        // the server records for the temporary access type chosen above.
        List<KeyEndpoints.Key> keys = server().keys().keysOf(sLock.lockId);
        KeyEndpoints.Key key = keys.get(keys.size() - 1);
        assertEquals(guest.uid, key.uid);
        assertEquals("5", key.accessType);

        // The receiver signs in: the lock is on its drawer's list and it opens.
        mHost.close();
        bootAs(guest);
        // The lock starts locked, so unlockAndLock below checks a real change.
        assertTrue(StandInLocks.lock(LOCK).isLocked());
        unlockAndLock();
        // A visitor opening the keys sees its own detail.
        openKeys();
        mHost.on(SherlockKeyUserDetailFragment.class);
    }

    @Test
    public void keyOutsideItsAccessTimeDoesNotOpenTheLock() {
        UserInfoResp guest = receiver();
        // Times are Unix seconds: one day from now, with the end an hour later. If now were
        // 1,000,000 s, the rules would read start 1,086,400 and end 1,090,000, so the key is not
        // yet valid.
        long tomorrow = System.currentTimeMillis() / 1000 + 24 * 3600;
        shareByApi(guest, "5", "{\"5\":{\"start\":\"" + tomorrow + "\",\"end\":\"" + (tomorrow + 3600) + "\"}}");
        bootAs(guest);
        slide(+1);
        // Any toast ends the wait, up to 30 s; the check is that the bolt stayed locked, not what
        // the toast said.
        mHost.run(() -> ShadowToast.getLatestToast() != null, 30000);
        assertTrue(StandInLocks.lock(LOCK).isLocked());
    }

    @Test
    public void emptyPhoneNumberIsRefusedBeforeTheShare() {
        bootAs(sOwner);
        openKeys();
        mHost.clickText(string(R.string.keys_menu_key_share));
        // Only spaces are typed, and the expected toast is the empty-number one, so blanks count
        // as empty.
        mHost.type(R.id.edit_phone, "   ");
        clickAndRun(R.id.btn_next);
        assertEquals(string(R.string.keys_share_user_mobile_empty), ShadowToast.getTextOfLatestToast());
        mHost.on(KeyShareUserFragment.class);
    }

    @Test
    public void numberUnregisteredInTheChosenRegionGetsNoKey() {
        // The guest's number is registered under +1, not under +49.
        UserInfoResp guest = receiver();
        bootAs(sOwner);
        // Counting the lock's keys before and after proves that no key was added, whatever the
        // toast says.
        int before = server().keys().keysOf(sLock.lockId).size();
        openKeys();
        mHost.clickText(string(R.string.keys_menu_key_share));
        mHost.click(R.id.tv_region);
        View sideBar = mHost.top().findViewById(com.zalmerio.smartlock.R.id.sidebar);
        // 6.5/27 of the bar's height is the centre of the seventh of 27 equal bands; for a 540 px
        // bar that is 130 px. One down event there is followed by tapping Germany in the list.
        float letterG = sideBar.getHeight() * 6.5f / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, letterG, 0));
        mHost.settle();
        mHost.tap("Germany");
        mHost.on(KeyShareUserFragment.class);
        assertTrue(mHost.texts().contains("+49"));
        mHost.type(R.id.edit_phone, guest.mobile);
        clickAndRun(R.id.btn_next);
        clickAndRun(R.id.btn_share);
        assertEquals(before, server().keys().keysOf(sLock.lockId).size());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("not registered"));
    }

    @Test
    public void temporaryRangeEndingBeforeItStartsGetsNoKey() {
        UserInfoResp guest = receiver();
        bootAs(sOwner);
        int before = server().keys().keysOf(sLock.lockId).size();
        openKeys();
        toShareUser(guest.mobile);
        mHost.clickText(string(R.string.keys_share_detail_preference_access_type_title));
        mHost.clickText(string(R.string.keys_access_type_preference_temp));
        // Only the end time is set, to 07:00, giving a range the server refuses; its toast
        // mentions the rules.
        clickAndRun(R.id.tv_end_time);
        pickTime(7, 0);
        mHost.clickText(string(com.zalmerio.smartlock.R.string.save));
        clickAndRun(R.id.btn_share);
        assertEquals(before, server().keys().keysOf(sLock.lockId).size());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("rules"));
    }

    @Test
    public void userDetailRenamesTheUserThenDeletesIt() {
        UserInfoResp guest = receiver();
        shareByApi(guest, "1", null);
        bootAs(sOwner);
        openKeys();
        mHost.clickText(guest.mobile);
        mHost.run(() -> false, 1500);
        mHost.on(SherlockKeyUserDetailFragment.class);

        mHost.clickText(string(R.string.keys_detail_preference_alias_title));
        mHost.on(NameEditFragment.class);
        mHost.type(R.id.edit_name, "Cleaner");
        clickAndRun(R.id.btn_submit);
        mHost.on(SherlockKeyUserDetailFragment.class);
        // heldBy reads the server's record, so the alias is checked where it is stored, not only
        // on screen.
        assertEquals("Cleaner", heldBy(guest).alias);

        mHost.clickText(string(R.string.keys_detail_key_delete_user));
        mHost.clickText(string(R.string.keys_detail_delete_dialog_yes));
        mHost.run(() -> false, 1500);
        mHost.on(SherlockKeyManageFragment.class);
        assertFalse(mHost.texts().contains(guest.mobile));
        // After the delete, the server holds no key for the guest's uid.
        assertEquals(null, heldBy(guest));
    }

    @Test
    public void lockLogShowsTheUnlocksOfBothAccounts() {
        UserInfoResp guest = receiver();
        shareByApi(guest, "1", null);
        bootAs(guest);
        // The guest unlocks first and the owner second, so the owner's unlock is the newest log
        // entry.
        unlockAndLock();
        mHost.close();
        bootAs(sOwner);
        unlockAndLock();
        openKeys();
        mHost.clickText(string(R.string.keys_menu_logs));
        String byGuest = string(R.string.logs_action_unlock, guest.mobile);
        String byOwner = string(R.string.logs_action_unlock, sOwner.mobile);
        mHost.run(() -> mHost.texts().contains(byOwner), 5000);
        assertTrue(mHost.texts().toString(), mHost.texts().contains(byOwner));
        // The guest's, older, further down the list.
        RecyclerView list = mHost.on(DeviceLogsFragment.class).getView().findViewById(R.id.rv_list);
        // Scrolling to the last row brings the older guest entry into view so that texts can find
        // it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        mHost.run(() -> mHost.texts().contains(byGuest), 3000);
        assertTrue(mHost.texts().toString(), mHost.texts().contains(byGuest));
    }

    @Test
    public void runModeFiftyListsTheUsersAndOpensTheirDetail() {
        UserInfoResp guest = receiver();
        shareByApi(guest, "1", null);
        bootAs(sOwner);
        openUserDetailInRunModeFifty(guest);
    }

    @Test
    public void runModeFiftyUserDetailTurnsAHostKeyIntoAVisitorKey() {
        UserInfoResp guest = receiver();
        shareByApi(guest, "1", null);
        // The key was made a host's (master) key since (a precondition, not the job).
        heldBy(guest).identity = "3";
        bootAs(sOwner);
        openUserDetailInRunModeFifty(guest);
        // Only the identity changes: the access time stays always.
        clickAndRun(R.id.item_identity);
        mHost.clickText(string(R.string.keys_identity_preference_visitor));
        mHost.run(() -> false, 1500);
        assertEquals("5", heldBy(guest).identity);
    }

    // ---------------------------------------------------------------------------------------------

    private static SherlockServer server() {
        // Wraps the checked IOException in an AssertionError so helpers and lambdas can call this
        // without declaring it.
        try {
            return AppHost.server();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private String string(int id, Object... args) {
        // Formats through the application's resources; for example,
        // string(R.string.logs_action_unlock, guest.mobile) fills the guest's number into the log
        // line.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** A newly registered account to share to. */
    private static UserInfoResp receiver() {
        return AppHost.register(C_CODE, String.valueOf(sNextNumber++), PASSWORD);
    }

    /** The key this account holds on the lock, or null. */
    private static KeyEndpoints.Key heldBy(UserInfoResp account) {
        // A linear scan by uid where the first match wins; null is how a test confirms a user was
        // deleted.
        for (KeyEndpoints.Key key : server().keys().keysOf(sLock.lockId)) {
            if (account.uid.equals(key.uid)) {
                return key;
            }
        }
        return null;
    }

    /** In run mode fifty, the keys button's user list, then the user's detail. */
    private void openUserDetailInRunModeFifty(UserInfoResp guest) {
        RunMode.setCurrentMode(RunMode.MODE_50);
        openKeys();
        mHost.on(KeyManageFragment.class);
        // The newest user is the last row.
        RecyclerView list = mHost.top().findViewById(R.id.rv_normal_users);
        // Waits up to 5 s for rows before scrolling; with none, the target row would be -1.
        mHost.run(() -> list.getAdapter().getItemCount() > 0, 5000);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        mHost.run(() -> mHost.texts().contains(guest.mobile), 3000);
        assertTrue(mHost.texts().toString(), mHost.texts().contains(guest.mobile));
        mHost.clickText(guest.mobile);
        mHost.run(() -> false, 1500);
        mHost.on(KeyUserDetailFragment.class);
    }

    /** The owner shares a visitor key as another phone of the owner would (a precondition, not the job). */
    private void shareByApi(UserInfoResp to, String accessType, String rules) {
        KeyShareReq req = new KeyShareReq();
        // A token from a new owner sign-in authorises the request; identity "5" is the visitor
        // identity that the run-mode 50 test also expects.
        req.token = AppHost.signIn(C_CODE, sOwner.mobile, PASSWORD).token;
        req.lock_ids = sLock.lockId;
        req.mobiles = to.mobile;
        req.c_code = C_CODE;
        req.name = to.mobile;
        req.identity = "5";
        req.access_type = accessType;
        // Callers pass null rules with access type "1", and JSON start and end seconds with "5".
        req.rules = rules;
        req.offline = "3";
        req.notify = "3";
        // blockingFirst waits for the reply, so the key is on the server before the app boots.
        assertTrue(ApiClient.getInstance().create2(KeyApi.class).shareKey(req).blockingFirst().isSuccess());
    }

    /** The owner account, with the lock bound through the SDK once. */
    private static void ensureOwner() {
        if (sOwner == null) {
            sOwner = AppHost.register(C_CODE, "2025551500", PASSWORD);
            sLock = AppHost.bindLock(sOwner, LOCK);
        }
    }

    /** Starts signed in (afresh) to the account with the keys lock as the current one. */
    private void bootAs(UserInfoResp account) {
        // Logging out first drops the previous account, so the login below is the only session.
        AccountManager.logout();
        AccountManager.login(AppHost.signIn(C_CODE, account.mobile, PASSWORD));
        mHost = AppHost.boot();
        // The lock is picked by name only when the device screen is missing or the cached current
        // lock is another one.
        if (((SherlockDeviceActivity) mHost.top()).findFragment(DeviceOperationFragment.class) == null
                || !sLock.lockId.equals(com.zalmerio.pro.baselibrary.user.CacheDevice.getLockId())) {
            mHost.pickLock(sLock.name);
        }
        mHost.on(DeviceOperationFragment.class);
        mHost.run(() -> false, 500);
    }

    /** Slides the lock screen open, waits for the stand-in lock's bolt, then locks it again. */
    private void unlockAndLock() {
        StandInLock lock = StandInLocks.lock(LOCK);
        // +1 slides to unlock and -1 to lock; each wait ends once the bolt state flips, or after
        // 25 s.
        slide(+1);
        mHost.run(() -> !lock.isLocked(), 25000);
        assertFalse(lock.isLocked());
        // Clears any showing dialog that would sit over the lock screen before the next slide.
        dismissDialog();
        slide(-1);
        mHost.run(() -> lock.isLocked(), 25000);
        assertTrue(lock.isLocked());
        mHost.run(() -> false, 1500);
        dismissDialog();
    }

    private void slide(int direction) {
        mHost.slide(mHost.on(DeviceOperationFragment.class).getView(), direction);
    }

    private void dismissDialog() {
        // Clicks the got-it text only while the latest dialog is still showing; with no dialog,
        // nothing happens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            mHost.clickText(string(R.string.got_it));
        }
    }

    /** The lock screen's keys button. */
    private void openKeys() {
        mHost.top().findViewById(R.id.btn_keys).performClick();
        // The wait covers the keys screen loading, and which screen loads depends on the account:
        // owners get the manage list, visitors their own detail.
        mHost.run(() -> false, 2500);
    }

    /** The share entry of the keys screen, the receiver's number typed, on to the permissions. */
    private void toShareUser(String mobile) {
        mHost.clickText(string(R.string.keys_menu_key_share));
        mHost.type(R.id.edit_phone, mobile);
        clickAndRun(R.id.btn_next);
    }

    private void clickAndRun(int id) {
        mHost.click(id);
        // With a condition that never holds, run waits out its whole 1500 ms after each click.
        mHost.run(() -> false, 1500);
    }

    /** Sets the time picker that shows and confirms it. */
    private void pickTime(int hour, int minute) {
        // Assumes the latest dialog is a time picker; its positive button confirms as a user
        // would.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mHost.run(() -> false, 500);
    }

    /** Sets the date picker that shows and confirms it. */
    private void pickDate(Calendar day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same base updateDate takes, so the month passes
        // straight through.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mHost.run(() -> false, 500);
    }
}
