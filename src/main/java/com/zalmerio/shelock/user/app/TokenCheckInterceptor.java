/*
 * Checks the login token before navigation reaches either of two home routes by fetching user info
 * again with the stored token. Success lets navigation continue and stores the returned info. A
 * bad-token reply stops navigation and routes to login. Any other reply, or a request error, lets
 * navigation continue anyway. Other paths pass straight through.
 */
package com.zalmerio.shelock.user.app;

import android.content.Context;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.UserInfoResp;
import com.zalmerio.shelock.user.mvp.model.api.UserService;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * ARouter orders its interceptors by this priority value, so changing it moves where the token
 * check runs.
 */
@Interceptor(priority = 7)
public class TokenCheckInterceptor implements IInterceptor {

    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        String path = postcard.getPath();
        // A switch on a String throws NullPointerException if the postcard's path is null.
        switch (path) {
            case "/Pro/Home":
            case "/Device/Home":
                // The callback is called only inside the subscriber, so navigation stays pending
                // until the request replies or fails.
                ApiClient.getInstance()
                        .create2(UserService.class)
                        .getUserInfo(AccountManager.getUserToken())
                        .compose(RxUtils.applyIoToMain())
                        .subscribe(new Observer<SherlockResponse<UserInfoResp>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(SherlockResponse<UserInfoResp> resp) {
                                if (resp.isSuccess()) {
                                    // Navigation is released before the account is updated, so the
                                    // next screen can start before the new info is stored.
                                    callback.onContinue(postcard);
                                    AccountManager.updateUserInfo(resp.data);
                                } else if (resp.isBadToken()) {
                                    // The interrupt carries no exception, and the reply's flag is
                                    // passed on to the login navigation.
                                    callback.onInterrupt(null);
                                    RouteNavigator.toLoginWithTokenError(resp.flag);
                                } else {
                                    callback.onContinue(postcard);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request does not block the user: navigation goes on
                                // without a confirmed token.
                                callback.onContinue(postcard);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            default:
                callback.onContinue(postcard);
                break;
        }

    }

    @Override
    public void init(Context context) {
        LogUtils.d("初始化拦截器");
    }

}
