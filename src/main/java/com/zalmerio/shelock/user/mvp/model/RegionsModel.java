/*
 * Receives Gson and Application by field injection, issues no requests, and clears both references
 * in onDestroy after the base teardown.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.RegionsContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Activity-scoped, unlike the fragment-scoped models beside it, so one instance lives per
 * activity-scoped component.
 */
@com.jess.arms.di.scope.ActivityScope
public class RegionsModel extends BaseModel implements RegionsContract.RegionsContractModel {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public RegionsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

}
