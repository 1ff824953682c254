/*
 * Binds SLockListModel as SDeviceListContract.Model for consumers that inject the device list
 * contract.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SLockListModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class SLockListModule {
    @Binds
    abstract SDeviceListContract.Model provideModel(SLockListModel model);
}
