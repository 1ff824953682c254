/*
 * Injects a presenter into a SherlockUPermissionFragment for Dagger. The static create factory
 * wraps the provider, and each injectMembers call pulls one presenter and passes it, with the
 * fragment, to SherlockFragmentMembersInjector.injectPresenter, the same step the non-U injector
 * uses.
 */
package com.zalmerio.sherlock.commonsdk.base;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SherlockUPermissionFragmentMembersInjector<P extends com.jess.arms.mvp.IPresenter> implements MembersInjector<SherlockUPermissionFragment<P>> {
    private final Provider<P> presenterProvider;

    public SherlockUPermissionFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends com.jess.arms.mvp.IPresenter> MembersInjector<SherlockUPermissionFragment<P>> create(Provider<P> presenterProvider) {
        return new SherlockUPermissionFragmentMembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(SherlockUPermissionFragment<P> instance) {
        // The provider's scope decides whether repeated injections share one presenter, since
        // get() is called on each one.
        SherlockFragmentMembersInjector.injectPresenter(instance, this.presenterProvider.get());
    }
}
