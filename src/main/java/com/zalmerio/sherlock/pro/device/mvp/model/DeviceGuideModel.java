/*
 * Fragment-scoped model for the bind guide that implements EmptyContract.Model without request
 * methods; Dagger builds it with the repository manager and injects Gson and Application, which
 * onDestroy clears after the base cleanup.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * 设备绑定引导
 *
 */
@FragmentScope
public class DeviceGuideModel extends BaseModel implements EmptyContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public DeviceGuideModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
