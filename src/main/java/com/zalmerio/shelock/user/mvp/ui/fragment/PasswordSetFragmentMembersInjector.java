/*
 * Hands a PasswordSetFragment a PasswordSetPresenter obtained from the stored provider, through
 * SherlockFragmentMembersInjector.injectPresenter. The injector holds no other state, so one
 * instance can serve any number of fragments.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import com.zalmerio.shelock.user.mvp.presenter.PasswordSetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordSetFragmentMembersInjector
    implements MembersInjector<PasswordSetFragment> {
  private final Provider<PasswordSetPresenter> presenterProvider;

  public PasswordSetFragmentMembersInjector(Provider<PasswordSetPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordSetFragment> create(
      Provider<PasswordSetPresenter> presenterProvider) {
    return new PasswordSetFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordSetFragment instance) {
    // The presenter is fetched at this point, each time a fragment is injected.
    com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
