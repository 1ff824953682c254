/*
 * Injects a LoginPhoneFragment with a LoginMobilePresenter taken from the stored provider, leaving
 * the field assignment to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import com.zalmerio.shelock.user.mvp.presenter.LoginMobilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPhoneFragmentMembersInjector
    implements MembersInjector<LoginPhoneFragment> {
  private final Provider<LoginMobilePresenter> presenterProvider;

  public LoginPhoneFragmentMembersInjector(Provider<LoginMobilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the public constructor; each call wraps the given
   * provider in a new injector.
   */
  public static MembersInjector<LoginPhoneFragment> create(
      Provider<LoginMobilePresenter> presenterProvider) {
    return new LoginPhoneFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginPhoneFragment instance) {
    com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
