/*
 * Binds PartsFingerAddedModel as AddAccessoryContract.Model, so consumers injecting that contract
 * receive this concrete model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.AddAccessoryContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartsFingerAddedModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class PartsFingerAddedModule {
    @Binds
    abstract AddAccessoryContract.Model provideModel(PartsFingerAddedModel model);
}
