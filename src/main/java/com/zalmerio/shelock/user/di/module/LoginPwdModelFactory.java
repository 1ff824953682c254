/*
 * Supplies LoginPwdContractModel through LoginPwdModule. get() goes to getModel(), which fetches a
 * LoginPwdModel from modelProvider, hands it to the module's provideModel, and rejects a null
 * result. The static provideModel and checkModel allow the same path without an instance, and
 * create() builds a factory. Each get() call asks modelProvider again, because nothing is stored.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.LoginPwdContract.LoginPwdContractModel;
import com.zalmerio.shelock.user.mvp.model.LoginPwdModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPwdModelFactory implements Factory {
    private final LoginPwdModule module;

    private final Provider<LoginPwdModel> modelProvider;

    public LoginPwdModelFactory(LoginPwdModule module, Provider<LoginPwdModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public LoginPwdContractModel getModel() {
        return provideModel(module, modelProvider);
    }

    public static LoginPwdContractModel provideModel(LoginPwdModule module,
                                                     Provider<LoginPwdModel> modelProvider) {
        return checkModel(module, modelProvider.get());
    }

    public static LoginPwdModelFactory create(LoginPwdModule module,
                                              Provider<LoginPwdModel> modelProvider) {
        return new LoginPwdModelFactory(module, modelProvider);
    }

    public static LoginPwdContractModel checkModel(LoginPwdModule module, LoginPwdModel model) {
        // This must share a package with LoginPwdModule, since provideModel there is
        // package-private. A null from it throws NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return getModel();
    }
}
