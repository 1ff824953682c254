package com.zalmerio.sherlockpro;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.constants.GlobalConstants;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockdb.entity.Account;

/**
 * The launcher. It restores the stored account, hands its token and login time to AppConfig, and
 * opens phone sign-in (no token), gesture sign-in (a token and the gesture lock on) or the home
 * screen, where TokenCheckInterceptor asks the server about the token.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager.initUserInfoFromDbSync();
        String token = AccountManager.getUserToken();
        AppConfig.getInstance().setToken(token).setLoginTime(AccountManager.getLoginTime());
        Account account = AccountManager.getInstance();
        if (TextUtils.isEmpty(token)) {
            RouteNavigator.toLogin(GlobalConstants.LOGIN_FOR_LOGIN);
        } else if (account.isGestureLock() && !TextUtils.isEmpty(account.getGesturePassword())) {
            RouteNavigator.toLogin(GlobalConstants.LOGIN_FOR_GESTURE_PASSWORD);
        } else {
            RouteNavigator.toHome();
        }
        finish();
    }
}
