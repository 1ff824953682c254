/*
 * Backs PartPwdAddContract.Model and has no request methods. Dagger makes one instance per
 * fragment scope from the repository manager and injects the Gson and Application fields after
 * construction, and onDestroy sets both to null after the base teardown.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class PartPwdAddModel extends BaseModel implements PartPwdAddContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;


    @Inject
    public PartPwdAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
