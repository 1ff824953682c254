/*
 * Injects EmailBoundFragment by taking one EmailBoundPresenter from the stored Provider per
 * injectMembers call and passing it, together with the fragment, to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import com.zalmerio.shelock.user.mvp.presenter.EmailBoundPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailBoundFragment_MembersInjector implements MembersInjector<EmailBoundFragment> {
  private final Provider<EmailBoundPresenter> presenterProvider;

  public EmailBoundFragment_MembersInjector(Provider<EmailBoundPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that only wraps the provider; no presenter is requested until injectMembers.
   */
  public static MembersInjector<EmailBoundFragment> create(
      Provider<EmailBoundPresenter> presenterProvider) {
    return new EmailBoundFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailBoundFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
