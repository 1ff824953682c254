/*
 * Model for a BaseContract screen with no network methods: Dagger builds it through the injected
 * constructor in a fragment scope and fills the Gson and Application fields, and onDestroy clears
 * those fields after the base teardown.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.BaseContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class PartTypeModel extends BaseModel implements BaseContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PartTypeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
