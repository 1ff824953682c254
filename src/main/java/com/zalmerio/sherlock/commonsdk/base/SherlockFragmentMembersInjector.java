/*
 * Dagger members injector for SherlockFragment: create wraps a Provider, injectMembers pulls one
 * presenter per call into mPresenter, and the static injectPresenter assigns whatever value it is
 * given, null included, so it can also be called by hand.
 */
package com.zalmerio.sherlock.commonsdk.base;

import javax.inject.Provider;

public final class SherlockFragmentMembersInjector<P extends com.jess.arms.mvp.IPresenter> implements dagger.MembersInjector<SherlockFragment<P>> {
    private final Provider<P> provider;

    public SherlockFragmentMembersInjector(Provider<P> provider) {
        this.provider = provider;
    }

    public static <P extends com.jess.arms.mvp.IPresenter> dagger.MembersInjector<SherlockFragment<P>> create(Provider<P> provider) {
        return new SherlockFragmentMembersInjector<>(provider);
    }

    @Override
    public void injectMembers(SherlockFragment<P> instance) {
        // Each call injects the value from provider.get() and overwrites any presenter already
        // present.
        injectPresenter(instance, provider.get());
    }

    public static <P extends com.jess.arms.mvp.IPresenter> void injectPresenter(SherlockFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
