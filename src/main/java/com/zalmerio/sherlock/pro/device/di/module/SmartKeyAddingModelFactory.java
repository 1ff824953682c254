/*
 * Supplies SmartKeyAddContract.Model to Dagger. get() pulls a SmartKeyAddingModel from
 * modelProvider and passes it through SmartKeyAddingModule.provideSmartKeyAddingModel, which
 * returns it as the contract type; null is rejected. The static methods allow building the
 * factory, or the binding, without an instance.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SmartKeyAddingModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmartKeyAddingModelFactory implements Factory<SmartKeyAddContract.Model> {
    private final SmartKeyAddingModule module;
    private final Provider<SmartKeyAddingModel> modelProvider;

    public SmartKeyAddingModelFactory(SmartKeyAddingModule module, Provider<SmartKeyAddingModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SmartKeyAddContract.Model get() {
        return proxyProvideSmartKeyAddingModel(module, modelProvider);
    }

    public static SmartKeyAddContract.Model proxyProvideSmartKeyAddingModel(SmartKeyAddingModule module, Provider<SmartKeyAddingModel> modelProvider) {
        // Resolves modelProvider on each call; this class holds no model reference between calls.
        return provideSmartKeyAddingModel(module, modelProvider.get());
    }

    public static SmartKeyAddingModelFactory create(SmartKeyAddingModule module, Provider<SmartKeyAddingModel> modelProvider) {
        return new SmartKeyAddingModelFactory(module, modelProvider);
    }

    public static SmartKeyAddContract.Model provideSmartKeyAddingModel(SmartKeyAddingModule module, SmartKeyAddingModel model) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSmartKeyAddingModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
