/*
 * Dagger module for the regions activity. It returns the RegionsView given at construction and
 * exposes RegionsModel as the contract model, with both providers in ActivityScope.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.RegionsContract.RegionsContractModel;
import com.zalmerio.shelock.user.mvp.account.RegionsContract.RegionsView;
import com.zalmerio.shelock.user.mvp.model.RegionsModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

//构建RegionsModel
@Module
public class RegionsModule {

    /**
     * Held exactly as passed. A null view only fails later, in RegionsViewFactory's null check.
     */
    private RegionsView view;

    public RegionsModule(RegionsView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RegionsView getView() {
        return view;
    }

    @ActivityScope
    @Provides
    RegionsContractModel provideModel(RegionsModel model) {
        return model;
    }
}
