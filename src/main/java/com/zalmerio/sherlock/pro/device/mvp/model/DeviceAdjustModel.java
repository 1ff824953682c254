/*
 * Fragment-scoped model for device adjusting that implements CheckDialogContract.Model without
 * request methods; Dagger builds it with the repository manager and injects Gson and Application,
 * which onDestroy clears after base cleanup.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * 设备调试
 *
 */
@FragmentScope
public class DeviceAdjustModel extends BaseModel implements CheckDialogContract.Model {

    @Inject
    Gson gson;

    @Inject
    Application application;

    @Inject
    public DeviceAdjustModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
