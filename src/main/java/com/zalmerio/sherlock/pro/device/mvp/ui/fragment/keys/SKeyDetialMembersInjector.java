/*
 * Supplies an SKeyDetialFragment with an SKeyDetialPresenter by fetching one from the stored
 * Provider on each injectMembers call and handing both to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SKeyDetialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SKeyDetialMembersInjector implements MembersInjector<SKeyDetialFragment> {
  private final Provider<SKeyDetialPresenter> presenterProvider;

  public SKeyDetialMembersInjector(Provider<SKeyDetialPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory used by the component; it only wraps the provider and leaves all presenter
   * construction to injectMembers.
   */
  public static MembersInjector<SKeyDetialFragment> create(Provider<SKeyDetialPresenter> presenterProvider) {
    return new SKeyDetialMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SKeyDetialFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
