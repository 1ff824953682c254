package com.zalmerio.sherlockpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.server.SherlockServer;
import com.zalmerio.shelock.user.mvp.model.api.CaptchaService;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaSendReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserLoginReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.UserRegReq;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.standin.lock.StandInLocks;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's part for the start command and the tests. The server stand-in runs once per JVM
 * and the app's server setting points at it; the Application is the manifest's (Robolectric creates
 * it); boot() starts the manifest's launcher, then every activity the app starts, finishing those
 * the app finishes, and runs the main looper until the app is quiet.
 */
final class AppHost implements AutoCloseable {
    private static final long QUIET_MS = 1000;
    private static final long MAX_WAIT_MS = 20000;
    private static SherlockServer sServer;

    private final Application mApp;
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private final List<Intent> mStarted = new ArrayList<>();

    private AppHost(Application app) {
        mApp = app;
    }

    /**
     * Starts the server stand-in (once), points the app's setting at it and puts the run's stand-in
     * locks in radio range. Call before the app starts, i.e. in @BeforeClass.
     */
    static synchronized SherlockServer server() throws IOException {
        if (sServer == null) {
            sServer = SherlockServer.start();
            System.setProperty(SherlockProApplication.SERVER_URL_PROPERTY, sServer.baseUrl());
            StandInLocks.putInRange();
        }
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
        host.start(launch);
        host.settle();
        return host;
    }

    /** The intents of every activity started so far, the launcher first. */
    List<Intent> started() {
        return mStarted;
    }

    /** The activity on top (the screen shown). */
    Activity top() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).get();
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
                if (wasTop && !mStack.isEmpty()) {
                    mStack.get(mStack.size() - 1).restart().resume();
                }
            }
        }
        return any;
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
