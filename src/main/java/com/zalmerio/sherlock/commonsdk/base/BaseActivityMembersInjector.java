/*
 * Dagger members injector that fills the presenter field of a BaseActivity: create wraps a
 * Provider, injectMembers asks it for one presenter per call, and the static injectPresenter
 * assigns whatever value it is given, null included.
 */
package com.zalmerio.sherlock.commonsdk.base;

import javax.inject.Provider;

public final class BaseActivityMembersInjector<P extends com.jess.arms.mvp.IPresenter> implements dagger.MembersInjector<BaseActivity<P>> {
    private final Provider<P> provider;

    public BaseActivityMembersInjector(Provider<P> provider) {
        this.provider = provider;
    }

    public static <P extends com.jess.arms.mvp.IPresenter> dagger.MembersInjector<BaseActivity<P>> create(Provider<P> provider) {
        return new BaseActivityMembersInjector<>(provider);
    }

    @Override
    public void injectMembers(BaseActivity<P> instance) {
        // Each call injects the value from provider.get() and replaces any presenter already set.
        injectPresenter(instance, provider.get());
    }

    public static <P extends com.jess.arms.mvp.IPresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
