/*
 * Binds PartRelateDeviceSuccessModel as GenericContract.Model, making the concrete model available
 * wherever the contract type is injected.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.GenericContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartRelateDeviceSuccessModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class PartRelateDeviceSuccessModule {

    @Binds
    abstract GenericContract.Model provideModel(PartRelateDeviceSuccessModel model);
}
