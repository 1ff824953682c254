/*
 * Dagger module that maps the EmailBindStatusContractModel interface onto EmailBindStatusModel, so
 * Dagger resolves the contract by supplying the concrete model in its place.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.EmailBindStatusContract.EmailBindStatusContractModel;
import com.zalmerio.shelock.user.mvp.model.EmailBindStatusModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class EmailBindStatusModule {
    @Binds
    abstract EmailBindStatusContractModel bindEmailBindStatusModel(EmailBindStatusModel model);
}
