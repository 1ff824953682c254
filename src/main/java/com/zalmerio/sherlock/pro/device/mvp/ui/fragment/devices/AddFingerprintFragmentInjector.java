/*
 * Puts an AddFingerprintPresenter into an AddFingerprintFragment that already exists, through
 * dagger's MembersInjector contract and SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddFingerprintPresenter;

import javax.inject.Provider;

public final class AddFingerprintFragmentInjector implements dagger.MembersInjector<AddFingerprintFragment> {
    private final Provider<AddFingerprintPresenter> presenterProvider;

    public AddFingerprintFragmentInjector(Provider<AddFingerprintPresenter> addFingerprintPresenterProvider) {
        this.presenterProvider = addFingerprintPresenterProvider;
    }

    /**
     * Static factory for the injector; it only wraps the given provider, so nothing is resolved
     * until injectMembers runs.
     */
    public static dagger.MembersInjector<AddFingerprintFragment> create(Provider<AddFingerprintPresenter> addFingerprintPresenterProvider) {
        return new AddFingerprintFragmentInjector(addFingerprintPresenterProvider);
    }

    @Override
    public void injectMembers(AddFingerprintFragment instance) {
        // The provider is queried here, at injection time, not when the injector is built.
        SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
