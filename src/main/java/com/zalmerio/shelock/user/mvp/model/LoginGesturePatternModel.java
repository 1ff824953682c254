/*
 * Issues no requests. Gson and Application are field-injected once the constructor has run, and
 * onDestroy nulls both after the base teardown.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.LoginGesturePatternContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Fragment-scoped: one instance per scoped component.
 */
@com.jess.arms.di.scope.FragmentScope
public class LoginGesturePatternModel extends BaseModel implements LoginGesturePatternContract.LoginGesturePatternContractModel {


    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public LoginGesturePatternModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }
}
