/*
 * Binds PartRelateDeviceModel as PartsBindContract.Model, so anything asking for that contract
 * receives this concrete model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartsBindContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartRelateDeviceModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class PartRelateDeviceModule {
    @Binds
    abstract PartsBindContract.Model provideModel(PartRelateDeviceModel model);
}
