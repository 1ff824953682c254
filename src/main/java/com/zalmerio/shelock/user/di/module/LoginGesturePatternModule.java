/*
 * Dagger module that binds LoginGesturePatternContractModel to LoginGesturePatternModel, so any
 * class injecting the contract interface receives the concrete model that Dagger supplies.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.LoginGesturePatternContract.LoginGesturePatternContractModel;
import com.zalmerio.shelock.user.mvp.model.LoginGesturePatternModel;

import dagger.Binds;
import dagger.Module;

@Module //构建LoginGesturePatternModel
public abstract class LoginGesturePatternModule {

    //构建model，
    @Binds
    abstract LoginGesturePatternContractModel bindLoginGesturePatternModel(LoginGesturePatternModel model);
}
