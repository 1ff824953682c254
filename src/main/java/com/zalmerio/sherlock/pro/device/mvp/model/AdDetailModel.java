/*
 * Fragment-scoped model for fetching an order's share link. Dagger builds it with the repository
 * manager and injects Gson and Application. fetchShareUrl calls UserApi's lease share URL endpoint
 * with the order id and composes RxUtils.applyIoToMain(). onDestroy clears the injected fields
 * after the base cleanup.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.ShareUrlContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.UserApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FetchShareUrlResp;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 广告详情
 *
 */
@FragmentScope
public class AdDetailModel extends BaseModel implements ShareUrlContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AdDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the references after super.onDestroy() stops the destroyed model from holding
        // Gson and Application.
        this.gson = null;
        this.application = null;
    }

    /**
     * 获取分享链接
     */
    @Override
    public Observable<SherlockResponse<FetchShareUrlResp>> fetchShareUrl(String orderId) {
        // The Retrofit service is obtained from the repository manager on each call, and orderId
        // is passed through unchecked.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getLeaseShareUrl(orderId)
                .compose(RxUtils.applyIoToMain());
    }
}
