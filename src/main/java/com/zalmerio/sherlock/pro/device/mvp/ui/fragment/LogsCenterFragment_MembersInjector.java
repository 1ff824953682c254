/*
 * Supplies a LogsCenterFragment with its presenter. The injector keeps a provider, and
 * injectMembers takes a presenter from it and passes it to the shared base-fragment helper. Each
 * call asks the provider again, so whether instances are shared depends on that provider.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.LogsCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogsCenterFragment_MembersInjector implements MembersInjector<LogsCenterFragment> {
  private final Provider<LogsCenterPresenter> presenterProvider;

  public LogsCenterFragment_MembersInjector(Provider<LogsCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LogsCenterFragment> create(
      Provider<LogsCenterPresenter> presenterProvider) {
    return new LogsCenterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LogsCenterFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
