/*
 * Gives Dagger a null-checked SDeviceSearchContract.Model. The module call only changes the
 * declared type, since SmartKeyAddNameModule returns the model unchanged. The static create() and
 * provide methods let callers build the factory, or produce the value, without going through an
 * instance.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceSearchContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SmartKeyAddNameModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds SDeviceSearchContract.Model. Every get() pulls a SmartKeyAddNameModel from
 * modelProvider and then routes it through the module.
 */
public final class SmartKeyAddNameModelFactory implements Factory<SDeviceSearchContract.Model> {
    /**
     * Kept for the factory's lifetime and consulted again on each get().
     */
    private final SmartKeyAddNameModule module;
    private final Provider<SmartKeyAddNameModel> modelProvider;

    public SmartKeyAddNameModelFactory(SmartKeyAddNameModule module, Provider<SmartKeyAddNameModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SDeviceSearchContract.Model get() {
        return proxyProvideSmartKeyAddNameModel(module, modelProvider);
    }

    public static SDeviceSearchContract.Model proxyProvideSmartKeyAddNameModel(SmartKeyAddNameModule module, Provider<SmartKeyAddNameModel> modelProvider) {
        // No model is cached. Two get() calls yield two provider results, which are the same
        // object only if modelProvider returns the same object.
        return provideSmartKeyAddNameModel(module, modelProvider.get());
    }

    public static SmartKeyAddNameModelFactory create(SmartKeyAddNameModule module, Provider<SmartKeyAddNameModel> modelProvider) {
        return new SmartKeyAddNameModelFactory(module, modelProvider);
    }

    public static SDeviceSearchContract.Model provideSmartKeyAddNameModel(SmartKeyAddNameModule module, SmartKeyAddNameModel model) {
        // A null result from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSmartKeyAddNameModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
