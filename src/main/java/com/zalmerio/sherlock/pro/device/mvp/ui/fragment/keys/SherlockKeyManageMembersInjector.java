/*
 * Injects a SherlockKeyManagePresenter into a SherlockKeyManageFragment. The Provider kept from
 * construction is asked for a presenter whenever injectMembers runs, and that presenter is
 * forwarded with the fragment to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SherlockKeyManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SherlockKeyManageMembersInjector implements MembersInjector<SherlockKeyManageFragment> {
  private final Provider<SherlockKeyManagePresenter> presenterProvider;

  public SherlockKeyManageMembersInjector(Provider<SherlockKeyManagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SherlockKeyManageFragment> create(Provider<SherlockKeyManagePresenter> presenterProvider) {
    return new SherlockKeyManageMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SherlockKeyManageFragment instance) {
    // Each call asks the provider anew, so re-injecting a fragment may give it a different
    // presenter unless the binding is scoped.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
