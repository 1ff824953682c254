/*
 * Injects a PwdCheckFragment with a PwdCheckPresenter taken from the held provider, via
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import com.zalmerio.shelock.user.mvp.presenter.PwdCheckPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdCheckFragmentMembersInjector implements MembersInjector<PwdCheckFragment> {
  private final Provider<PwdCheckPresenter> presenterProvider;

  public PwdCheckFragmentMembersInjector(Provider<PwdCheckPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PwdCheckFragment> create(
      Provider<PwdCheckPresenter> presenterProvider) {
    return new PwdCheckFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PwdCheckFragment instance) {
    // get() runs at injection time, so if the provider throws while building a presenter, the
    // exception surfaces from injectMembers.
    com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
