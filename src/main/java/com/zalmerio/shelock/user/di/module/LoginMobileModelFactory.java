/*
 * Supplies LoginMobileContractModel through LoginMobileModule. get() delegates to getModel(),
 * which asks modelProvider for a LoginMobileModel, passes it through the module's provideModel,
 * and rejects a null result. The static provideModel and checkModel run the same path without a
 * factory instance, and create() builds a factory from a module and a provider. Nothing is cached
 * here, so every get() call goes back to modelProvider.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.LoginMobileContract.LoginMobileContractModel;
import com.zalmerio.shelock.user.mvp.model.LoginMobileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginMobileModelFactory implements Factory {
    private final LoginMobileModule module;

    private final Provider<LoginMobileModel> modelProvider;

    public LoginMobileModelFactory(LoginMobileModule module,
                                   Provider<LoginMobileModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public LoginMobileContractModel getModel() {
        return provideModel(module, modelProvider);
    }

    public static LoginMobileContractModel provideModel(LoginMobileModule module,
                                                        Provider<LoginMobileModel> modelProvider) {
        // The provider is consulted at this point on each call, so whatever scoping or reuse
        // applies comes from modelProvider, not from this class.
        return checkModel(module, modelProvider.get());
    }

    public static LoginMobileModelFactory create(LoginMobileModule module,
                                                 Provider<LoginMobileModel> modelProvider) {
        return new LoginMobileModelFactory(module, modelProvider);
    }

    public static LoginMobileContractModel checkModel(LoginMobileModule module,
                                                      LoginMobileModel model) {
        // This class sits in the module's package because LoginMobileModule.provideModel is
        // package-private. A null return throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return getModel();
    }
}
