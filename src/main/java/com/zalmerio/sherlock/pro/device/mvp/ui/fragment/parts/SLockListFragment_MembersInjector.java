/*
 * Dagger injection for SLockListFragment. The injector keeps a Provider of SLockListPresenter, and
 * injectMembers resolves it and lets SherlockFragmentMembersInjector.injectPresenter place the
 * presenter on the fragment.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SLockListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SLockListFragment_MembersInjector implements MembersInjector<SLockListFragment> {
  private final Provider<SLockListPresenter> presenterProvider;

  public SLockListFragment_MembersInjector(Provider<SLockListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SLockListFragment> create(
      Provider<SLockListPresenter> presenterProvider) {
    return new SLockListFragment_MembersInjector(presenterProvider);
  }

  /**
   * Resolving the provider here rather than in the constructor means that creating the injector
   * creates no presenter.
   */
  @Override
  public void injectMembers(SLockListFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
