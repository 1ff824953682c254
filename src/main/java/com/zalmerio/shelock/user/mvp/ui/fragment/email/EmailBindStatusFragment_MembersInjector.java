/*
 * Gives EmailBindStatusFragment its presenter by holding a Provider of EmailBindStatusPresenter
 * and, whenever injectMembers runs, handing the fragment and one freshly requested instance to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import com.zalmerio.shelock.user.mvp.presenter.EmailBindStatusPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailBindStatusFragment_MembersInjector implements MembersInjector<EmailBindStatusFragment> {
  private final Provider<EmailBindStatusPresenter> presenterProvider;

  public EmailBindStatusFragment_MembersInjector(
      Provider<EmailBindStatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailBindStatusFragment> create(
      Provider<EmailBindStatusPresenter> presenterProvider) {
    return new EmailBindStatusFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailBindStatusFragment instance) {
    // The presenter is fetched from the provider at injection time, not when the injector is
    // built.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
