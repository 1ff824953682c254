/*
 * Binds PartFingerAndPasswordModel as AccessoryContract.Model, so consumers depend only on the
 * contract while injection supplies this model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.AccessoryContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartFingerAndPasswordModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class PartFingerAndPasswordModule {

    @Binds
    abstract AccessoryContract.Model provideModel(PartFingerAndPasswordModel model);
}
