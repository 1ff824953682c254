/*
 * Dagger factory that supplies FingerprintAddContract.View2 from an AddFingerprintModule. It reads
 * the view through the module's getView() on every get() and caches nothing itself.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeViewFactory implements Factory<FingerprintAddContract.View2> {
    private final AddFingerprintModule module;

    public HomeViewFactory(AddFingerprintModule module) {
        this.module = module;
    }

    @Override
    public FingerprintAddContract.View2 get() {
        return proxyProvideHomeView(module);
    }

    public static FingerprintAddContract.View2 proxyProvideHomeView(AddFingerprintModule module) {
        return provideHomeView(module);
    }

    public static HomeViewFactory create(AddFingerprintModule module) {
        return new HomeViewFactory(module);
    }

    public static FingerprintAddContract.View2 provideHomeView(AddFingerprintModule module) {
        // This calls the module's getView() rather than a provide method. A null result throws
        // NullPointerException with this message instead of being injected.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
