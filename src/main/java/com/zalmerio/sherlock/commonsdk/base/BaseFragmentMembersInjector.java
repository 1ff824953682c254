/*
 * Dagger members injector that fills mPresenter on a BaseFragment: create wraps a Provider,
 * injectMembers pulls one presenter per call, and the static injectPresenter assigns whatever
 * value it is given, null included.
 */
package com.zalmerio.sherlock.commonsdk.base;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector<P extends com.jess.arms.mvp.IPresenter> implements dagger.MembersInjector<BaseFragment<P>> {
    private final Provider<P> provider;

    public BaseFragmentMembersInjector(Provider<P> provider) {
        this.provider = provider;
    }

    public static <P extends com.jess.arms.mvp.IPresenter> dagger.MembersInjector<BaseFragment<P>> create(Provider<P> provider) {
        return new BaseFragmentMembersInjector<>(provider);
    }

    @Override
    public void injectMembers(BaseFragment<P> instance) {
        // Each call injects the value from provider.get() and replaces any presenter already set.
        injectPresenter(instance, provider.get());
    }

    public static <P extends com.jess.arms.mvp.IPresenter> void injectPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
