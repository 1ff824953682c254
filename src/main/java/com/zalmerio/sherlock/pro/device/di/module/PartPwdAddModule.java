/*
 * Binds PartPwdAddModel as PartPwdAddContract.Model, so injecting the contract type yields this
 * concrete model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartPwdAddModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class PartPwdAddModule {

    @Binds
    abstract PartPwdAddContract.Model provideModel(PartPwdAddModel model);
}
