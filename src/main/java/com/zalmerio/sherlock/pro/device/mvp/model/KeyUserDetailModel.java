/*
 * Handles a key user's detail screen for KeyUserContract. It lists, edits and deletes keys through
 * the api2 KeyApi service, and edits and deletes visitors through the api2 VisitorApi service.
 * Each request method gets the Retrofit service from the repository manager and composes the
 * shared RxSchedulers transformer. The edit calls and the visitor delete pass the caller's request
 * objects through unchanged, while key deletion builds its own KeyDelReq from the current user
 * token. The injected Gson and Application fields are cleared in onDestroy.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.KeyUserContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.KeyApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.VisitorApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class KeyUserDetailModel extends BaseModel implements KeyUserContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public KeyUserDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SherlockResponse<List<KeyInfo>>>  fetchKeyUsers(String token,String keyId,String productId) {
        // Sends two tokens: the signed-in user's token from AccountManager first, then the token
        // argument, followed by keyId and productId.
        return mRepositoryManager.obtainRetrofitService(KeyApi.class)
                .listUserKeys(AccountManager.getUserToken(),token,keyId,productId)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> deleteVisitor(VisitorDelReq req) {
        return mRepositoryManager.obtainRetrofitService(VisitorApi.class)
                .deleteVisitor(req)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> deleteKey(String id) {
        // Only the id comes from the caller; the user token is read from AccountManager at call
        // time and packed with the id into a new KeyDelReq.
        return mRepositoryManager.obtainRetrofitService(KeyApi.class)
                .deleteKey(new KeyDelReq(AccountManager.getUserToken(),id))
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> editKey(KeyEditReq req) {
        // The caller builds the full KeyEditReq; nothing is added here.
        return mRepositoryManager.obtainRetrofitService(KeyApi.class)
                .editKey(req)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse> editVisitor(VisitorEditReq req) {
        return mRepositoryManager.obtainRetrofitService(VisitorApi.class)
                .editVisitor(req)
                .compose(RxSchedulers.ioMainTransformer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
