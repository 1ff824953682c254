/*
 * Fetches app version information: getVersionInfo asks the repository manager for the
 * VersionService Retrofit interface and calls getAppVersion. The resulting stream is composed with
 * RxSchedulers.ioMainTransformer() before the caller gets it. Gson and Application arrive by field
 * injection after the constructor runs, and onDestroy clears both.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalmerio.shelock.user.mvp.account.AboutContract;
import com.zalmerio.shelock.user.mvp.model.api.VersionService;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.VersionInfoResp;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Fragment-scoped, so a scoped component hands out one shared instance.
 */
@com.jess.arms.di.scope.FragmentScope
public class AboutModel extends BaseModel implements AboutContract.AboutContractModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public AboutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<SherlockResponse<VersionInfoResp>> getVersionInfo(@NonNull String app_type, String app_version) {
        // Every call sends the fixed literal "3" first; only app_type and app_version vary with
        // the caller.
        return mRepositoryManager.obtainRetrofitService(VersionService.class)
                .getAppVersion("3", app_type, app_version).compose(RxSchedulers.ioMainTransformer());
    }
}
