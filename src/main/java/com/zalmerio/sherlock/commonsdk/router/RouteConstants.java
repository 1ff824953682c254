/*
 * ARouter path constants shared by the User, Pro and Device modules, plus one common extra key.
 * Each path is built from a module prefix, so its first segment is the ARouter group.
 * RouteNavigator builds postcards from these paths and also reuses the fragment paths as
 * Fragmentation tags.
 */
package com.zalmerio.sherlock.commonsdk.router;

/**
 * ARouter 路由常量
 *
 */
public interface RouteConstants {

    /**
     * ARouter takes the first path segment as the route group, so every path below starts with one
     * of these prefixes.
     */
    String USER_PATH = "/User";
    String PRO_PATH = "/Pro";
    String DEVICE_PATH = "/Device";

    // Pro模块
    String PRO_HOME_PATH = PRO_PATH + "/Home";
    /**
     * Besides being a route, this value is the fragment tag that login and home transitions pop
     * back to in Pro mode.
     */
    String PRO_HOME_FRAGMENT_PATH = PRO_PATH + "/Home_fragment";

    // Pro service Path
    String PRO_INFO_SERVICE_PATH = PRO_PATH + "/info_service";

    //Device 模块
    String DEVICE_HOME_PATH = DEVICE_PATH + "/Home";
    String DEVICE_HOME_FRAGMENT_PATH = DEVICE_PATH + "/HomeFragment";
    String DEVICE_NONE_FRAGMENT_PATH = DEVICE_PATH + "/NoneFragment";
    /**
     * Same string as DEVICE_HOME_FRAGMENT_PATH, and the next constant equals
     * DEVICE_NONE_FRAGMENT_PATH, so either name resolves to the same route or tag.
     */
    String DEVICE_HOME_FRAGMENT_ALT_PATH = DEVICE_PATH + "/HomeFragment";
    String DEVICE_NONE_FRAGMENT_ALT_PATH = DEVICE_PATH + "/NoneFragment";

    /**
     * The scan activity and scan fragment use separate paths under the Device group.
     */
    String DEVICE_BLUETOOTH_SCAN_PATH = DEVICE_PATH + "/Bluetooth_scan";
    String DEVICE_BLUETOOTH_SCAN_FRAGMENT_PATH = DEVICE_PATH + "/Bluetooth_scan_fragment";
    String DEVICE_PART_FRAGMENT_PATH = DEVICE_PATH + "/PartFragment";

    //通用Key
    String FRAGMENT_TAG_KEY = "fragmentTag";

    // 用户模块
    String USER_REGIONS_PATH = USER_PATH + "/Regions";
    String USER_LOGIN_PATH = USER_PATH + "/Login";
    /**
     * The Login and Mine fragment paths also serve as Fragmentation tags in RouteNavigator.
     */
    String USER_LOGIN_FRAGMENT_PATH = USER_PATH + "/LoginFragment";
    String USER_LOGIN_GESTURE_FRAGMENT_PATH = USER_PATH + "/LoginGestureFragment";
    String USER_MINE_FRAGMENT_PATH = USER_PATH + "/MineFragment";

    /**
     * Service routes sit in the same group as their module's pages.
     */
    String USER_INFO_SERVICE_PATH = USER_PATH + "/info_service";

}
