package com.zalmerio.sherlockpro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quintic.libota.bleGlobalVariables;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.DeviceEndpoints;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.shelock.user.mvp.model.api.CaptchaService;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaSendReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserLoginReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserRegReq;
import com.zalmerio.shelock.user.mvp.ui.fragment.MineFragment;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.ui.activity.SherlockDeviceActivity;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.BindCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.exception.BindError;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.smartlock.R;
import com.zalmerio.standin.lock.StandInLocks;
import com.zalmerio.standin.lock.StandInRadio;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportHelper;

/**
 * Plays Android's part for the start command and the tests. The server stand-in runs once per JVM
 * and the app's server setting points at it; the Application is the manifest's (Robolectric creates
 * it); boot() starts the manifest's launcher, then every activity the app starts, finishing those
 * the app finishes (one started for a result hands its result to its caller), and runs the main
 * looper until the app is quiet. Another app's screens (a browser) are recorded, not run.
 */
final class AppHost implements AutoCloseable {
    private static final long QUIET_MS = 1000;
    private static final long MAX_WAIT_MS = 20000;
    /** The locks' own GATT service, which the SDK's commands go through. */
    private static final UUID LOCK_SERVICE = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
    private static SherlockServer sServer;

    private final Application mApp;
    private Bitmap mFrame;
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private final List<Intent> mStarted = new ArrayList<>();
    /** The activities started for a result, with the intent their caller (the one below) used. */
    private final Map<ActivityController<? extends Activity>, Intent> mForResult = new HashMap<>();

    private AppHost(Application app) {
        mApp = app;
    }

    /**
     * Starts the server stand-in (once), points the app's setting at it and puts the run's stand-in
     * locks in radio range. Call before the app starts, i.e. in @BeforeClass. Robolectric gives a
     * test class with its own configuration (shadows, graphics mode) its own class loader, hence
     * its own server and locks: the setting is pointed at this loader's server on every call.
     */
    static synchronized SherlockServer server() throws IOException {
        if (sServer == null) {
            sServer = SherlockServer.start();
            StandInLocks.putInRange();
        }
        System.setProperty(SherlockProApplication.SERVER_URL_PROPERTY, sServer.baseUrl());
        return sServer;
    }

    /**
     * Registers an account on the server stand-in the way the app's registration does (SMS code,
     * the code checked for a session, the session registered) and returns the server's reply.
     */
    static UserInfoResp register(String cCode, String mobile, String password) {
        CaptchaService captcha = ApiClient.getInstance().create2(CaptchaService.class);
        ok(captcha.sendCaptcha(new CaptchaSendReq(mobile, cCode, "1")).blockingFirst());
        String code = sServer.users().lastCaptcha(cCode, mobile);
        String session = ok(captcha.checkCaptcha(new CaptchaCheckReq(mobile, cCode, code, "1", "test-device"))
                .blockingFirst()).session;
        return ok(ApiClient.getInstance().create2(UserService.class)
                .registerUser(new UserRegReq(mobile, cCode, password, session, "test-device")).blockingFirst());
    }

    /** Signs the account in on the server (as from another phone) and returns the server's reply. */
    static UserInfoResp signIn(String cCode, String mobile, String password) {
        return ok(ApiClient.getInstance().create2(UserService.class)
                .loginUser(new UserLoginReq(mobile, cCode, password, "other-device")).blockingFirst());
    }

    private static <T> T ok(SherlockResponse<T> response) {
        if (!response.isSuccess()) {
            throw new AssertionError("server stand-in: " + response.flag + " " + response.msg);
        }
        return response.data;
    }

