/*
 * Dagger module that binds PasswordSetContractModel to PasswordSetModel, so a request for the
 * contract is answered with the concrete model.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.PasswordSetContract.PasswordSetContractModel;
import com.zalmerio.shelock.user.mvp.model.PasswordSetModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PasswordSetModule {
    @Binds
    abstract PasswordSetContractModel bindPasswordSetModel(PasswordSetModel model);
}
