/*
 * Binds LogsCenterModel as MsgListContract.Model, so requests for the contract type receive the
 * concrete model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.MsgListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.LogsCenterModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class LogsCenterModule {

    @Binds
    abstract MsgListContract.Model provideModel(LogsCenterModel model);

}
