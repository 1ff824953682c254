/*
 * Injects the presenter into an AddPwdFragment: create or the constructor keeps the provider, and
 * each injectMembers call asks it for an AddPwdPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddPwdPresenter;

import javax.inject.Provider;

public final class AddPwdFragmentInjector implements dagger.MembersInjector<AddPwdFragment> {
    private final Provider<AddPwdPresenter> presenterProvider;

    public AddPwdFragmentInjector(Provider<AddPwdPresenter> addPwdPresenterProvider) {
        this.presenterProvider = addPwdPresenterProvider;
    }

    public static dagger.MembersInjector<AddPwdFragment> create(Provider<AddPwdPresenter> addPwdPresenterProvider) {
        return new AddPwdFragmentInjector(addPwdPresenterProvider);
    }

    @Override
    public void injectMembers(AddPwdFragment instance) {
        // The fragment must already exist; this call fills in its presenter rather than
        // constructing anything.
        SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
