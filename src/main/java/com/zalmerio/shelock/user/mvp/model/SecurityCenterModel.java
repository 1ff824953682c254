/*
 * Makes no network calls. Gson and Application are field-injected after construction, and
 * onDestroy nulls both once the base teardown is done.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.SecurityCenterContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Fragment-scoped, so a scoped component keeps a single instance.
 */
@com.jess.arms.di.scope.FragmentScope
public class SecurityCenterModel extends BaseModel implements SecurityCenterContract.SecurityCenterContractModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SecurityCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }
}
