/*
 * Dagger module that binds EmailLoginCheckBindStatusContractModel to
 * EmailLoginCheckBindStatusModel, so the contract type is satisfied by the concrete model without
 * a hand-written provider body.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusContractModel;
import com.zalmerio.shelock.user.mvp.model.EmailLoginCheckBindStatusModel;

import dagger.Binds;
import dagger.Module;

@Module //构建EmailLoginCheckBindStatusModel
public abstract class EmailLoginCheckBindStatusModule {

    //构建实例
    @Binds
    abstract EmailLoginCheckBindStatusContractModel bindEmailLoginCheckBindStatusModel(EmailLoginCheckBindStatusModel model);
}
