/*
 * Dagger module that binds GesturePatternContractModel to GesturePatternModel, so injecting the
 * contract type yields the GesturePatternModel that Dagger supplies.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.GesturePatternContract.GesturePatternContractModel;
import com.zalmerio.shelock.user.mvp.model.GesturePatternModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GesturePatternModule {
    @Binds
    abstract GesturePatternContractModel bindGesturePatternModel(GesturePatternModel model);
}
