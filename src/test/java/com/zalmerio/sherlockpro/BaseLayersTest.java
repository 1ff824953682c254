/*
 * Checks the layers the app's start builds, each through a real AppHost boot. It checks the
 * framework's Retrofit service and global error handling, the legacy SQLite profile store, and
 * back navigation on the fragment stack. Each test opens its own AppHost in try-with-resources, so
 * the app is closed again even when an assertion fails. Asynchronous work is only observed after
 * host.settle() or host.run(...) has driven the app's main thread.
 */
package com.zalmerio.sherlockpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.jess.arms.di.component.AppComponent;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.shelock.user.mvp.ui.activity.UserActivity;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPasswordFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPhoneFragment;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorHandler;
import com.zalmerio.sherlockpro.old.DatabaseHelper;
import com.zalmerio.sherlockpro.old.DefaultProfileStore;
import com.zalmerio.sherlockpro.old.entity.SherlockUserProfile;
import com.zalmerio.smartlock.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.yokeyword.fragmentation.SupportHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The base layers the screens stand on, as the app's start sets them up. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayersTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Called before any test in the class and ahead of the first AppHost.boot(); an
        // IOException here fails the whole class.
        AppHost.server();
    }

    /**
     * The ConfigModules from the manifest give the framework its server: a service from the repository
     * manager reaches the server stand-in, and its bad-token reply sends the user to sign-in.
     */
    @Test
    public void badTokenReplyThroughTheFrameworkOpensSignIn() {
        try (AppHost host = AppHost.boot()) {
            // The component comes from the top activity's context, so it is the one the booted app
            // built, with its repository manager and error handler.
            AppComponent component = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(host.top());
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so nothing reaches the handler until host.settle() runs the main looper.
            component.repositoryManager().obtainRetrofitService(UserService.class)
                    .getUserInfo("no-such-token")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorHandler<UserInfoResp>(component.rxErrorHandler()) {
                        @Override
                        public void onSuccess(UserInfoResp result) {
                            // Only onSuccess is overridden, so an error takes HttpErrorHandler's
                            // own path into the component's rxErrorHandler.
                            fail("a token the server does not know was accepted");
                        }
                    });
            host.settle();

            List<Intent> started = host.started();
            // Only the last started intent is checked, so activities started during boot do not
            // matter; if none was started, get(-1) throws and the test fails.
            Intent last = started.get(started.size() - 1);
            assertEquals(UserActivity.class.getName(), last.getComponent().getClassName());
            // The default passed is false, so this passes only if the intent carries tokenError
            // set to true.
            assertTrue(last.getBooleanExtra("tokenError", false));
        }
    }

    /** A failed request reaches the global error listener, which shows the converted message. */
    @Test
    public void networkFailureShowsTheConvertedMessage() {
        try (AppHost host = AppHost.boot()) {
            AppComponent component = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(host.top());
            // No request is made: the observable fails at once with a ConnectException, and the
            // toast text is what the global listener shows for that failure.
            Observable.<SherlockResponse<Object>>error(new ConnectException("refused"))
                    .subscribe(new HttpErrorHandler<Object>(component.rxErrorHandler()) {
                        @Override
                        public void onSuccess(Object result) {
                            fail("a failed request succeeded");
                        }
                    });
            host.settle();

            assertEquals("Network error", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The legacy profile store loads stored profiles by user id (on the main thread), null for an
     * unknown id, and deletes one while the other stays.
     */
    @Test
    public void legacyProfileStoreLoadsAndDeletesProfilesByUserId() {
        try (AppHost host = AppHost.boot()) {
            // Rows are written straight into the helper's SherlockUserProfile table, not through
            // the store, so the store's reads are checked against known rows.
            SQLiteDatabase db = new DatabaseHelper(host.top()).getWritableDatabase();
            for (String id : new String[]{"u-1", "u-2"}) {
                ContentValues row = new ContentValues();
                row.put("userId", id);
                row.put("username", "name of " + id);
                db.insert("SherlockUserProfile", null, row);
            }
            DefaultProfileStore store = new DefaultProfileStore(host.top());
            Map<String, SherlockUserProfile> loaded = new HashMap<>();
            for (String id : new String[]{"u-1", "u-2", "u-3"}) {
                // loadProfile answers through its callback; HashMap keeps null values, so the null
                // for u-3 still adds a key and the size reaches 3 only after all three callbacks
                // have run.
                store.loadProfile(id, profile -> loaded.put(id, profile));
            }
            // Waits up to 5000 ms of real time for the callbacks before the assertions read the
            // map.
            host.run(() -> loaded.size() == 3, 5000);
            assertEquals("name of u-1", loaded.get("u-1").getUsername());
            assertEquals("name of u-2", loaded.get("u-2").getUsername());
            assertNull(loaded.get("u-3"));

            store.deleteProfile("u-1");
            // Clearing the map first means the size check below counts only the answers given
            // after the delete.
            loaded.clear();
            store.loadProfile("u-1", profile -> loaded.put("u-1", profile));
            store.loadProfile("u-2", profile -> loaded.put("u-2", profile));
            host.run(() -> loaded.size() == 2, 5000);
            assertNull(loaded.get("u-1"));
            assertEquals("name of u-2", loaded.get("u-2").getUsername());
            store.close();
        }
    }

    /** A screen started on the fragment stack goes back to the one below it. */
    @Test
    public void startedScreenGoesBackToTheOneBelow() {
        // Registered before boot, so the phone number typed below belongs to a known account.
        AppHost.register("1", "2025550201", "secret1");
        try (AppHost host = AppHost.boot()) {
            UserActivity screen = (UserActivity) host.top();
            LoginPhoneFragment phone = screen.findFragment(LoginPhoneFragment.class);
            ((EditText) phone.getView().findViewById(R.id.edit_username)).setText("2025550201");
            // Submitting the phone step is expected to put the password step on top once settle()
            // has run the fragment transaction.
            phone.getView().findViewById(R.id.btn_submit).performClick();
            host.settle();
            assertTrue(SupportHelper.a(screen.getSupportFragmentManager()) instanceof LoginPasswordFragment);

            // After back and another settle, the phone step is expected on top again.
            screen.onBackPressed();
            host.settle();
            assertTrue(SupportHelper.a(screen.getSupportFragmentManager()) instanceof LoginPhoneFragment);
        }
    }
}
