/*
 * Binds SherlockDrawerModel as DeviceListContract.Model, so anything injecting the device list
 * contract receives this concrete model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockDrawerModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class SherlockDrawerModule {


    @Binds
    abstract DeviceListContract.Model provideModel(SherlockDrawerModel model);
}
