/*
 * Binds PartsListModel as PartsListContract.Model, so injecting the contract type yields this
 * concrete model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartsListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartsListModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class PartsListModule {

    @Binds
    abstract PartsListContract.Model provideModel(PartsListModel model);
}
