/*
 * Binds PartTypeModel as BaseContract.Model for any consumer that injects that contract type.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.BaseContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartTypeModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class PartTypeModule {

    @Binds
    abstract BaseContract.Model provideModel(PartTypeModel model);
}
