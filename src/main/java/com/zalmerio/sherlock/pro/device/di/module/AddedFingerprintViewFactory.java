/*
 * Dagger factory for FingerprintContract.View2. get() forwards through the proxy to
 * AddedFingerprintModule.provideAddedFingerprintView, so every call returns the view stored in
 * that module.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddedFingerprintViewFactory implements Factory<FingerprintContract.View2> {
    /**
     * The module is kept for the factory's lifetime. Its view is read on each get() rather than
     * captured at construction.
     */
    private final AddedFingerprintModule module;

    public AddedFingerprintViewFactory(AddedFingerprintModule module) {
        this.module = module;
    }

    @Override
    public FingerprintContract.View2 get() {
        return proxyProvideAddedFingerprintView(module);
    }

    public static FingerprintContract.View2 proxyProvideAddedFingerprintView(AddedFingerprintModule module) {
        return provideAddedFingerprintView(module);
    }

    public static AddedFingerprintViewFactory create(AddedFingerprintModule module) {
        return new AddedFingerprintViewFactory(module);
    }

    public static FingerprintContract.View2 provideAddedFingerprintView(AddedFingerprintModule module) {
        // A null view stored in the module surfaces here as NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.provideAddedFingerprintView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
