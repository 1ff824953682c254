/*
 * Dagger members injector for the email bind-status fragment: on each injectMembers call it takes
 * a presenter from the supplied provider and passes it, with the fragment, to the shared
 * base-fragment helper that stores it.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import com.zalmerio.shelock.user.mvp.presenter.EmailLoginCheckBindStatusPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailLoginCheckBindStatusFragment_MembersInjector implements MembersInjector<EmailLoginCheckBindStatusFragment> {
  private final Provider<EmailLoginCheckBindStatusPresenter> presenterProvider;

  public EmailLoginCheckBindStatusFragment_MembersInjector(
      Provider<EmailLoginCheckBindStatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory; does the same as calling the constructor with the provider.
   */
  public static MembersInjector<EmailLoginCheckBindStatusFragment> create(
      Provider<EmailLoginCheckBindStatusPresenter> presenterProvider) {
    return new EmailLoginCheckBindStatusFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailLoginCheckBindStatusFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
