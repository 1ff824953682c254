/*
 * Injects a presenter into a SherlockPermissionFragment for Dagger. The provider is stored at
 * construction and create is the static factory. Each injectMembers call takes one presenter from
 * the provider and hands it, with the fragment, to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.commonsdk.base;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SherlockPermissionFragmentMembersInjector<P extends com.jess.arms.mvp.IPresenter> implements MembersInjector<SherlockPermissionFragment<P>> {
    private final Provider<P> presenterProvider;

    public SherlockPermissionFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends com.jess.arms.mvp.IPresenter> MembersInjector<SherlockPermissionFragment<P>> create(Provider<P> presenterProvider) {
        return new SherlockPermissionFragmentMembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(SherlockPermissionFragment<P> instance) {
        // get() runs once per injection, so the provider's scope decides whether the fragment
        // receives a new or a shared presenter.
        SherlockFragmentMembersInjector.injectPresenter(instance, this.presenterProvider.get());
    }
}
