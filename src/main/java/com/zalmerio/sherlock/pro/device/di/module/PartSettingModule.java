/*
 * Binds PartSettingModel as PartsEditContract.Model, so consumers injecting the edit contract
 * receive this concrete model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartSettingModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class PartSettingModule {

    @Binds
    abstract PartsEditContract.Model provideModel(PartSettingModel model);
}
