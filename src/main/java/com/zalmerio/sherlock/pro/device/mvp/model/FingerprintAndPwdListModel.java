/*
 * Gives the fingerprint-and-password screen its data access through FingerAndPwdContract.Model by
 * splitting the work between two static APIs. Fingerprint add, rename, delete and paging go to
 * FingerprintApi, and password add, rename, delete and paging go to CryptogramApi. Every API
 * method passes its arguments straight through and returns that API's observable without composing
 * schedulers, so threading is whatever those APIs set up. The injected Gson and Application fields
 * are cleared in onDestroy.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerAndPwdContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api.CryptogramApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api.FingerprintApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.CryptogramInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerprintListResp;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class FingerprintAndPwdListModel extends BaseModel implements FingerAndPwdContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public FingerprintAndPwdListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse> deleteFingerAndPwd(String id) {
        // Deletion is by record id alone; the device id is not sent.
        return FingerprintApi.deleteFingerprint(id);
    }

    @Override
    public Observable<SherlockResponse> addFingerAndPwd(String deviceId, String remark, String data) {
        // deviceId, remark and data are forwarded in the same order to
        // FingerprintApi.addFingerprint.
        return FingerprintApi.addFingerprint(deviceId, remark, data);
    }

    @Override
    public Observable<SherlockResponse> editFingerAndPwdName(String id, String name) {
        return FingerprintApi.editFingerprint(id, name);
    }

    @Override
    public Observable<SherlockResponse<List<FingerprintListResp>>> getFingerprintPage(String deviceId, int limit, int page) {
        // limit and page are passed through unchanged, and this model keeps no paging state, so
        // the presenter tracks which page to request next.
        return FingerprintApi.listFingerprints(deviceId, limit, page);
    }

    @Override
    public Observable<SherlockResponse> deletePassword(String id) {
        return CryptogramApi.deleteCryptogram(id);
    }

    @Override
    public Observable<SherlockResponse> addPassword(String deviceId, String remark, String password) {
        return CryptogramApi.addCryptogram(deviceId, remark, password);
    }

    @Override
    public Observable<SherlockResponse> editPasswordName(String id, String name) {
        return CryptogramApi.editCryptogram(id,name);
    }

    @Override
    public Observable<SherlockResponse<List<CryptogramInfo>>> getCryptogramPage(String deviceId, int limit, int page) {
        // Uses the same paging pass-through as the fingerprint list, against CryptogramApi.
        return CryptogramApi.listCryptograms(deviceId, limit, page);
    }
}
