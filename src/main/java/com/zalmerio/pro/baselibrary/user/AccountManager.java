/*
 * Keeps one process-wide Account object as the signed-in user's profile and keeps it in step with
 * two stores: the token, user id and login time in KeyValueStore, and the full record in the
 * LitePal Account table. The stored user id links the two. The init methods read it to load the
 * matching row into the shared Account. save writes the shared Account back under that id. login
 * and updateUserInfo store the id before copying server data in. Loading a row also hands its
 * default device to CacheDevice, which saves the Account again, and logout clears the tables, the
 * keys and the shared Account.
 */
package com.zalmerio.pro.baselibrary.user;

import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zalmerio.sherlock.commonsdk.store.KeyValueStore;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Account;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public final class AccountManager {
    private static final String TAG = "AccountManager";

    /**
     * Returns the same Account on every call; the holder class creates it on first use through JVM
     * class initialization, so no locking is needed here. The object is changed in place by the
     * methods below.
     */
    public static Account getInstance() {
        return AccountHolder.sAccount;
    }

    private static class AccountHolder {
        private static final Account sAccount = new Account();
    }

    /**
     * Loads the row for the stored user id on a LitePal worker and copies it into the shared
     * Account only in the callback, so the Account is still unfilled when this method returns; use
     * initUserInfoFromDbSync when the caller needs the data at once. Nothing happens when no user
     * id is stored, and the true argument asks LitePal to load associated models eagerly as well.
     */
    public static void initUserInfoFromDb() {
        String userId = getUserId();

        if (TextUtils.isEmpty(userId)) return;

        try {
            LitePal.where("userId = ?", userId).findAsync(Account.class, true)
                    .listen(new FindMultiCallback<Account>() {
                        @Override
                        public void onFinish(List<Account> accounts) {

                            LogUtils.v(GsonProvider.getGson().toJson(accounts));
                            // The query already filters on userId, so the delete branch only
                            // removes rows that fail the exact TextUtils.equals match; each
                            // matching row overwrites the shared Account in turn, so with
                            // duplicate rows the last one wins.
                            if (accounts != null && !accounts.isEmpty()) {
                                for (Account account : accounts) {
                                    if (TextUtils.equals(account.getUserId(), userId)) {
                                        AccountManager.refreshUserInfoFromDb(account);
                                    } else {
                                        account.deleteAsync().listen(null);
                                    }
                                }

                                LogUtils.v(GsonProvider.getGson().toJson(AccountManager.getInstance()));
                                if (!TextUtils.isEmpty(AccountManager.getInstance().getDefaultDevice())) {//确保默认设备ID一定从数据库中查询
                                    // setLockId resets CacheDevice, writes the id back as the
                                    // default device, saves the Account again and loads the Device
                                    // row on this callback thread.
                                    CacheDevice.setLockId(AccountManager.getInstance().getDefaultDevice());//init CacheDevice
                                }
                            }
                        }

                    });
        } catch (Exception e) {
            Log.w(TAG, "initUserInfoFromDb: ", e);
        }

    }


    /**
     * Same steps as initUserInfoFromDb, but the query runs on the calling thread, so the shared
     * Account and CacheDevice are filled before it returns.
     */
    public static void initUserInfoFromDbSync() {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) return;

        try {
            List<Account> accountList = LitePal.where("userId = ?", userId).find(Account.class, true);
            LogUtils.v("initUserInfoFromDbSync", GsonProvider.getGson().toJson(accountList));
            if (accountList != null && !accountList.isEmpty()) {
                for (Account account : accountList) {
                    if (TextUtils.equals(account.getUserId(), userId)) {
                        AccountManager.refreshUserInfoFromDb(account);
                    } else {
                        account.deleteAsync().listen(null);
                    }
                }

                if (!TextUtils.isEmpty(getInstance().getDefaultDevice())) {//确保默认设备ID一定从数据库中查询
                    CacheDevice.setLockIdSync(getInstance().getDefaultDevice());//init CacheDevice
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "initUserInfoFromDb: ", e);
        }

    }

    /**
     * Inserts or updates the row whose userId matches the stored user id, in the background with
     * no listener; with no stored user id nothing is written, and an exception thrown while
     * starting the write is only printed.
     */
    public static void save() {
        try {
            String userId = getUserId();
            if (!TextUtils.isEmpty(userId)) {
                AccountManager.getInstance().saveOrUpdateAsync("userId = ?", userId).listen(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Updates by the primary key copied in refreshUserInfoFromDb, unlike save, which matches on
     * userId.
     */
    public static void updatePicUrl(String url) {
        AccountManager.getInstance().setAvatarUrl(url);
        AccountManager.getInstance().update(AccountManager.getInstance().getId());
    }

    public static void updateName(String nickname) {
        AccountManager.getInstance().setUsername(nickname);
        AccountManager.getInstance().update(AccountManager.getInstance().getId());
    }

    /**
     * The token is stored only when non-empty, so a response without one keeps the previous stored
     * token, while refreshUserInfoFromServer still copies the response's token into the Account.
     * The user id is stored before the Account is saved. The last call is LitePal's own save on
     * the entity, not AccountManager.save.
     */
    public static void login(UserInfoResp user) {
        if (!TextUtils.isEmpty(user.token)) {
            saveUserToken(user.token);
        }
        saveUserId(user.uid);

        saveLoginTime(user.login_time);

        // Passes the IMEI already held by the shared Account, which comes from an earlier database
        // load or from the value logout carries over.
        JPushInterface.a(SherlockBluetooth.getApplication(), AccountManager.getInstance().getDeviceIMEI(), null, null);

        refreshUserInfoFromServer(user);
        AccountManager.getInstance().save();

    }
    /**
     * Like login, but it leaves the stored token alone and saves through saveOrUpdateAsync keyed
     * on the uid just stored, the same path as save.
     */
    public static void updateUserInfo(UserInfoResp user) {
        saveLoginTime(user.login_time);
        saveUserId(user.uid);
        refreshUserInfoFromServer(user);
        try {
            String userId = AccountManager.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                AccountManager.getInstance().saveOrUpdateAsync("userId = ?", userId).listen(null);
            }

        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }

    }

    /**
     * Copies only these server fields; local fields such as the default device, the gesture
     * settings, the IMEI and the devices keep their current values. A null field in the response
     * overwrites the Account's value with null.
     */
    private static void refreshUserInfoFromServer(UserInfoResp user) {

        AccountManager.getInstance().setUserId(user.uid);
        AccountManager.getInstance().setCountryCode(user.c_code);
        AccountManager.getInstance().setMobile(user.mobile);

        AccountManager.getInstance().setUsername(user.name);
        AccountManager.getInstance().setEmail(user.email);
        AccountManager.getInstance().setAvatarUrl(user.pic);

        AccountManager.getInstance().setRootNodeId(user.user_root_node_id);
        AccountManager.getInstance().setLogin_time(user.login_time);
        AccountManager.getInstance().setToken(user.token);

    }

    /**
     * Copies the primary key id as well, so later update(getId()) calls address this row.
     */
    private static void refreshUserInfoFromDb(Account account) {
        AccountManager.getInstance().setId(account.getId());
        AccountManager.getInstance().setUserId(account.getUserId());

        AccountManager.getInstance().setUsername(account.getUsername());
        AccountManager.getInstance().setFullName(account.getFullName());
        AccountManager.getInstance().setMobile(account.getMobile());
        AccountManager.getInstance().setEmail(account.getEmail());
        AccountManager.getInstance().setCountryCode(account.getCountryCode());
        AccountManager.getInstance().setAvatarUrl(account.getAvatarUrl());

        AccountManager.getInstance().setDeviceIMEI(account.getDeviceIMEI());
        AccountManager.getInstance().setLogin_time(account.getLogin_time());
        AccountManager.getInstance().setToken(account.getToken());

        AccountManager.getInstance().setRootNodeId(account.getRootNodeId());
        AccountManager.getInstance().setLastDevice(account.getLastDevice());
        AccountManager.getInstance().setDefaultDevice(account.getDefaultDevice());
        AccountManager.getInstance().setGesturePassword(account.getGesturePassword());
        AccountManager.getInstance().setGestureLock(account.isGestureLock());
        AccountManager.getInstance().setLastFetched(account.getLastFetched());
        AccountManager.getInstance().setDevices(account.getDevices());
    }

    public static void logout() {
        // Clearing the main device saves the Account with an empty default device while the user
        // id is still stored; only then are the tables cleared and the three keys and the project
        // info blanked.
        CacheDevice.setMainDevice(null);

        SherlockDbHelper.clearAllTables();

        saveUserToken("");
        saveUserId("");
        saveLoginTime("");
        ProjectManager.saveProjectInfo(null, null, null);
        // The shared Account outlives the sign-out: what was only the signed-out user's must not pass
        // to the next sign-in or registration, so every field but the device IMEI is copied from a
        // blank account.
        String deviceIMEI = AccountManager.getInstance().getDeviceIMEI();
        refreshUserInfoFromDb(new Account());
        AccountManager.getInstance().setDeviceIMEI(deviceIMEI);
    }


    /*****
     * KeyValueStore Save Account Data
     *******/


    public static void saveUserToken(String token) {
        // logout writes empty strings to these keys rather than removing them.
        KeyValueStore.getStore().encode("user_token", token);
    }

    public static String getUserToken() {
        return KeyValueStore.getStore().decodeString("user_token");
    }

    public static void saveLoginTime(String login_time) {
        KeyValueStore.getStore().encode("user_login_time", login_time);
    }

    public static String getLoginTime() {
        return KeyValueStore.getStore().decodeString("user_login_time");
    }
    public static void saveUserId(String id) {
        KeyValueStore.getStore().encode("user_id", id);
    }

    /**
     * The init and save methods treat an empty value from here as no signed-in user and do
     * nothing.
     */
    public static String getUserId() {
        return KeyValueStore.getStore().decodeString("user_id");
    }
}
