/*
 * Dagger module that binds PwdCheckContractModel to PwdCheckModel, so injecting the contract
 * interface yields the PwdCheckModel that Dagger supplies.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.PwdCheckContract.PwdCheckContractModel;
import com.zalmerio.shelock.user.mvp.model.PwdCheckModel;

import dagger.Binds;
import dagger.Module;

@Module //构建PwdCheckModel
public abstract class PwdCheckModule {

    //构建model，
    @Binds
    abstract PwdCheckContractModel bindPwdCheckModel(PwdCheckModel model);
}
