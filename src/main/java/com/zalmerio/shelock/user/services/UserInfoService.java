/*
 * Routed service that answers user queries for other modules. The user ID, token and login time
 * are read straight from AccountManager, and the dialing code comes from the device locale. The
 * update check sends a network request and, on a successful reply that carries data, shows an
 * update dialog on the current activity. init must run first, because both the country code and
 * the update check read the stored Context.
 */
package com.zalmerio.shelock.user.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.mvp.model.api.VersionService;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.VersionInfoResp;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.commonservice.user.IUserInfoService;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.integration.AppManager;
import com.meituan.android.walle.WalleChannelReader;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.Locale;

/**
 * ARouter registers the class under this path, so callers can look the service up by path instead
 * of referencing the class.
 */
@Route(path = "/User/info_service")
public class UserInfoService implements IUserInfoService {
    /**
     * Set only by init and null until then, so currentCountryCode and checkNewAppVersion throw
     * NullPointerException if they are called first.
     */
    private Context mContext;

    @Override
    public String currentCountryCode() {
        // Maps the default locale's region to its calling code, so a locale with country CN gives
        // 86. libphonenumber returns 0 for a region it does not know, and that becomes the string
        // 0.
        return String.valueOf(PhoneNumberUtil.createInstance(mContext).getCountryCodeForRegion(Locale.getDefault().getCountry()));
    }

    @Override
    public String userId() {
        // The stored value is passed through unchanged; this service adds no caching or checks of
        // its own.
        return AccountManager.getUserId();
    }

    @Override
    public String token() {
        return AccountManager.getUserToken();
    }

    @Override
    public String loginTime() {
        return AccountManager.getLoginTime();
    }

    @Override
    public void checkNewAppVersion() {
        // Sends app type 3 (the same value as GlobalConstants.APP_TYPE), the installed version
        // code and the channel that Walle reads from the installed package through the application
        // context.
        ApiClient.getInstance().create2(VersionService.class)
                .getAppVersion("3", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()), WalleChannelReader.getChannel(mContext.getApplicationContext()))
                .compose(RxUtils.applyIoToMain())
                .subscribe(new ResponseObserver<VersionInfoResp>() {
                    @Override
                    public void onSuccess(SherlockResponse<VersionInfoResp> response) {
                        // Both checks are needed: a reply can succeed without data, and the dialog
                        // reads ver_log and ver_url from that data.
                        if (response.isSuccess() && response.data != null) {
                            // The dialog attaches to whatever activity AppManager reports as
                            // current when the reply arrives, not to mContext, because a dialog
                            // needs an activity window.
                            new QMUIDialog.MessageDialogBuilder(AppManager.getAppManager().getCurrentActivity())
                                    .setTitle(R.string.app_check_dialog_message)
                                    .setMessage(UserInfoService.this.mContext.getString(R.string.app_check_dialog_update_log_title) + response.data.ver_log)
                                    .addAction(0, R.string.later, 2, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            // Later only dismisses the dialog and records nothing,
                                            // so the next call shows it again if the server still
                                            // returns data.
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction(0, R.string.update_now, 0, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            // Dismisses first, then hands the trimmed URL to any
                                            // app that handles ACTION_VIEW, so the download
                                            // happens outside this app.
                                            dialog.dismiss();
                                            // 跳转浏览器下载
                                            Uri uri = Uri.parse(response.data.ver_url.trim());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            // Starting from an activity rather than the stored
                                            // Context avoids needing FLAG_ACTIVITY_NEW_TASK.
                                            AppManager.getAppManager().getCurrentActivity().startActivity(intent);
                                        }
                                    })
                                    .create(R.style.DialogIOSTheme)
                                    .show();
                        }
                    }

                    // Failures are dropped, so a failed check shows the user nothing.
                    @Override
                    public void onRequestFailed(HttpError error) {
                    }
                });
    }

    @Override
    public void init(Context context) {
        // Kept as given; later calls use getApplicationContext and getString on it.
        this.mContext = context;
    }
}
