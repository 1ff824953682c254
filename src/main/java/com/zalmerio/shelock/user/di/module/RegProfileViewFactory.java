/*
 * Supplies the RegProfileContractView held by RegProfileModule. get() runs through getView(),
 * provideView() and checkView(), which reads module.getView() and refuses a null result. Nothing
 * is cached, so every call asks the module again.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.RegisterProfileContract.RegProfileContractView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegProfileViewFactory implements Factory {
    private final RegProfileModule module;

    public RegProfileViewFactory(RegProfileModule module) {
        this.module = module;
    }

    public RegProfileContractView getView() {
        return provideView(module);
    }

    public static RegProfileContractView provideView(RegProfileModule module) {
        return checkView(module);
    }

    public static RegProfileViewFactory create(RegProfileModule module) {
        return new RegProfileViewFactory(module);
    }

    public static RegProfileContractView checkView(RegProfileModule module) {
        // Must share the module's package to reach the package-private getView. A module holding a
        // null view fails here with NullPointerException.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return getView();
    }
}
