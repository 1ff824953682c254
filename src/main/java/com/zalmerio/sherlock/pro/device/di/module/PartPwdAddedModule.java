/*
 * Binds PartPwdAddedModel as PartPwdAddedContract.Model; the injection graph must still be able to
 * build PartPwdAddedModel itself.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddedContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartPwdAddedModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class PartPwdAddedModule {

    @Binds
    abstract PartPwdAddedContract.Model provideModel(PartPwdAddedModel model);
}
