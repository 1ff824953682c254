/*
 * EMAIL_REFRESH_PATH joins MODULE to a suffix, giving "user/EMAIL_REFRESH"; both are compile-time
 * constants.
 */
package com.zalmerio.shelock.user.constant;

public interface UserRouterPaths {
    String MODULE = "user";
    String EMAIL_REFRESH_PATH = MODULE + "/EMAIL_REFRESH";
}
