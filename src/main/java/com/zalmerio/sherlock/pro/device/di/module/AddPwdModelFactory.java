/*
 * Supplies the PasswordContract.Model binding declared by AddPwdModule to Dagger. Each get() asks
 * modelProvider for an AddPwdModel and hands it to the module, which returns it unchanged as the
 * contract type. The result is then null-checked before Dagger receives it.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddPwdModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddPwdModelFactory implements Factory<PasswordContract.Model> {
    private final AddPwdModule module;
    private final Provider<AddPwdModel> modelProvider;

    public AddPwdModelFactory(AddPwdModule module, Provider<AddPwdModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public PasswordContract.Model get() {
        return proxyProvideAddPwdModel(module, modelProvider);
    }

    /**
     * The provider is resolved inside this call, so each call yields whatever modelProvider
     * returns at that moment. This factory caches no instance.
     */
    public static PasswordContract.Model proxyProvideAddPwdModel(AddPwdModule module, Provider<AddPwdModel> modelProvider) {
        return provideAddPwdModel(module, modelProvider.get());
    }

    public static AddPwdModelFactory create(AddPwdModule module, Provider<AddPwdModel> modelProvider) {
        return new AddPwdModelFactory(module, modelProvider);
    }

    public static PasswordContract.Model provideAddPwdModel(AddPwdModule module, AddPwdModel model) {
        // A null from the module becomes a NullPointerException carrying this message rather than
        // a null binding.
        return Preconditions.checkNotNull(module.provideAddPwdModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
