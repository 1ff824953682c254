/*
 * Dagger module that binds EmailCaptchaContractModel to EmailCaptchaModel. It is abstract and has
 * only a @Binds method, so it adds no state or construction logic of its own.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.EmailCaptchaContract.EmailCaptchaContractModel;
import com.zalmerio.shelock.user.mvp.model.EmailCaptchaModel;

import dagger.Binds;
import dagger.Module;

@Module //构建EmailCaptchaModel
public abstract class EmailCaptchaModule {

    //构建model，
    @Binds
    abstract EmailCaptchaContractModel bindEmailCaptchaModel(EmailCaptchaModel model);
}
