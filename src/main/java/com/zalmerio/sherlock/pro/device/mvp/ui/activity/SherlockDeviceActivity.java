/*
 * Hosts the device module's home screen: one container, fl_container, whose root fragment is
 * chosen at start-up, and a start-side drawer that fragments drive through the DrawerOpenListener
 * callbacks. initData runs ARouter injection before anything reads userInfoService or fragmentTag.
 * It then copies the login time and token into AppConfig and picks the root fragment from
 * fragmentTag, the run mode, and whether a default device is set and cached. onResume re-decides
 * drawer locking each time the activity comes back. unlockDrawer swaps the no-device fragment for
 * the operation fragment.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.BaseActivity;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.commonservice.user.IUserInfoService;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.base.SherlockPermissionDrawerFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceNoneFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceScanFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareUserFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsListFragment;
import com.zalmerio.sherlockblenet.config.AppConfig;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.jess.arms.di.component.AppComponent;

import me.yokeyword.fragmentation.SupportHelper;

@Route(path = "/Device/Home")
public class SherlockDeviceActivity extends BaseActivity implements SherlockPermissionDrawerFragment.DrawerOpenListener {
    /**
     * Null until ARouter injection in initData; then used for the login time, the token and the
     * app version check.
     */
    @Autowired
    IUserInfoService userInfoService;

    /**
     * Route of the fragment to open first, taken from the launching intent; only
     * "/Device/Bluetooth_scan_fragment" and "/Device/PartFragment" are acted on.
     */
    @Autowired
    public String fragmentTag;
    /**
     * Null until initData runs, and still null if the layout has no drawer_layout, which is why
     * every drawer method checks it.
     */
    private DrawerLayout drawerLayout;

    /**
     * Group-fifty run mode uses the common layout and every other mode uses the device layout;
     * initData loads fragments into fl_container, so the chosen layout must provide that id.
     */
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState){
        if(RunMode.isModeGroupFifty()){
            return R.layout.activity_sherlock_common;
        } else {
            return R.layout.activity_sherlock_device;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locks the drawer closed unless the fragment that SupportHelper.a returns for this
        // manager is a SherlockPermissionDrawerFragment; a null result also locks it, because
        // instanceof is false for null.
        if (SupportHelper.a(getSupportFragmentManager()) instanceof SherlockPermissionDrawerFragment) {
            setDrawerLocked(false);
        } else {
            setDrawerLocked(true);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Outside group-fifty mode, every activity except the newest is finished before this
        // screen is set up.
        if (!RunMode.isModeGroupFifty()) {
            ActivityUtils.finishAllActivitiesExceptNewest();
        }

        // Must stay before the next lines: userInfoService is dereferenced right below and would
        // throw a NullPointerException if injection ran later.
        ARouter.getInstance().inject(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        AppConfig.getInstance().setLoginTime(userInfoService.loginTime()).setToken(userInfoService.token());
        userInfoService.checkNewAppVersion();

        // An explicit tag wins over the default choice; a tag that matches neither case hits the
        // default branch and loads nothing.
        if (!TextUtils.isEmpty(fragmentTag)) {
            switch (fragmentTag) {
                case "/Device/Bluetooth_scan_fragment":
                    // The findFragment guard skips loading when an instance already exists in the
                    // manager, so the same root is not added twice.
                    if (findFragment(DeviceScanFragment.class) == null) {
                        extraTransaction()
                                .setTag(fragmentTag)
                                .loadRootFragment(R.id.fl_container, DeviceScanFragment.newInstance());
                    }
                    break;
                case "/Device/PartFragment":
                    if (findFragment(PartsListFragment.class) == null) {
                        extraTransaction()
                                .setTag(fragmentTag)
                                .loadRootFragment(R.id.fl_container, PartsListFragment.newInstance());
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Without a tag, group-fifty mode opens the operation fragment and skips the
            // default-device check below.
            if (RunMode.isModeGroupFifty()) {
                if (findFragment(DeviceOperationFragment.class) == null) {
                    extraTransaction()
                            .setTag("/Device/HomeFragment")
                            .loadRootFragment(R.id.fl_container, DeviceOperationFragment.newInstance());
                }
            } else {
                // Falls back to the no-device screen if either the account's default device id is
                // empty or no device is cached; both must be present to reach the operation
                // fragment.
                if (TextUtils.isEmpty(AccountManager.getInstance().getDefaultDevice())
                        || CacheDevice.getDevice() == null) {
                    if (findFragment(DeviceNoneFragment.class) == null) {
                        extraTransaction()
                                .setTag("/Device/NoneFragment")
                                .loadRootFragment(R.id.fl_container, DeviceNoneFragment.newInstance());
                    }

                    // Runs even when the none fragment already existed, so every start that lands
                    // here sends the widget update broadcast again.
                    sendWidgetUpdateBroadcast();
                } else {
                    if (findFragment(DeviceOperationFragment.class) == null) {
                        extraTransaction()
                                .setTag("/Device/HomeFragment")
                                .loadRootFragment(R.id.fl_container, DeviceOperationFragment.newInstance());
                    }
                }
            }
        }
    }

    /**
     * Builds an implicit broadcast carrying only the widget update action, with no extras, so any
     * receiver registered for that action gets it.
     */
    private void sendWidgetUpdateBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.zalmerio.sherlock.widget.update");
        // 0x01000000: FLAG_RECEIVER_INCLUDE_BACKGROUND (hidden in the SDK)
        intent.addFlags(16777216);
        sendBroadcast(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Forwards the result intent to KeyShareUserFragment only for request code 1 with result code
     * 2 and non-null data; any other combination, or no such fragment in the manager, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 2) {
                if (data != null) {
                    KeyShareUserFragment keyShareUserFragment = SupportHelper.findFragment(getSupportFragmentManager(), KeyShareUserFragment.class);
                    if (keyShareUserFragment != null) {
                        keyShareUserFragment.setData(data);
                    }
                }
            }
        }
    }

    @Override
    public void openDrawer() {
        // Opens only when the drawer exists and is closed, and closeDrawer below mirrors this, so
        // repeated calls do nothing.
        if (drawerLayout != null && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void closeDrawer() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void setDrawerLocked(boolean lock) {
        if (drawerLayout != null) {
            // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut against user gestures; unlocking
            // resets it to LOCK_MODE_UNDEFINED, the default lock state.
            drawerLayout.setDrawerLockMode(lock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNDEFINED);
        }
    }

    /**
     * Switches from the no-device screen to the operation screen; nothing happens when no fragment
     * tagged "/Device/NoneFragment" is found or it is not a DeviceNoneFragment.
     */
    @Override
    public void unlockDrawer() {
        SherlockFragment sherlockFragment = (SherlockFragment) SupportHelper.findFragment(getSupportFragmentManager(), "/Device/NoneFragment");
        if (sherlockFragment instanceof DeviceNoneFragment) {
            // startWithPop starts the new operation fragment and pops the none fragment, so Back
            // does not return to it; the new fragment keeps the home tag used in initData.
            sherlockFragment.extraTransaction()
                    .setTag("/Device/HomeFragment")
                    .startWithPop(DeviceOperationFragment.newInstance());
        }
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }
}
