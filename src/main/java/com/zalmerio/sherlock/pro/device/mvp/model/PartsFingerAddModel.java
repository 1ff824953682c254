/*
 * Holds no requests; it gives Dagger a FingerprintEnrollContract.Model to inject, passes the
 * repository manager to the base class and releases its injected Gson and Application references
 * in onDestroy.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintEnrollContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class PartsFingerAddModel extends BaseModel implements FingerprintEnrollContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PartsFingerAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
