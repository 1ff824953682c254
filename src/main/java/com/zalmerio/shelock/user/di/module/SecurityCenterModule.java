/*
 * Dagger module that binds SecurityCenterContractModel to SecurityCenterModel, so injecting the
 * contract interface yields the SecurityCenterModel that Dagger supplies.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.SecurityCenterContract.SecurityCenterContractModel;
import com.zalmerio.shelock.user.mvp.model.SecurityCenterModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SecurityCenterModule {
    @Binds
    abstract SecurityCenterContractModel bindSecurityCenterModel(SecurityCenterModel model);
}
