/*
 * Dagger module that binds MineContractModel to MineModel, so injecting the contract interface
 * yields the MineModel that Dagger supplies.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.MineContract.MineContractModel;
import com.zalmerio.shelock.user.mvp.model.MineModel;

import dagger.Binds;
import dagger.Module;

@Module //构建MineModel
public abstract class MineModule {

    //构建MineModel
    @Binds
    abstract MineContractModel bindMineModel(MineModel model);
}
