/*
 * Dagger members injector that gives a SherlockPermissionDrawerFragment its presenter: each
 * injectMembers call asks the Provider for a presenter and passes it with the fragment to
 * SherlockFragmentMembersInjector.injectPresenter. The static create method only wraps the
 * constructor so generated code can build it.
 */
package com.zalmerio.sherlock.pro.device.mvp.base;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 依赖注入类
 *
 */

public final class PermissionDrawerFragmentInjector<P extends IPresenter> implements MembersInjector<SherlockPermissionDrawerFragment<P>> {
    private final Provider<P> provider;

    public PermissionDrawerFragmentInjector(Provider<P> provider) {
        this.provider  = provider;
    }

    public static <P extends IPresenter> MembersInjector<SherlockPermissionDrawerFragment<P>> create(Provider<P> provider) {
        return new PermissionDrawerFragmentInjector<P>(provider);
    }

    @Override
    public void injectMembers(SherlockPermissionDrawerFragment<P> instance) {
        // Provider.get() runs on every injection, so whether fragments share a presenter depends
        // on the provider's scope.
        SherlockFragmentMembersInjector.injectPresenter(instance, this.provider.get());
    }
}
