/*
 * Dagger factory for VisitorListContract.View2, read from SherlockKeyManageModule through its
 * getView() each time get() runs.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyManageViewFactory2 implements Factory<VisitorListContract.View2> {
    private final SherlockKeyManageModule module;

    public KeyManageViewFactory2(SherlockKeyManageModule module) {
        this.module = module;
    }

    @Override
    public VisitorListContract.View2 get() {
        return proxyProvideKeyManageView(module);
    }

    public static VisitorListContract.View2 proxyProvideKeyManageView(SherlockKeyManageModule module) {
        return provideKeyManageView(module);
    }

    public static KeyManageViewFactory2 create(SherlockKeyManageModule module) {
        return new KeyManageViewFactory2(module);
    }

    public static VisitorListContract.View2 provideKeyManageView(SherlockKeyManageModule module) {
        // Returns whatever getView() gives, and nothing is cached in the factory. A null result is
        // rejected with a NullPointerException that carries this message.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
