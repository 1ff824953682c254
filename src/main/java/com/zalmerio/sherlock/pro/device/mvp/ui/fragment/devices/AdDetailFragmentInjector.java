/*
 * Supplies an AdDetailFragment with its presenter: the Provider given at creation is read on each
 * injectMembers call, and the result goes to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AdDetailPresenter;

import javax.inject.Provider;

public final class AdDetailFragmentInjector implements dagger.MembersInjector<AdDetailFragment> {
    private final Provider<AdDetailPresenter> presenterProvider;

    public AdDetailFragmentInjector(Provider<AdDetailPresenter> adDetailPresenterProvider) {
        this.presenterProvider = adDetailPresenterProvider;
    }

    public static dagger.MembersInjector<AdDetailFragment> create(Provider<AdDetailPresenter> adDetailPresenterProvider) {
        return new AdDetailFragmentInjector(adDetailPresenterProvider);
    }

    @Override
    public void injectMembers(AdDetailFragment instance) {
        // A presenter is fetched from the provider on every call; whether it is a fresh instance
        // depends on how the provider is bound.
        SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
