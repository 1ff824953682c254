/*
 * Dagger creates it through its @Inject constructor for each fragment scope, giving BaseModel the
 * repository manager, and then injects the Gson and Application fields into the instance.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.PlaceholderContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Backs PlaceholderContract. It makes no requests, and after onDestroy its gson and
 * application fields are null.
 */
@FragmentScope
public class KeyShareAccessTypeTimeModel extends BaseModel implements PlaceholderContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    @Inject
    public KeyShareAccessTypeTimeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base teardown is called before the two fields are set to null.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
