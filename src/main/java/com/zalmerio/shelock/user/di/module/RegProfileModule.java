/*
 * Dagger module for the registration-profile screen. It hands out the view given at construction
 * and exposes RegProfileModel as the contract model, with both providers marked FragmentScope.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.RegisterProfileContract.RegProfileContractModel;
import com.zalmerio.shelock.user.mvp.account.RegisterProfileContract.RegProfileContractView;
import com.zalmerio.shelock.user.mvp.model.RegProfileModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RegProfileModule {

    /**
     * Stored unchanged. A null view passes construction but makes RegProfileViewFactory throw when
     * the view is requested.
     */
    private RegProfileContractView view;

    public RegProfileModule(RegProfileContractView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    RegProfileContractView getView() {
        return view;
    }

    @FragmentScope
    @Provides
    RegProfileContractModel provideModel(RegProfileModel model) {
        return model;
    }
}
