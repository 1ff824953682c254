/*
 * Supplies a KeyManageDisableUserFragment with its presenter. The injector holds a Provider for
 * KeyManageDisableUserPresenter. When Dagger injects a fragment, it takes one presenter from that
 * Provider and passes it to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManageDisableUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyManageDisableUserMembersInjector implements MembersInjector<KeyManageDisableUserFragment> {
  private final Provider<KeyManageDisableUserPresenter> presenterProvider;

  public KeyManageDisableUserMembersInjector(Provider<KeyManageDisableUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KeyManageDisableUserFragment> create(Provider<KeyManageDisableUserPresenter> presenterProvider) {
    return new KeyManageDisableUserMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KeyManageDisableUserFragment instance) {
    // get() runs on each injection, so whether two fragments share one presenter depends on the
    // scope of the provider's binding.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
