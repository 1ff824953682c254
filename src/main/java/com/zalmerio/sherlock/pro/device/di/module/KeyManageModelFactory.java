/*
 * Supplies VisitorListContract.Model to Dagger. get() takes a SherlockKeyManageModel from
 * modelProvider, passes it to SherlockKeyManageModule.provideModel and null-checks what comes
 * back. The static helpers produce the same binding from a module together with either a provider
 * or a ready model.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockKeyManageModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyManageModelFactory implements Factory<VisitorListContract.Model> {
    private final SherlockKeyManageModule module;
    private final Provider<SherlockKeyManageModel> modelProvider;

    public KeyManageModelFactory(SherlockKeyManageModule module, Provider<SherlockKeyManageModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public VisitorListContract.Model get() {
        return proxyProvideKeyManageModel(module, modelProvider);
    }

    public static VisitorListContract.Model proxyProvideKeyManageModel(SherlockKeyManageModule module, Provider<SherlockKeyManageModel> modelProvider) {
        // The provider is resolved on each call, so whether models are reused is decided by
        // modelProvider, not here.
        return provideKeyManageModel(module, modelProvider.get());
    }

    public static KeyManageModelFactory create(SherlockKeyManageModule module, Provider<SherlockKeyManageModel> modelProvider) {
        return new KeyManageModelFactory(module, modelProvider);
    }

    public static VisitorListContract.Model provideKeyManageModel(SherlockKeyManageModule module, SherlockKeyManageModel model) {
        // The module method called is provideModel. A null result throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
