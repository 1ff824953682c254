/*
 * Keeps a Provider of EmailLoginBindPresenter and, per injectMembers call, requests one presenter
 * and passes it with the EmailLoginBindFragment to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import com.zalmerio.shelock.user.mvp.presenter.EmailLoginBindPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailLoginBindFragment_MembersInjector implements MembersInjector<EmailLoginBindFragment> {
  private final Provider<EmailLoginBindPresenter> presenterProvider;

  public EmailLoginBindFragment_MembersInjector(
      Provider<EmailLoginBindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailLoginBindFragment> create(
      Provider<EmailLoginBindPresenter> presenterProvider) {
    return new EmailLoginBindFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailLoginBindFragment instance) {
    // The fragment instance must be non-null for the presenter to be attached to it.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
