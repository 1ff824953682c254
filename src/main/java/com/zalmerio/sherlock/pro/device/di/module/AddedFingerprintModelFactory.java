/*
 * Provides the FingerprintContract.Model binding. get() fetches an AddedFingerprintModel from
 * modelProvider, AddedFingerprintModule returns it as the contract type, and the result is
 * null-checked before Dagger sees it. create() is the static entry point for building the factory
 * from a module and a provider.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddedFingerprintModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddedFingerprintModelFactory implements Factory<FingerprintContract.Model> {
    private final AddedFingerprintModule module;
    private final Provider<AddedFingerprintModel> modelProvider;

    public AddedFingerprintModelFactory(AddedFingerprintModule module, Provider<AddedFingerprintModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public FingerprintContract.Model get() {
        return proxyProvideAddedFingerprintModel(module, modelProvider);
    }

    /**
     * modelProvider.get() runs on every call, so how many model instances exist depends on that
     * provider, not on this class.
     */
    public static FingerprintContract.Model proxyProvideAddedFingerprintModel(AddedFingerprintModule module, Provider<AddedFingerprintModel> modelProvider) {
        return provideAddedFingerprintModel(module, modelProvider.get());
    }

    public static AddedFingerprintModelFactory create(AddedFingerprintModule module, Provider<AddedFingerprintModel> modelProvider) {
        return new AddedFingerprintModelFactory(module, modelProvider);
    }

    public static FingerprintContract.Model provideAddedFingerprintModel(AddedFingerprintModule module, AddedFingerprintModel model) {
        // Fails fast with NullPointerException if the module returns null.
        return Preconditions.checkNotNull(module.provideAddedFingerprintModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
