/*
 * Supplies a RegisterProfileFragment with a RegProfilePresenter. Each injectMembers call asks the
 * stored provider for one and passes it, with the fragment, to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import com.zalmerio.shelock.user.mvp.presenter.RegProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterProfileFragmentMembersInjector
    implements MembersInjector<RegisterProfileFragment> {
  private final Provider<RegProfilePresenter> presenterProvider;

  public RegisterProfileFragmentMembersInjector(
      Provider<RegProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the injector typed as
   * MembersInjector<RegisterProfileFragment>.
   */
  public static MembersInjector<RegisterProfileFragment> create(
      Provider<RegProfilePresenter> presenterProvider) {
    return new RegisterProfileFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterProfileFragment instance) {
    com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
