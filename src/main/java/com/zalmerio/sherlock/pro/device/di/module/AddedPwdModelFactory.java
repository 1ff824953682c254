/*
 * Supplies CryptogramContract.Model to Dagger. On each get() it takes an AddedPwdModel from
 * modelProvider and passes it through AddedPwdModule's provider method, which returns it unchanged
 * as the contract type. A null result is rejected.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddedPwdModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddedPwdModelFactory implements Factory<CryptogramContract.Model> {
    private final AddedPwdModule module;
    private final Provider<AddedPwdModel> modelProvider;

    public AddedPwdModelFactory(AddedPwdModule module, Provider<AddedPwdModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public CryptogramContract.Model get() {
        return proxyProvideAddedPwdModel(module, modelProvider);
    }

    /**
     * Used by get(). Because the provider is resolved inside this call, no model is obtained until
     * get() runs, and a new provider result is requested each time.
     */
    public static CryptogramContract.Model proxyProvideAddedPwdModel(AddedPwdModule module, Provider<AddedPwdModel> modelProvider) {
        return provideAddedPwdModel(module, modelProvider.get());
    }

    public static AddedPwdModelFactory create(AddedPwdModule module, Provider<AddedPwdModel> modelProvider) {
        return new AddedPwdModelFactory(module, modelProvider);
    }

    public static CryptogramContract.Model provideAddedPwdModel(AddedPwdModule module, AddedPwdModel model) {
        // Null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAddedPwdModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
