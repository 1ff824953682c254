package com.zalmerio.sherlockpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.constants.GlobalConstants;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.pro.device.service.UploadingService;
import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockdb.entity.Account;

/**
 * The launcher. It restores the stored account, hands its token and login time to AppConfig, and
 * opens phone sign-in (no token), gesture sign-in (a token and the gesture lock on) or the home
 * screen, where TokenCheckInterceptor asks the server about the token. Signed in, it also starts
 * UploadingService, which resends the operation logs kept while the server could not be reached.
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
            startService(new Intent(this, UploadingService.class));
            RouteNavigator.toHome();
        }
        finish();
    }
}
