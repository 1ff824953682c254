/*
 * Supplies a SmartKeyAddingFragment with its presenter. The constructor or create keeps the
 * Provider, and each injectMembers call fetches a presenter and hands it with the fragment to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SmartKeyAddingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartKeyAddingFragment_MembersInjector implements MembersInjector<SmartKeyAddingFragment> {
  private final Provider<SmartKeyAddingPresenter> presenterProvider;

  public SmartKeyAddingFragment_MembersInjector(
      Provider<SmartKeyAddingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<SmartKeyAddingFragment> create(
      Provider<SmartKeyAddingPresenter> presenterProvider) {
    return new SmartKeyAddingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SmartKeyAddingFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
