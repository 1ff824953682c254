/*
 * Fragment-scoped model for a lock's passwords that calls CryptogramApi. Add and delete send
 * request objects the caller has fully built. Listing builds its query from the AccountManager
 * token, the lock id and the paging values. Each observable is composed with
 * RxSchedulers.ioMainTransformer(). onDestroy clears the injected Gson and Application after the
 * base cleanup.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.CryptogramApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.CryptogramInfo;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * 设备密码
 *
 */
@FragmentScope
public class AddedPwdModel extends BaseModel implements CryptogramContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AddedPwdModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse> addCryptogram(CryptogramAddReq req) {
        // CryptogramAddReq is sent as given, and this model adds no token or other field to it.
        return mRepositoryManager.obtainRetrofitService(CryptogramApi.class).addCryptogram(req)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> deleteCryptogram(CryptogramDelReq req) {
        // Like add, the delete request goes out unchanged, so any token must be set by whoever
        // built it.
        return mRepositoryManager.obtainRetrofitService(CryptogramApi.class).deleteCryptogram(req)
                .compose(RxSchedulers.ioMainTransformer());
    }

    /**
     * 获取设备密码列表
     */
    @Override
    public Observable<SherlockResponse<List<CryptogramInfo>>> getCryptogramList(String lockId, int page, int pageSize) {
        // The only method here that fetches the token itself; lockId, page and pageSize are passed
        // through unchecked.
        return mRepositoryManager.obtainRetrofitService(CryptogramApi.class).listCryptograms(AccountManager.getUserToken(),
                lockId, page, pageSize)
                .compose(RxSchedulers.ioMainTransformer());
    }
}
