/*
 * Injects a SecurityCenterFragment by fetching a SecurityCenterPresenter from the stored provider
 * and passing it to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import com.zalmerio.shelock.user.mvp.presenter.SecurityCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityCenterFragmentMembersInjector
    implements MembersInjector<SecurityCenterFragment> {
  /**
   * The injector's only state: set once in the constructor and read on every injection.
   */
  private final Provider<SecurityCenterPresenter> presenterProvider;

  public SecurityCenterFragmentMembersInjector(
      Provider<SecurityCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SecurityCenterFragment> create(
      Provider<SecurityCenterPresenter> presenterProvider) {
    return new SecurityCenterFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SecurityCenterFragment instance) {
    com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
