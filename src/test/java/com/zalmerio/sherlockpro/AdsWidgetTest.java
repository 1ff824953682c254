/*
 * Checks the home's ad dialog and the ad detail's sharing, the home-screen widget's unlock and
 * lock buttons, and the upload of kept logs at the app's next start, all in Robolectric against
 * the AppHost server. The owner account and its lock are bound through the SDK only once per class
 * run by bootAsOwner and kept in static fields; later tests just sign in again. The HomeScreen
 * shadow keeps the RemoteViews that the widget provider sends, shown inflates them, and press
 * clicks a button and hands the service it started to runService. runService checks the foreground
 * notification's channel and waits until the service stops itself. Each ad is set on the server by
 * its test, and end sets the banner back to null.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.AdsEndpoints;
import com.zalmerio.server.DeviceEndpoints;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.AdDialogFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AdDetailFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.zalmerio.sherlock.pro.device.service.UploadingService;
import com.zalmerio.sherlock.pro.device.widget.DeviceWidget;
import com.zalmerio.sherlock.pro.device.widget.DeviceWidgetService;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.BindCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;
import com.zalmerio.sherlockdb.entity.UploadingLog;
import com.zalmerio.standin.lock.StandInLock;
import com.zalmerio.standin.lock.StandInLocks;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Ads, the home-screen widget and the pending-log upload. Each test starts from the
 * launcher, signed in to an account; the account that owns the lock bound it through the SDK once
 * per run (as DeviceHomeTest does). For the widget the test plays the launcher: it places the
 * widget, shows the views the widget sends and presses them, and runs the services they start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsWidgetTest.HomeScreen.class)
public class AdsWidgetTest {
    /** The run's lock kept for the ads and the widget (a G1). */
    private static final String LOCK = "C8:FD:19:5A:01:A0";
    /** AdType.HOME_PAGE_BANNER, the place the device home asks for. */
    private static final String HOME_BANNER = "2";

    /**
     * Static, so the account and lock bound in one test are reused by the class's later tests;
     * null means nothing is bound yet.
     */
    private static UserInfoResp sOwner;
    /**
     * The registration the server lists for the owner, read after the one SDK bind in bootAsOwner.
     */
    private static DeviceEndpoints.Registration sLock;

    private AppHost mHost;
    /**
     * Target for run's drawing, reused while the window's size stays the same.
     */
    private Bitmap mFrame;

    /** The launcher's side of AppWidgetManager: keeps the views the app last sent for its widget. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        /**
         * Static so that shown can inflate it; placeWidget clears it first so that views from an
         * earlier placement are not mistaken for new ones.
         */
        static RemoteViews sShown;

        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Only records the views; nothing else is done with them here.
            sShown = views;
        }
    }

    @BeforeClass
    public static void startServer() throws IOException {
        // Only starts the server for the class; server() looks it up again wherever it is used.
        AppHost.server();
    }

    @Before
    public void allowLocation() {
        AppHost.allowLocation();
    }

    @After
    public void end() {
        // Sets the home banner's ad to null after each test, so each test's ad comes only from its
        // own setup.
        server().ads().run(HOME_BANNER, null);
        if (mHost != null) {
            mHost.close();
        }
    }

    @Test
    public void adShowsWithItsPictureAndItsDetailSharesTheCampaign() throws IOException {
        // The picture is a 600x300 PNG; picture() recognises the loaded ad picture by that width.
        server().ads().run(HOME_BANNER, new AdsEndpoints.Ad("spring-1", 25, "https://campaign.example/spring",
                png(600, 300), "Spring lease", "gh_lease", "pages/lease/index", null, null));
        bootWithCurrentLock();

        // The home shows the ad once, with its picture from the server.
        AdDialogFragment ad = adDialog();
        assertNotNull("the home shows the ad", ad);
        // The picture loads asynchronously, so the test waits up to 10 s for it to replace the
        // placeholder.
        run(() -> picture(ad) != null, 10000);
        assertEquals(600, picture(ad).getWidth());
        ad.getView().findViewById(R.id.img_close).performClick();
        run(() -> false, 300);
        // Closed means the dialog is either gone or no longer showing.
        assertFalse(ad.getDialog() != null && ad.getDialog().isShowing());

        // The top bar's activity button shows it again; its picture opens the detail.
        fragment(DeviceOperationFragment.class).getView().findViewById(DeviceOperationFragment.AD_ID).performClick();
        // Waits for the reopened dialog, since adDialog skips fragments that have no dialog.
        run(() -> adDialog() != null && adDialog().getDialog().isShowing(), 3000);
        adDialog().getView().findViewById(R.id.img_ad).performClick();
        run(() -> fragment(AdDetailFragment.class) != null, 3000);
        AdDetailFragment detail = fragment(AdDetailFragment.class);
        assertEquals("https://campaign.example/spring",
                shadowOf((WebView) detail.getView().findViewById(R.id.web_view)).getLastLoadedUrl());

        // Share: the server's card for this user goes to WeChat.
        ShadowLog.clear();
        clickText(mHost.top().getString(R.string.share));
        run(() -> !ShadowLog.getLogsForTag("UMShare").isEmpty(), 5000);
        String shared = ShadowLog.getLogsForTag("UMShare").get(0).msg;
        // The shared card names the mini program from the ad and adds the owner's uid as the
        // inviter to its path.
        assertTrue(shared, shared.contains("mini program gh_lease")
                && shared.contains("pages/lease/index?inviter=" + sOwner.uid));
    }

    @Test
    public void shareBoardOffersWeChatAndMomentsAndSharesTheDetailPage() throws IOException {
        server().ads().run(HOME_BANNER, new AdsEndpoints.Ad("summer-1", 26, "https://campaign.example/summer",
                png(600, 300), "Summer lease", null, null, null, null));
        bootWithCurrentLock();
        AdDialogFragment ad = adDialog();
        assertNotNull("the home shows the ad", ad);
        ad.getView().findViewById(R.id.img_ad).performClick();
        run(() -> fragment(AdDetailFragment.class) != null, 3000);

        ShadowLog.clear();
        clickText(mHost.top().getString(R.string.share));
        // The share board is the latest AlertDialog; its first two items are the two WeChat
        // targets.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("WeChat", board.getListView().getItemAtPosition(0));
        assertEquals("WeChat Moments", board.getListView().getItemAtPosition(1));
        // Item 1 is WeChat Moments; without a mini program in the ad, the shared item is the
        // detail page's web URL.
        shadowOf(board).clickOnItem(1);
        run(() -> false, 300);
        String shared = ShadowLog.getLogsForTag("UMShare").get(0).msg;
        assertTrue(shared, shared.startsWith("WeChat Moments web https://campaign.example/summer"));
    }

    @Test
    public void adWhosePictureFailsToLoadStillCloses() {
        // No picture bytes, so the dialog keeps its placeholder.
        server().ads().run(HOME_BANNER, new AdsEndpoints.Ad("gone-1", 26, "https://campaign.example/gone",
                null, "Gone", "gh_lease", "pages/lease/index", null, null));
        bootWithCurrentLock();
        AdDialogFragment ad = adDialog();
        assertNotNull("the home shows the ad", ad);
        // Three seconds are long enough for a load to be attempted; the picture is still not
        // there.
        run(() -> false, 3000);
        assertNull(picture(ad));
        ad.getView().findViewById(R.id.img_close).performClick();
        run(() -> false, 300);
        assertFalse(ad.getDialog() != null && ad.getDialog().isShowing());
        assertNotNull(fragment(DeviceOperationFragment.class));
    }

    @Test
    public void widgetButtonsUnlockAndLockTheCurrentLockAndLogIt() {
        bootWithCurrentLock();
        // With the host closed no activity runs, so the widget must act through its own service.
        mHost.close();
        mHost = null;
        StandInLock lock = StandInLocks.lock(LOCK);
        // Logs for this lock add up over the class's tests, so the new entries are counted from
        // this baseline.
        int logged = server().deviceHome().logOf(sLock.lockId).size();

        View widget = placeWidget();
        assertEquals(sLock.name, ((TextView) widget.findViewById(R.id.widget_lock_name)).getText().toString());

        press(R.id.widget_unlock);
        assertFalse(lock.isLocked());
        press(R.id.widget_lock);
        assertTrue(lock.isLocked());
        List<com.zalmerio.server.DeviceHomeEndpoints.LogEntry> log = server().deviceHome().logOf(sLock.lockId);
        // Exactly two entries are added, in press order: the unlock recorded as "3" and the lock
        // as "4".
        assertEquals(logged + 2, log.size());
        assertEquals("3", log.get(logged).action);
        assertEquals("4", log.get(logged + 1).action);

        // The widget's body opens the app.
        shown().findViewById(R.id.widget_lock_name).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void widgetPressWithNoCurrentLockOpensTheApp() {
        // A new account with no lock, so the app has no current lock when the widget is pressed.
        AccountManager.login(AppHost.register("1", "2025551800", "secret1"));
        mHost = AppHost.boot();
        mHost.close();
        mHost = null;
        // The lock's state is recorded so that the test can show the press did not change it.
        boolean locked = StandInLocks.lock(LOCK).isLocked();

        placeWidget();
        press(R.id.widget_unlock);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(locked, StandInLocks.lock(LOCK).isLocked());
    }

    @Test
    public void keptLogIsSentAtTheNextStart() {
        bootWithCurrentLock();
        mHost.close();
        mHost = null;
        int logged = server().deviceHome().logOf(sLock.lockId).size();
        // An unlock whose upload could not reach the server was kept (as DeviceWidgetService and
        // the home keep it).
        LitePal.deleteAll(UploadingLog.class);
        UploadingLog kept = new UploadingLog();
        kept.setDeviceId(sLock.lockId);
        kept.setUserId(sOwner.uid);
        // The log time is in seconds since the epoch, written as a string.
        kept.setLogTime(String.valueOf(System.currentTimeMillis() / 1000L));
        kept.setAction("3");
        kept.save();

        // The next start sends it.
        Application app = RuntimeEnvironment.getApplication();
        // Starting SplashActivity from the launcher intent is the app's start, which starts
        // UploadingService.
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        runService(UploadingService.class);
        // Once sent, the kept row is deleted, and the server gains exactly one entry, this unlock.
        assertTrue(LitePal.findAll(UploadingLog.class).isEmpty());
        assertEquals(logged + 1, server().deviceHome().logOf(sLock.lockId).size());
        assertEquals("3", server().deviceHome().logOf(sLock.lockId).get(logged).action);
    }

    // ---------------------------------------------------------------------------------------------

    private static SherlockServer server() {
        // Wraps the IOException so callers inside lambdas and @After need no throws clause.
        try {
            return AppHost.server();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] png(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // A single solid colour is enough; the tests check only the picture's size.
                image.setRGB(x, y, 0x2E7D32);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The ad dialog the home shows, or null. */
    private AdDialogFragment adDialog() {
        for (Fragment f : ((SherlockDeviceActivity) mHost.top()).getSupportFragmentManager().getFragments()) {
            // A dialog fragment whose dialog is still null has not been shown yet, so it is
            // skipped.
            if (f instanceof AdDialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (AdDialogFragment) f;
            }
        }
        return null;
    }

    /** The ad's picture once loaded (the placeholder is no bitmap of its own), or null. */
    private static Bitmap picture(AdDialogFragment ad) {
        Drawable drawable = ((ImageView) ad.getView().findViewById(R.id.img_ad)).getDrawable();
        // The width of 600 matches the ad pictures built by png(600, 300) and tells the loaded ad
        // picture apart from the placeholder.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 600) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    private <T extends me.yokeyword.fragmentation.ISupportFragment> T fragment(Class<T> type) {
        return ((SherlockDeviceActivity) mHost.top()).findFragment(type);
    }

    /** The launcher places the widget: the provider's first update sends its views. */
    private View placeWidget() {
        HomeScreen.sShown = null;
        // Creating the widget makes the provider send its first views, which HomeScreen keeps.
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .createWidget(DeviceWidget.class, R.layout.device_widget);
        assertNotNull("the widget sent its views", HomeScreen.sShown);
        return shown();
    }

    /** The widget as the launcher shows it: the views the app last sent. */
    private static View shown() {
        Application app = RuntimeEnvironment.getApplication();
        // apply builds a fresh view tree from the last views sent, so each call shows the widget's
        // current state.
        return HomeScreen.sShown.apply(app, new FrameLayout(app));
    }

    /** Presses a widget button and runs the service it starts until the service ends. */
    private void press(int button) {
        // What the app started before (its start's log upload) is not the widget's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            continue;
        }
        shown().findViewById(button).performClick();
        runService(DeviceWidgetService.class);
    }

    /** Runs the started service (checked to be of this type) as Android would, until it stops. */
    private void runService(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the next started service and checks that it has the expected type before it is
        // built.
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(type.getSimpleName() + " was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Creates the service and delivers the intent with flags 0 and start id 1.
        ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create()
                .startCommand(0, 1);
        // In the foreground, with a notification on a channel the app made.
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(type.getSimpleName() + "'s notification has its channel",
                app.getSystemService(NotificationManager.class).getNotificationChannel(shown.getChannelId()));
        // Up to 25 s for the service to call stopSelf after its work.
        run(() -> shadowOf(service.get()).isStoppedBySelf(), 25000);
        assertTrue(type.getSimpleName() + " stopped", shadowOf(service.get()).isStoppedBySelf());
        // The widget's last step broadcast follows the stop.
        run(() -> false, 800);
        // Destroying it afterwards ends the service's lifecycle, as Android would once it stops.
        service.destroy();
    }

    /** Starts the app signed in to the account that owns the lock (bound through the SDK once). */
    private void bootAsOwner() {
        // Only the first call of the class run registers the owner and binds the lock; later calls
        // only sign in again.
        if (sOwner == null) {
            sOwner = AppHost.register("1", "2025551801", "secret1");
            AccountManager.login(sOwner);
            mHost = AppHost.boot();
            // The button press must come before bindDeviceByModel so that the lock is in pairing
            // mode when the bind looks for it.
            StandInLocks.lock(LOCK).pressButton();
            // Receives either the bound Sherlock or the BindError; the first element decides the
            // assertion below.
            List<Object> result = new ArrayList<>();
            SherlockBluetooth.bindDeviceByModel(DeviceModel.G1, new BindCallback() {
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
            // Resets the connection and closes the host so that the test's own boot starts without
            // the bind's link.
            SherlockBluetooth.resetConnection();
            mHost.close();
            // The loop keeps the last registration listed for the owner.
            for (DeviceEndpoints.Registration device : server().devices().ownedBy(sOwner.uid)) {
                sLock = device;
            }
        } else {
            AccountManager.login(sOwner);
        }
        mHost = AppHost.boot();
    }

    /** Starts as the owner with the lock as the current one (picked in the drawer once). */
    private void bootWithCurrentLock() {
        bootAsOwner();
        // Only when the home is not already showing a current lock is the lock picked in the
        // drawer.
        if (fragment(DeviceOperationFragment.class) == null) {
            mHost.top().findViewById(R.id.btn_load).performClick();
            run(() -> false, 1500);
            RecyclerView list = mHost.top().findViewById(R.id.rv_devices);
            // Waits for the drawer's list to have an adapter and more than one child.
            run(() -> list.getAdapter() != null && list.getChildCount() > 1, 5000);
            View row = null;
            // Keeps the last row whose device name matches the registered name.
            for (int i = 0; i < list.getChildCount(); i++) {
                View name = list.getChildAt(i).findViewById(R.id.tv_device_name);
                if (name instanceof TextView && sLock.name.contentEquals(((TextView) name).getText())) {
                    row = list.getChildAt(i);
                }
            }
            assertNotNull("the drawer lists " + sLock.name, row);
            row.performClick();
        }
        // Waits for the lock's home, then gives it 1.5 s more to settle before the assertion.
        run(() -> fragment(DeviceOperationFragment.class) != null, 3000);
        run(() -> false, 1500);
        assertNotNull(fragment(DeviceOperationFragment.class));
    }

    /** Clicks the shown view whose text is this. */
    private void clickText(String text) {
        // Searches from the window's root view and skips views that are not shown.
        View view = find(mHost.top().getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        // Climbs from the matching text to its nearest clickable ancestor, because the text view
        // itself may not take clicks.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(() -> false, 300);
    }

    private static View find(View view, String text) {
        // A hidden view is skipped along with its whole subtree, so only text the user can see is
        // matched.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the app's main looper, its clock moving with the real one, and draws the screen's
     * frames (the drawer moves in its frames), until done or timeout.
     */
    private void run(BooleanSupplier done, long maxMs) {
        // Runs until done or the wall-clock deadline; each pass moves the looper 16 ms and draws
        // the top window once.
        long end = System.currentTimeMillis() + maxMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            if (mHost != null && mHost.top() != null) {
                View root = mHost.top().getWindow().getDecorView();
                if (mFrame == null || mFrame.getWidth() != root.getWidth() || mFrame.getHeight() != root.getHeight()) {
                    mFrame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(mFrame));
            }
            try {
                // Gives other threads real time between passes; an interrupt keeps its flag set
                // and ends the wait.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // A last idle runs whatever is due at the looper's current time.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
