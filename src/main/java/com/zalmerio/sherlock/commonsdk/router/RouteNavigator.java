/*
 * Central navigation helpers built on ARouter. Each method builds a postcard from a RouteConstants
 * path. For activity routes it starts the route from getContext(); for fragment routes it takes
 * the returned instance and pushes it through the caller's Fragmentation transaction.
 * RunMode.isModeGroupFifty() chooses between the Pro flow and the Device flow. Navigation
 * callbacks clean up older activities through ActivityUtils or AppManager. Fragment paths are
 * reused as fragment tags, and later startWithPopTo calls rely on those tags to find the fragment
 * to pop back to.
 */
package com.zalmerio.sherlock.commonsdk.router;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.integration.AppManager;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

/**
 * 复杂导航
 *
 */
public class RouteNavigator {

    /**
     * 跳转到区域列表页面
     *
     */
    public static void toRegions() {
        // Passes request code 1 with the Activity from AppManager.getAppManager().getCurrentActivity() rather than getContext(), since a
        // result can only be delivered back to an Activity.
        ARouter.getInstance()
                .build(RouteConstants.USER_REGIONS_PATH)
                .navigation(AppManager.getAppManager().getCurrentActivity(), 1);
    }

    /**
     * 跳转到登陆界面
     *
     * @param flag String
     */
    public static void toLogin(String flag) {
        // Once the login activity has arrived, every other activity is finished without animation,
        // leaving login as the only screen. Lost or interrupted routes do nothing.
        ARouter.getInstance()
                .build(RouteConstants.USER_LOGIN_PATH)
                .withString("flag", flag)
                .navigation(getContext(), new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityUtils.finishAllActivitiesExceptNewest(false);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                });
    }

    /**
     * 跳转到登陆界面
     *
     * @param flag String
     */
    public static void toLoginWithTokenError(String flag) {
        // Same flow as toLogin, adding the boolean extra tokenError=true alongside flag.
        ARouter.getInstance()
                .build(RouteConstants.USER_LOGIN_PATH)
                .withBoolean("tokenError", true)
                .withString("flag", flag)
                .navigation(getContext(), new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityUtils.finishAllActivitiesExceptNewest(false);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                });
    }

    /**
     * 跳转到首页
     *
     */
    public static void toHome() {
        // Pro mode opens the Pro home activity; any other mode opens the Device home with an empty
        // fragment tag.
        if (RunMode.isModeGroupFifty()) {
            navigateProHome();
        } else {
            toDeviceHome();
        }
    }

    /**
     * 添加首页
     *
     */
    public static void showHomeFragment(SherlockFragment fragment, String fragmentTag) {

        // Only Pro mode uses fragment and fragmentTag. Other modes ignore both and start the
        // Device home activity.
        if (RunMode.isModeGroupFifty()) {
            openProHomeFragment(fragment, fragmentTag);
        } else {
            toDeviceHome();
        }
    }

    /**
     * Pro 首页
     *
     */
    private static void navigateProHome() {
        // Existing activities are finished in onFound. ARouter calls onFound once the route
        // resolves and before the activity starts, so the Pro home ends up as the only activity.
        // An interrupt is only logged.
        ARouter.getInstance()
                .build(RouteConstants.PRO_HOME_PATH)
                .navigation(getContext(), new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        ActivityUtils.finishAllActivities(false);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        LogUtils.d("onInterrupt");
                    }
                });
    }

    /**
     * Pro Home Fragment
     *
     */
    private static void openProHomeFragment(SherlockFragment fragment, String fragmentTag) {
        // For a fragment route, navigation() returns a new fragment instance instead of starting
        // anything. A null result means the route was not found, and nothing happens.
        ISupportFragment multiFragment = (ISupportFragment) ARouter.getInstance()
                .build(RouteConstants.PRO_HOME_FRAGMENT_PATH)
                .navigation(getContext());
        if (null != multiFragment) {
            // startWithPopTo pops the stack back to the fragment tagged fragmentTag, removing that
            // fragment too because of true. It then starts the Pro home fragment, tagged with its
            // own path.
            fragment.extraTransaction()
                    .setTag(RouteConstants.PRO_HOME_FRAGMENT_PATH)
                    .startWithPopTo(multiFragment,
                        fragmentTag,
                        true);
        }
    }

    /**
     * Device Home
     *
     */
    public static void toDeviceHome() {
        toDeviceHomeWithTag("");
    }

    /**
     * Device Home With Fragment Tag
     *
     * @param fragmentTag String
     */
    public static void toDeviceHomeWithTag(String fragmentTag) {
        // The tag travels as the fragmentTag extra on the Device home postcard.
        ARouter aRouter = ARouter.getInstance();
        Postcard postcard = aRouter
                .build(RouteConstants.DEVICE_HOME_PATH)
                .withString(RouteConstants.FRAGMENT_TAG_KEY, fragmentTag);
        // NavCallback supplies empty defaults, so only arrival and interrupt are handled. After
        // arrival, AppManager kills every tracked activity except those of the current activity's
        // class, keeping the screen that is on top.
        postcard.navigation(getContext(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                Activity currentActivity = AppManager.getAppManager().getCurrentActivity();
                // If AppManager reports no current activity, no activity is killed.
                if (null != currentActivity) {
                    AppManager.getAppManager().killAll(currentActivity.getClass());
                }
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                super.onInterrupt(postcard);
                LogUtils.d("onInterrupt");
            }
        });
    }

    /**
     * MineFragment
     *
     */
    public static void showMineFragment(SherlockFragment fragment) {
        // Unlike the home and login cases, start pushes the Mine fragment on top without popping
        // anything.
        ISupportFragment multiFragment = (ISupportFragment) ARouter.getInstance()
                .build(RouteConstants.USER_MINE_FRAGMENT_PATH)
                .navigation(getContext());
        if (null != multiFragment) {
            fragment.extraTransaction()
                    .setTag(RouteConstants.USER_MINE_FRAGMENT_PATH)
                    .start(multiFragment);
        }
    }

    /**
     * LoginFragment
     *
     */
    public static void showLoginFragment(SherlockFragment fragment) {
        ISupportFragment multiFragment = (ISupportFragment) ARouter.getInstance()
                .build(RouteConstants.USER_LOGIN_FRAGMENT_PATH)
                .navigation(getContext());
        if (null != multiFragment) {
            String tag;
            // The pop target depends on the mode. Pro mode returns to the Pro home fragment.
            // Otherwise, if a NoneFragment is in this fragment manager it becomes the target; if
            // not, the Device HomeFragment tag is used. For example, with a NoneFragment present,
            // login replaces it and everything above it.
            if (RunMode.isModeGroupFifty()) {
                tag = RouteConstants.PRO_HOME_FRAGMENT_PATH;
            } else {
                Object deviceHome = SupportHelper
                        .findFragment(fragment.getFragmentManager(),
                            RouteConstants.DEVICE_NONE_FRAGMENT_PATH);
                tag =
                        null == deviceHome
                                ? RouteConstants.DEVICE_HOME_FRAGMENT_PATH
                                : RouteConstants.DEVICE_NONE_FRAGMENT_PATH;
            }
            LogUtils.d(tag);
            // Passing true removes the target fragment as well, so login takes the home fragment's
            // place instead of sitting above it.
            fragment.extraTransaction()
                    .setTag(RouteConstants.USER_LOGIN_FRAGMENT_PATH)
                    .startWithPopTo(multiFragment,
                        tag,
                        true);
        }
    }

    private static Context getContext() {
        // Prefers the current Activity, so routes start from it. Falls back to Utils.a() when
        // AppManager.getAppManager().getCurrentActivity() returns null.
        ContextWrapper activity = AppManager.getAppManager().getCurrentActivity();
        return null == activity ? Utils.a() : activity;
    }

}
