/*
 * Fetches one page of the parts list for the current project. Instead of passing separate
 * arguments, it packs the project id from ProjectManager, the caller's token and the paging values
 * into a map for PartsApi.listParts. It then applies the shared RxSchedulers transformer and
 * returns the unsubscribed Observable.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.ProjectManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.PartsApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.PartsListResp;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class PartsListModel extends BaseModel implements PartsListContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PartsListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SherlockResponse<List<PartsListResp>>> fetchPartsList(String token, int count, int page) {
        // A fresh HashMap is built per call, so separate requests never share a parameter map, and
        // its iteration order is unspecified. The project id is read from ProjectManager here
        // rather than taken as a parameter. For count 20 and page 3, the map holds project_id,
        // token, count=20 and page=3, with both numbers boxed as Integer.
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("project_id", ProjectManager.projectId());
        requestMap.put("token",token);
        requestMap.put("count",count);
        requestMap.put("page",page);
        return mRepositoryManager.obtainRetrofitService(PartsApi.class)
                .listParts(requestMap)
                .compose(RxSchedulers.<SherlockResponse<List<PartsListResp>>>ioMainTransformer());

    }

}
