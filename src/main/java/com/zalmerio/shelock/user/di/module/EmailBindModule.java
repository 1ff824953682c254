/*
 * Dagger module that binds EmailBindContractModel to EmailBindModel, so injecting the contract
 * type yields the EmailBindModel that Dagger supplies.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.EmailBindContract.EmailBindContractModel;
import com.zalmerio.shelock.user.mvp.model.EmailBindModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class EmailBindModule {
    @Binds
    abstract EmailBindContractModel bindEmailBindModel(EmailBindModel model);
}
