/*
 * Dagger module that binds EmailLoginBindContractModel to EmailLoginBindModel, so any injection
 * point asking for the contract receives the concrete model that Dagger supplies.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.EmailLoginBindContract.EmailLoginBindContractModel;
import com.zalmerio.shelock.user.mvp.model.EmailLoginBindModel;

import dagger.Binds;
import dagger.Module;

@Module //构建EmailLoginBindModel
public abstract class EmailLoginBindModule {

    //构建model，
    @Binds
    abstract EmailLoginBindContractModel bindEmailLoginBindModel(EmailLoginBindModel model);
}
