/*
 * Holds a Provider of KeySharePermissionPresenter. When a KeySharePermissionFragment is injected,
 * it fetches one presenter and passes it with the fragment to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeySharePermissionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeySharePermissionMembersInjector implements MembersInjector<KeySharePermissionFragment> {
  private final Provider<KeySharePermissionPresenter> presenterProvider;

  public KeySharePermissionMembersInjector(Provider<KeySharePermissionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KeySharePermissionFragment> create(Provider<KeySharePermissionPresenter> presenterProvider) {
    return new KeySharePermissionMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KeySharePermissionFragment instance) {
    // If building the presenter throws inside get(), the exception surfaces here and the helper is
    // never reached.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
