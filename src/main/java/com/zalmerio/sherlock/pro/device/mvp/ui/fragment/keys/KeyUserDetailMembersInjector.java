/*
 * Gives each KeyUserDetailFragment a KeyUserDetailPresenter. The injector stores a Provider, and
 * injectMembers obtains a presenter from it and passes it with the fragment to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyUserDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyUserDetailMembersInjector implements MembersInjector<KeyUserDetailFragment> {
  private final Provider<KeyUserDetailPresenter> presenterProvider;

  public KeyUserDetailMembersInjector(Provider<KeyUserDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KeyUserDetailFragment> create(Provider<KeyUserDetailPresenter> presenterProvider) {
    return new KeyUserDetailMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KeyUserDetailFragment instance) {
    // The presenter is fetched at injection time, so the provider's binding scope decides whether
    // fragments share it.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
