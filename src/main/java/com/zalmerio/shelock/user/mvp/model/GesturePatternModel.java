/*
 * Carries no request methods. It only receives Gson and Application by field injection after
 * construction, and clears both in onDestroy after the base teardown.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.GesturePatternContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Fragment-scoped, so a scoped component shares one instance.
 */
@com.jess.arms.di.scope.FragmentScope
public class GesturePatternModel extends BaseModel implements GesturePatternContract.GesturePatternContractModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public GesturePatternModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }
}
