/*
 * Model behind the scan contract that makes no requests itself: Dagger constructs it in a fragment
 * scope with the repository manager and injects Gson and Application, and onDestroy nulls those
 * two fields after the base teardown.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.ScanContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class ScanQrCodeModel extends BaseModel implements ScanContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ScanQrCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
