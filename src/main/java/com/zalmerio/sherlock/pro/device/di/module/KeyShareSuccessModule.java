/*
 * Binds KeyShareSuccessModel as EmptyDeviceContract.Model, so injecting the contract type yields
 * the concrete model without a hand-written provider method.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareSuccessModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class KeyShareSuccessModule {

    @Binds
    abstract EmptyDeviceContract.Model provideModel(KeyShareSuccessModel model);
}
