/*
 * Gives a CaptchaFragment its presenter. create wraps the supplied provider in a new injector, and
 * injectMembers pulls one CaptchaPresenter from it per call and passes it to the common fragment
 * injector helper for assignment.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import com.zalmerio.shelock.user.mvp.presenter.CaptchaPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CaptchaFragment_MembersInjector implements MembersInjector<CaptchaFragment> {
  private final Provider<CaptchaPresenter> mPresenterProvider;

  public CaptchaFragment_MembersInjector(Provider<CaptchaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CaptchaFragment> create(
      Provider<CaptchaPresenter> mPresenterProvider) {
    return new CaptchaFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CaptchaFragment instance) {
    // The provider is read at injection time rather than at construction, so a presenter is
    // requested only when a fragment is actually injected.
    SherlockFragmentMembersInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
