/*
 * Binds PartRelatedDeviceModel as PartsUnbindContract.Model, unlike PartRelateDeviceModule, which
 * binds PartsBindContract instead.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartsUnbindContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartRelatedDeviceModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class PartRelatedDeviceModule {
    @Binds
    abstract PartsUnbindContract.Model provideModel(PartRelatedDeviceModel model);
}
