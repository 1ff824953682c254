/*
 * Model for a GenericContract screen that declares no requests of its own; it only receives the
 * repository manager, Gson and Application through Dagger and releases the two injected fields in
 * onDestroy.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.GenericContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class PartRelateDeviceSuccessModel extends BaseModel implements GenericContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PartRelateDeviceSuccessModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
