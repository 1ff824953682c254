/*
 * Binds SKeyDetialModel as SmartKeyContract.Model, so consumers injecting the smart key contract
 * receive this model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SKeyDetialModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class SKeyDetailModule {
    @Binds
    abstract SmartKeyContract.Model provideModel(SKeyDetialModel model);
}
