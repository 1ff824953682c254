/*
 * Checks the current user's password: the token and the password string are packed into
 * UserPasswordCheckReq and sent through the api2 UserApi interface, and the result is composed
 * with RxUtils.a().
 */
package com.zalmerio.sherlock.pro.device.mvp.model.api;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.UserPasswordCheckReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.UserPasswordCheckResp;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.UserApi;
import com.zalmerio.sherlockblenet.api2.ApiClient;
import com.goldze.mvvmhabit.utils.RxUtils;

import io.reactivex.Observable;

public class UserPasswordApi {

    /**
     * 校验用户密码
     */
    public static Observable<SherlockResponse<UserPasswordCheckResp>> checkUserPassword(String password) {
        // The password goes into the request unchanged; this method does no hashing or trimming.
        UserPasswordCheckReq req = new UserPasswordCheckReq(AccountManager.getUserToken(), password);
        return ApiClient.getInstance().create2(UserApi.class)
                .checkUserPassword(req)
                .compose(RxUtils.a());
    }
}
