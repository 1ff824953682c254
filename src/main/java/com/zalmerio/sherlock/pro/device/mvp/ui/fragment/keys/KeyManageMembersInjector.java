/*
 * Injects a KeyManagePresenter into a KeyManageFragment by taking it from the stored Provider and
 * handing it to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyManageMembersInjector implements MembersInjector<KeyManageFragment> {
  private final Provider<KeyManagePresenter> presenterProvider;

  public KeyManageMembersInjector(Provider<KeyManagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that only wraps the provider; no presenter is built until injectMembers runs.
   */
  public static MembersInjector<KeyManageFragment> create(Provider<KeyManagePresenter> presenterProvider) {
    return new KeyManageMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KeyManageFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
