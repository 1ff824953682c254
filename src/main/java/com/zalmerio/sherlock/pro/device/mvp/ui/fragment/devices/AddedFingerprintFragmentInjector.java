/*
 * Dagger MembersInjector for AddedFingerprintFragment: it stores a Provider of
 * AddedFingerprintPresenter and, on each injectMembers call, passes the provided presenter to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddedFingerprintPresenter;

import javax.inject.Provider;

public final class AddedFingerprintFragmentInjector implements dagger.MembersInjector<AddedFingerprintFragment> {
    /**
     * Held, not resolved: a presenter is requested from it only inside injectMembers.
     */
    private final Provider<AddedFingerprintPresenter> presenterProvider;

    public AddedFingerprintFragmentInjector(Provider<AddedFingerprintPresenter> addedFingerprintPresenterProvider) {
        this.presenterProvider = addedFingerprintPresenterProvider;
    }

    public static dagger.MembersInjector<AddedFingerprintFragment> create(Provider<AddedFingerprintPresenter> addedFingerprintPresenterProvider) {
        return new AddedFingerprintFragmentInjector(addedFingerprintPresenterProvider);
    }

    @Override
    public void injectMembers(AddedFingerprintFragment instance) {
        // Calling this twice on one fragment asks the provider twice and hands a second presenter
        // to injectPresenter.
        SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
