/*
 * Dagger factory that reads the view held by AddPwdModule. get() goes through the proxy to
 * provideAddPwdView, which asks the module for its view and rejects null.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddPwdViewFactory implements Factory<PasswordContract.View2> {
    private final AddPwdModule module;

    public AddPwdViewFactory(AddPwdModule module) {
        this.module = module;
    }

    @Override
    public PasswordContract.View2 get() {
        return proxyProvideAddPwdView(module);
    }

    public static PasswordContract.View2 proxyProvideAddPwdView(AddPwdModule module) {
        return provideAddPwdView(module);
    }

    public static AddPwdViewFactory create(AddPwdModule module) {
        return new AddPwdViewFactory(module);
    }

    public static PasswordContract.View2 provideAddPwdView(AddPwdModule module) {
        // Returns the same view object on every call while the module field is unchanged, since
        // the module just hands back that field. A null field raises NullPointerException here.
        return Preconditions.checkNotNull(module.provideAddPwdView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
