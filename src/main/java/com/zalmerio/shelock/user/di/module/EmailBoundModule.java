/*
 * Dagger module that lets EmailBoundContractModel be injected by delegating to EmailBoundModel.
 * The class is abstract, so it holds no state and is never instantiated itself.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.EmailBoundContract.EmailBoundContractModel;
import com.zalmerio.shelock.user.mvp.model.EmailBoundModel;

import dagger.Binds;
import dagger.Module;

@Module //构建EmailBoundModel
public abstract class EmailBoundModule {

    //构建model，
    @Binds
    abstract EmailBoundContractModel bindEmailBoundModel(EmailBoundModel model);
}
