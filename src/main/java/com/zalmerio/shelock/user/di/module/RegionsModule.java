package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.RegionsContract.RegionsContractModel;
import com.zalmerio.shelock.user.mvp.account.RegionsContract.RegionsView;
import com.zalmerio.shelock.user.mvp.model.RegionsModel;
import com.jess.arms.a.c.a_2;

import dagger.Module;
import dagger.Provides;

//构建RegionsModel
@Module
public class RegionsModule {

    /**
     * Set once in the constructor and returned unchanged by getView for this module's lifetime.
     */
    private RegionsView view;

    public RegionsModule(RegionsView view) {
        this.view = view;
    }

    @a_2
    @Provides
    RegionsView getView() {
        return view;
    }

    @a_2
    @Provides
    RegionsContractModel provideModel(RegionsModel model) {
        return model;
    }
}
