/*
 * Handles a single visitor's detail view for a device: reading the visitor and the key users for a
 * device and key id, and editing or deleting a visitor or a key. The read methods and deleteKey
 * take bare ids and attach the current AccountManager token themselves. deleteVisitor, editKey and
 * editVisitor forward request objects built by the caller unchanged. Visitor calls go to
 * VisitorApi and key calls to KeyApi, and each method returns an unsubscribed Observable through
 * the shared RxSchedulers transformer.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorDetailContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.KeyApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.VisitorApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SherlockKeyUserDetailModel extends BaseModel implements VisitorDetailContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SherlockKeyUserDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse<List<KeyInfo>>> fetchKeyUsers(String deviceId,String keyId) {
        // The token is read at call time and sent ahead of deviceId and keyId, and the fourth
        // argument is always null from this method.
        return mRepositoryManager.obtainRetrofitService(KeyApi.class)
                .listUserKeys(AccountManager.getUserToken(),deviceId,keyId,null)
                .compose(RxSchedulers.<SherlockResponse<List<KeyInfo>>>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<VisitorInfo>> fetchVisitorInfo(String identity, String deviceId) {
        // The token comes first, then identity and deviceId; it is fetched from AccountManager on
        // each call.
        return mRepositoryManager.obtainRetrofitService(VisitorApi.class)
                .getVisitorInfo(AccountManager.getUserToken(),identity,deviceId)
                .compose(RxSchedulers.<SherlockResponse<VisitorInfo>>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> deleteVisitor(VisitorDelReq visitorDelReq) {
        return mRepositoryManager.obtainRetrofitService(VisitorApi.class)
                .deleteVisitor(visitorDelReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> deleteKey(String keyId) {
        // Builds the KeyDelReq here from the current token and keyId, so a caller only needs the
        // id, whereas deleteVisitor expects a fully built VisitorDelReq.
        return mRepositoryManager.obtainRetrofitService(KeyApi.class)
                .deleteKey(new KeyDelReq(AccountManager.getUserToken(),keyId))
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> editKey(KeyEditReq keyEditReq) {
        // keyEditReq is sent as given; this method adds no token, so the service sees whatever
        // token the request already carries.
        return mRepositoryManager.obtainRetrofitService(KeyApi.class)
                .editKey(keyEditReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> editVisitor(VisitorEditReq visitorEditReq) {
        return mRepositoryManager.obtainRetrofitService(VisitorApi.class)
                .editVisitor(visitorEditReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }
}
