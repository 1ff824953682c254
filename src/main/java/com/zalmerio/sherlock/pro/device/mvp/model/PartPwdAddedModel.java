/*
 * Serves PartPwdAddedContract.Model and declares no requests. The @Inject constructor hands the
 * repository manager to BaseModel, Dagger fills Gson and Application by member injection, and
 * onDestroy clears them once the base class has been destroyed.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddedContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class PartPwdAddedModel extends BaseModel implements PartPwdAddedContract.Model {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;



    @Inject
    public PartPwdAddedModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
