/*
 * Holds a Provider of EmailCaptchaPresenter and, each time injectMembers is called, obtains one
 * presenter from it and gives it with EmailCaptchaFragment to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import com.zalmerio.shelock.user.mvp.presenter.EmailCaptchaPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailCaptchaFragment_MembersInjector implements MembersInjector<EmailCaptchaFragment> {
  private final Provider<EmailCaptchaPresenter> presenterProvider;

  public EmailCaptchaFragment_MembersInjector(Provider<EmailCaptchaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailCaptchaFragment> create(
      Provider<EmailCaptchaPresenter> presenterProvider) {
    return new EmailCaptchaFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailCaptchaFragment instance) {
    // A new get() happens per injection.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
