/*
 * Gathers three kinds of device data, each from a different api2 service: supreme info, a paged
 * visitor list and smart keys. The calls are independent and share no state here. Each returns an
 * unsubscribed Observable through the shared RxSchedulers transformer, so the caller can run them
 * together or one after another. Only fetchSupremeInfo reads the token from AccountManager;
 * fetchVisitors takes it as an argument and fetchSmartKeys passes none.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.SmartKeyApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.VisitorApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSupremeResp;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.SmartKeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import retrofit2.http.Path;
import retrofit2.http.Query;

@FragmentScope
public class SherlockKeyManageModel extends BaseModel implements VisitorListContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SherlockKeyManageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse<DeviceSupremeResp>> fetchSupremeInfo(String deviceId) {
        return mRepositoryManager.obtainRetrofitService(DeviceApi.class)
                .getSupremeDevice(AccountManager.getUserToken(),deviceId)
                .compose(RxSchedulers.<SherlockResponse<DeviceSupremeResp>>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<List<VisitorInfo>>> fetchVisitors(@Path("identity") String identity, @Query("token") String token,@Query("lock_id") String deviceId,@Query("user_id") String userId, @Query("count") int count, @Query("page") int page) {
        // The arguments are reordered for listVisitorsByIdentity: identity and token first, then
        // count and page, then deviceId and userId, which come before count in this method's own
        // signature. A change to either signature needs this mapping updated.
        return mRepositoryManager.obtainRetrofitService(VisitorApi.class)
                .listVisitorsByIdentity(identity, token,count,page,deviceId,userId)
                .compose(RxSchedulers.<SherlockResponse<List<VisitorInfo>>>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<List<SmartKeyInfo>>> fetchSmartKeys(String projectId, String deviceId) {
        // Only projectId and deviceId are passed, in that order; no token is added.
        return mRepositoryManager.obtainRetrofitService(SmartKeyApi.class)
                .listSmartKeys(projectId,deviceId)
                .compose(RxSchedulers.<SherlockResponse<List<SmartKeyInfo>>>ioMainTransformer());
    }
}
