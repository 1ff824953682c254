/*
 * Fragment-scoped model for one lock's fingerprints that calls FingerprintApi. Adding sends a
 * FingerprintAddReq of lock id, name and fingerprint data. Deleting and listing send the current
 * user token from AccountManager. Each of the three calls composes
 * RxSchedulers.ioMainTransformer(). Dagger supplies the repository manager through the constructor
 * and injects Gson and Application, which onDestroy clears.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.FingerprintApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.FingerprintAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.FingerprintDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerprintListResp;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class AddedFingerprintModel extends BaseModel implements FingerprintContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AddedFingerprintModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SherlockResponse> addFingerprint(String lockId, String name, String finger) {
        // Only lockId, name and finger go into the add request; unlike delete and list, this
        // method adds no user token.
        return mRepositoryManager.obtainRetrofitService(FingerprintApi.class).addFingerprint(
                new FingerprintAddReq(lockId, name, finger))
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> deleteFingerprint(String fingerId) {
        // The token is read from AccountManager when this method runs, so it belongs to whichever
        // account is signed in at request time.
        return mRepositoryManager.obtainRetrofitService(FingerprintApi.class).deleteFingerprint(
                new FingerprintDelReq(AccountManager.getUserToken(), fingerId))
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<List<FingerprintListResp>>> getFingerprintList(String lockId,
                                                                                      int page,
                                                                                      int pageSize) {
        // page and pageSize are forwarded unchecked alongside the token and lock id, so any paging
        // base or limit is decided by the server.
        return mRepositoryManager.obtainRetrofitService(FingerprintApi.class).listFingerprints(AccountManager.getUserToken(),
                lockId, page, pageSize)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the injected fields after the base onDestroy drops this model's hold on them.
        this.gson = null;
        this.application = null;
    }
}
