/*
 * Tells Dagger to supply AdDetailModel wherever ShareUrlContract.Model is requested, with no
 * method body or module instance needed.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.ShareUrlContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AdDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AdDetailModule {

    @Binds
    abstract ShareUrlContract.Model provideModel(AdDetailModel model);
}
