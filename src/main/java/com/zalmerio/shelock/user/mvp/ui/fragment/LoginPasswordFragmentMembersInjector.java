/*
 * Gives a LoginPasswordFragment its LoginPwdPresenter: injectMembers asks the provider for one and
 * leaves the assignment to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import com.zalmerio.shelock.user.mvp.presenter.LoginPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPasswordFragmentMembersInjector
    implements MembersInjector<LoginPasswordFragment> {
  private final Provider<LoginPwdPresenter> presenterProvider;

  public LoginPasswordFragmentMembersInjector(Provider<LoginPwdPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginPasswordFragment> create(
      Provider<LoginPwdPresenter> presenterProvider) {
    return new LoginPasswordFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginPasswordFragment instance) {
    // The provider is called here rather than in the constructor, so a presenter is only obtained
    // when a fragment is actually injected.
    com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
