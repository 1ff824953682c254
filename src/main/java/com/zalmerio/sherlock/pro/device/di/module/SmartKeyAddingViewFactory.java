/*
 * Dagger factory for SmartKeyAddContract.View2. get() forwards through the proxy to
 * provideSmartKeyAddingView, which reads the view held by SmartKeyAddingModule.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmartKeyAddingViewFactory implements Factory<SmartKeyAddContract.View2> {
    private final SmartKeyAddingModule module;

    public SmartKeyAddingViewFactory(SmartKeyAddingModule module) {
        this.module = module;
    }

    @Override
    public SmartKeyAddContract.View2 get() {
        return proxyProvideSmartKeyAddingView(module);
    }

    public static SmartKeyAddContract.View2 proxyProvideSmartKeyAddingView(SmartKeyAddingModule module) {
        return provideSmartKeyAddingView(module);
    }

    public static SmartKeyAddingViewFactory create(SmartKeyAddingModule module) {
        return new SmartKeyAddingViewFactory(module);
    }

    public static SmartKeyAddContract.View2 provideSmartKeyAddingView(SmartKeyAddingModule module) {
        // Returns the module's view field on each call, so every call gives the same object while
        // that field is unchanged. A null view throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSmartKeyAddingView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
