/*
 * Supplies EmailBindFragment with its presenter: the injector keeps a Provider of
 * EmailBindPresenter and, on every injectMembers call, fetches one instance and passes it with the
 * fragment to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import com.zalmerio.shelock.user.mvp.presenter.EmailBindPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailBindFragment_MembersInjector implements MembersInjector<EmailBindFragment> {
  private final Provider<EmailBindPresenter> presenterProvider;

  public EmailBindFragment_MembersInjector(Provider<EmailBindPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailBindFragment> create(
      Provider<EmailBindPresenter> presenterProvider) {
    return new EmailBindFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailBindFragment instance) {
    // Provider.get() runs on each call, so injecting the same fragment twice requests a presenter
    // twice.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
