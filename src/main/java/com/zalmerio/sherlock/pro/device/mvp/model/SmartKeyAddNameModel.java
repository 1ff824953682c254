/*
 * Fragment-scoped model for SDeviceSearchContract that receives its repository manager through the
 * constructor and its Gson and Application through field injection.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceSearchContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class SmartKeyAddNameModel extends BaseModel implements SDeviceSearchContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SmartKeyAddNameModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Runs the base teardown first and then clears both injected references, so the model no
     * longer holds the Application or the Gson once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public void searchSDevice(String deviceId) {

    }
}