    /** Starts the manifest's launcher activity and what it leads to, until the app is quiet. */
    static AppHost boot() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        AppHost host = new AppHost(app);
        answerGattConnections();
        host.start(launch);
        host.settle();
        return host;
    }

    /**
     * Plays the radio's part for the platform's own GATT connections (BluetoothDevice.connectGatt,
     * which Robolectric's Bluetooth stack leaves unanswered): a connection to a stand-in lock that
     * is in range (heard on a scan) comes up, as the radio reports it, and its services, the Quintic
     * OTA service among them, are there to discover. Other addresses never connect.
     */
    private static void answerGattConnections() {
        Handler radio = new Handler(Looper.getMainLooper());
        for (StandInLocks.Spec spec : StandInLocks.all()) {
            shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(spec.mac)).setGattConnectionInterceptor(
                    gatt -> radio.post(() -> {
                        if (StandInRadio.scan().stream().noneMatch(adv -> adv.mac.equals(spec.mac))) {
                            return;
                        }
                        ShadowBluetoothGatt link = shadowOf(gatt);
                        link.addDiscoverableService(new BluetoothGattService(LOCK_SERVICE,
                                BluetoothGattService.SERVICE_TYPE_PRIMARY));
                        link.addDiscoverableService(new BluetoothGattService(bleGlobalVariables.g,
                                BluetoothGattService.SERVICE_TYPE_PRIMARY));
                        link.notifyConnection(spec.mac);
                    }));
        }
    }

    /** The intents of every activity started so far, the launcher first. */
    List<Intent> started() {
        return mStarted;
    }

    /** The activity on top (the screen shown). */
    Activity top() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).get();
    }

    /** Recreates the activity on top, as a configuration change (a rotation) does, then lets the app settle. */
    void recreateTop() {
        mStack.get(mStack.size() - 1).recreate();
        settle();
    }

    /**
     * Runs the main looper and starts and finishes activities as the app asks, until nothing has
     * happened for a while (background work such as HTTP calls posts back to the main looper).
     */
    void settle() {
        long deadline = System.currentTimeMillis() + MAX_WAIT_MS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < QUIET_MS) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(mApp).getNextStartedActivity();
            if (next != null) {
                start(next);
                busy = true;
            }
            busy |= finishFinishing();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Binds the run's stand-in lock with this MAC to the account through the SDK, as the adding
     * screens do (an S lock by its QR code, another after its button is pressed), in an app
     * started for it, and returns the server's record of the lock.
     */
    static DeviceEndpoints.Registration bindLock(UserInfoResp owner, String mac) {
        AccountManager.login(owner);
        AppHost host = boot();
        StandInLocks.Spec spec = StandInLocks.byMac(mac);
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
        if (spec.isSModel()) {
            SherlockBluetooth.bindDeviceByModel(spec.model, spec.qrText(), callback);
        } else {
            StandInLocks.lock(mac).pressButton();
            SherlockBluetooth.bindDeviceByModel(spec.model, callback);
        }
        host.run(() -> !result.isEmpty(), 30000);
        if (result.isEmpty() || !(result.get(0) instanceof Sherlock)) {
            throw new AssertionError("bind " + mac + ": " + result);
        }
        SherlockBluetooth.resetConnection();
        host.close();
        for (DeviceEndpoints.Registration device : sServer.devices().ownedBy(owner.uid)) {
            if (device.spec.mac.equals(mac)) {
                return device;
            }
        }
        throw new AssertionError("the server does not list " + mac + " for the account");
    }

    /**
     * Runs the main looper, its clock moving with the real one, and draws the top activity's
     * frames (the drawer and the slider move only while frames are drawn), until done or timeout.
     */
    void run(BooleanSupplier done, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            if (top() != null) {
                View root = top().getWindow().getDecorView();
                if (mFrame == null || mFrame.getWidth() != root.getWidth() || mFrame.getHeight() != root.getHeight()) {
                    mFrame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                            Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(mFrame));
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the home's drawer: the empty state's button, or the lock screen's top-bar menu button. */
    void openDrawer() {
        SherlockDeviceActivity home = (SherlockDeviceActivity) top();
        DeviceOperationFragment lockScreen = home.findFragment(DeviceOperationFragment.class);
        if (lockScreen != null) {
            lockScreen.getView().findViewById(com.zalmerio.sherlock.pro.device.R.id.qmui_topbar_item_left_back).performClick();
        } else {
            home.findViewById(com.zalmerio.sherlock.pro.device.R.id.btn_load).performClick();
        }
        run(() -> false, 1500);
    }

    /**
     * Opens the drawer, which shows all its rows whole, and taps the row of the lock with this name:
     * the lock becomes the current one.
     */
    void pickLock(String name) {
        pickLock(name, () -> { });
    }

    /** Picks the lock as pickLock does, running afterTap right after the tap, before the app goes on. */
    void pickLock(String name, Runnable afterTap) {
        openDrawer();
        RecyclerView list = top().findViewById(com.zalmerio.sherlock.pro.device.R.id.rv_devices);
        View[] row = new View[1];
        run(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View label = list.getChildAt(i).findViewById(com.zalmerio.sherlock.pro.device.R.id.tv_device_name);
                if (label instanceof TextView && name.contentEquals(((TextView) label).getText())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 5000);
        if (row[0] == null) {
            throw new AssertionError("the drawer does not list " + name + ": " + texts());
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        if (list.getChildCount() < list.getAdapter().getItemCount() || last.getBottom() > list.getHeight()) {
            throw new AssertionError("the drawer's list (" + list.getHeight() + " px) cuts its rows");
        }
        row[0].performClick();
        afterTap.run();
        run(() -> false, 2000);
    }

    /**
     * Clicks what shows this text (the nearest clickable view around it), in a showing dialog if
     * there is one, else on the top activity, then runs the app for a moment.
     */
    void clickText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : top().getWindow().getDecorView();
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" among " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(() -> false, 500);
    }

    /** Drags the slider of this screen right (+1, unlock) or left (-1, lock) and lets it settle. */
    void slide(View screen, int direction) {
        View toggle = screen.findViewById(com.zalmerio.sherlock.pro.device.R.id.device_toggle);
        View slider = screen.findViewById(com.zalmerio.sherlock.pro.device.R.id.slider);
        float x = toggle.getWidth() / 2f;
        float y = slider.getTop() + slider.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(toggle, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(toggle, down, MotionEvent.ACTION_MOVE, x + direction * step * 8, y);
        }
        touch(toggle, down, MotionEvent.ACTION_UP, x + direction * 80, y);
        // The slider snaps to the side over the next frames, then reports the toggle.
        run(() -> false, 1000);
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
    }

    /** The texts the screen shows: the top activity's visible views, then a showing dialog's. */
    List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (top() != null) {
            collect(top().getWindow().getDecorView(), texts);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** Draws the top activity's window into a PNG file. */
    void picture(File file) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The screen on top: the top fragment of the top activity's stack, checked to be of this type. */
    <T extends Fragment> T on(Class<T> type) {
        Fragment top = (Fragment) SupportHelper.a(((FragmentActivity) top()).getSupportFragmentManager());
        if (top == null || top.getClass() != type) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, found " + top);
        }
        return type.cast(top);
    }

    /** Mine, from the device home: the drawer's profile entry. */
    MineFragment openMine() {
        top().findViewById(R.id.ll_profile).performClick();
        settle();
        return on(MineFragment.class);
    }

    /** Taps the back button (navigation icon) that this toolbar shows, then lets the app settle. */
    void toolbarBack(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (toolbar.getNavigationIcon() != null && child instanceof ImageButton
                    && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon() && child.isShown()) {
                child.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("the toolbar shows no back button");
    }

    /** Types into the field with this id on the screen on top. */
    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Clicks the view with this id on the screen on top, then lets the app settle. */
    void click(int id) {
        view(id).performClick();
        settle();
    }

    /**
     * Taps what shows this text (a list row, a dialog's button): the nearest clickable view around
     * it, in a showing dialog if there is one, else on the top activity. Then lets the app settle.
     */
    void tap(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : top().getWindow().getDecorView();
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" among " + texts());
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The user allows location once, as the first Bluetooth action asks. */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Installs a gallery app on the phone that answers "pick an image" (TakePhoto's request). */
    static void galleryApp() throws IntentFilter.MalformedMimeTypeException {
        ComponentName gallery = new ComponentName("org.example.gallery", "org.example.gallery.PickActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("image/*");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(gallery);
        packages.addIntentFilterForActivity(gallery, filter);
    }

    private View view(int id) {
        Fragment top = (Fragment) SupportHelper.a(((FragmentActivity) top()).getSupportFragmentManager());
        View view = top == null || top.getView() == null ? null : top.getView().findViewById(id);
        if (view == null) {
            throw new AssertionError(top + " shows no view " + id);
        }
        return view;
    }

    /** The visible view under this one that shows this text, or null. */
    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Ends the app's activities, newest first, as a process end would. */
    @Override
    public void close() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            end(mStack.get(i));
        }
        mStack.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start(Intent intent) {
        mStarted.add(intent);
        if (intent.getComponent() == null) {
            // Another app's screen (a browser, the dialler): recorded in started(), not run here.
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app started " + intent.getComponent() + ", which is not in the build", e);
        }
        ActivityController<? extends Activity> below = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        mStack.add(controller);
        if (below != null && startedForResult(below.get(), intent)) {
            mForResult.put(controller, intent);
        }
        controller.setup();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
    }

    /** Destroys the activities that have finished and resumes the one that comes back on top. */
    private boolean finishFinishing() {
        boolean any = false;
        for (int i = mStack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = mStack.get(i);
            if (controller.get().isFinishing()) {
                boolean wasTop = i == mStack.size() - 1;
                end(controller);
                mStack.remove(i);
                any = true;
                Intent request = mForResult.remove(controller);
                if (request != null && i > 0) {
                    // As Android does, the caller gets the finished activity's result before it resumes.
                    ShadowActivity finished = shadowOf(controller.get());
                    shadowOf(mStack.get(i - 1).get()).receiveResult(request, finished.getResultCode(),
                            finished.getResultIntent());
                }
                if (wasTop && !mStack.isEmpty()) {
                    mStack.get(mStack.size() - 1).restart().resume();
                }
            }
        }
        return any;
    }

    /** Whether the caller started this intent with startActivityForResult (the record is taken). */
    private static boolean startedForResult(Activity caller, Intent intent) {
        boolean found = false;
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(caller).getNextStartedActivityForResult()) != null) {
            found |= request.intent.filterEquals(intent);
        }
        return found;
    }

    private static void end(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        if (activity.isDestroyed()) {
            return;
        }
        if (activity.isResumed()) {
            controller.pause();
        }
        controller.stop().destroy();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (text instanceof EditText && text.getHint() != null && text.getHint().length() > 0) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
