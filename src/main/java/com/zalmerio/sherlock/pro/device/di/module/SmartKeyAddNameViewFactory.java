/*
 * Dagger factory for SDeviceSearchContract.View2. get() forwards through
 * proxyProvideSmartKeyAddNameView to provideSmartKeyAddNameView, which reads the view stored in
 * SmartKeyAddNameModule.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceSearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmartKeyAddNameViewFactory implements Factory<SDeviceSearchContract.View2> {
    private final SmartKeyAddNameModule module;

    public SmartKeyAddNameViewFactory(SmartKeyAddNameModule module) {
        this.module = module;
    }

    @Override
    public SDeviceSearchContract.View2 get() {
        return proxyProvideSmartKeyAddNameView(module);
    }

    public static SDeviceSearchContract.View2 proxyProvideSmartKeyAddNameView(SmartKeyAddNameModule module) {
        return provideSmartKeyAddNameView(module);
    }

    public static SmartKeyAddNameViewFactory create(SmartKeyAddNameModule module) {
        return new SmartKeyAddNameViewFactory(module);
    }

    public static SDeviceSearchContract.View2 provideSmartKeyAddNameView(SmartKeyAddNameModule module) {
        // Each call returns the module's current view field. If that field is null, this throws
        // NullPointerException with this message rather than injecting null.
        return Preconditions.checkNotNull(module.provideSmartKeyAddNameView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
