/*
 * Tells Dagger to supply DeviceNoneModel wherever SimpleDeviceContract.Model is needed; as an
 * abstract @Binds module it has no instance.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.SimpleDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceNoneModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DeviceNoneModule {

    @Binds
    abstract SimpleDeviceContract.Model provideModel(DeviceNoneModel model);
}
