/*
 * Login entry screen reached through "/User/Login". initData first fills the route arguments,
 * closes every other activity and asks for an app-version check. It then loads either the
 * gesture-pattern login or the phone login as the root fragment, depending on flag. On the phone
 * path, when tokenError is set, it also shows a dialog explaining the forced logout.
 */
package com.zalmerio.shelock.user.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginGesturePatternFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPhoneFragment;
import com.zalmerio.sherlock.commonsdk.base.BaseActivity;
import com.zalmerio.sherlock.commonservice.user.IUserInfoService;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

@Route(path = "/User/Login")
public class UserActivity extends BaseActivity {
    @Autowired
    IUserInfoService userInfoService;
    @Autowired
    public boolean tokenError;
    @Autowired
    public String flag;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run first, because flag, tokenError and userInfoService are read right after it.
        ARouter.getInstance().inject(this);
        Log.d(tag, "initData: " + flag);
        // Leaves this activity as the only one open, so going back from the login screen cannot
        // reach earlier screens.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivitiesExceptNewest();
        if (userInfoService != null)
            userInfoService.checkNewAppVersion();

        if (TextUtils.equals(flag, "login_for_gesture_password")) {
            // The findFragment checks stop a second root fragment from being loaded when the
            // activity is recreated and its fragment is already restored.
            if (findFragment(LoginGesturePatternFragment.class) == null) {
                extraTransaction().loadRootFragment(R.id.fl_container, LoginGesturePatternFragment.newInstance());
            }
            // The gesture path returns here, so the forced-logout dialog is never shown there.
            return;
        } else if (findFragment(LoginPhoneFragment.class) == null) {
            // Logout runs only when the phone login fragment is not present yet, so a recreated
            // screen does not log out again.
            AccountManager.logout();
            extraTransaction().setTag("/User/LoginFragment")
                    .loadRootFragment(R.id.fl_container, LoginPhoneFragment.newInstance());
        }

        if (tokenError) {
            String message;
            if (TextUtils.equals("20009", flag)) {
                //20009 还未登陆
                message = getString(R.string.message_forced_logout_need_login);
            } else {
                message = getString(R.string.message_forced_logout_token_invalid);
            }

            new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle(R.string.tip_tips)
                    .setMessage(message)
                    .addAction(0, R.string.confirm, 0, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .create(R.style.DialogIOSTheme)
                    .show();
        }
    }
}
