/*
 * Built by Dagger once per fragment scope: the @Inject constructor passes the repository manager
 * up to BaseModel, and member injection sets the Gson and Application fields after construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.BareDeviceContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Backs BareDeviceContract. It makes no requests, and after onDestroy its gson and
 * application fields are null.
 */
@FragmentScope
public class KeyShareAccessTypeTempModel extends BaseModel implements BareDeviceContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public KeyShareAccessTypeTempModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first, then the injected references are dropped.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
