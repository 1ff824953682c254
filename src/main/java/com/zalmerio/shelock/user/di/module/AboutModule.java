/*
 * Dagger module that binds AboutContractModel to AboutModel, so anything injecting the contract
 * receives the AboutModel that Dagger supplies.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.AboutContract.AboutContractModel;
import com.zalmerio.shelock.user.mvp.model.AboutModel;

import dagger.Binds;
import dagger.Module;

@Module //构建AboutModel
public abstract class AboutModule {

    //构建model，
    @Binds
    abstract AboutContractModel bindAboutModel(AboutModel model);
}
