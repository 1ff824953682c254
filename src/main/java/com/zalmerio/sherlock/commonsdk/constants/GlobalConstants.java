/*
 * Shared constants for the app type, default dialing code, paging defaults and bounds, a region
 * key and two login purpose tags.
 */
package com.zalmerio.sherlock.commonsdk.constants;

public interface GlobalConstants {
    String APP_TYPE = "3";
    String DEFAULT_COUNTRY_CODE = "86";
    int DEFAULT_PAGE_INDEX = 1;
    int DEFAULT_PAGE_SIZE = 50;
    int MIN_PAGE_INDEX = 1;
    int MAX_PAGE_INDEX = 2;
    String REGION_KEY = "region";
    String LOGIN_FOR_LOGIN = "login_for_login";
    String LOGIN_FOR_GESTURE_PASSWORD = "login_for_gesture_password";

}
