/*
 * Dagger module that binds the CaptchaContractModel interface to CaptchaModel, so a request for
 * the contract is served by the concrete model.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.CaptchaContract.CaptchaContractModel;
import com.zalmerio.shelock.user.mvp.model.CaptchaModel;

import dagger.Binds;
import dagger.Module;

@Module //构建CaptchaModel
public abstract class CaptchaModule {

    //构建model，
    @Binds
    abstract CaptchaContractModel bindCaptchaModel(CaptchaModel model);
}
