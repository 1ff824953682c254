/*
 * Dagger factory for CryptogramContract.View2. get() forwards through the proxy to
 * provideAddedPwdView, which reads the view from AddedPwdModule.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddedPwdViewFactory implements Factory<CryptogramContract.View2> {
    private final AddedPwdModule module;

    public AddedPwdViewFactory(AddedPwdModule module) {
        this.module = module;
    }

    @Override
    public CryptogramContract.View2 get() {
        return proxyProvideAddedPwdView(module);
    }

    public static CryptogramContract.View2 proxyProvideAddedPwdView(AddedPwdModule module) {
        return provideAddedPwdView(module);
    }

    public static AddedPwdViewFactory create(AddedPwdModule module) {
        return new AddedPwdViewFactory(module);
    }

    public static CryptogramContract.View2 provideAddedPwdView(AddedPwdModule module) {
        // Returns the module's stored view on each call. If that view is null, it throws
        // NullPointerException with this message instead of letting null be injected.
        return Preconditions.checkNotNull(module.provideAddedPwdView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
