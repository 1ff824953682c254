/*
 * Injects a presenter into a SmartKeyAddNameFragment. The provider given at construction supplies
 * a presenter on each injectMembers call, and the fragment and that presenter are passed to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SmartKeyAddNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartKeyAddNameFragment_MembersInjector implements MembersInjector<SmartKeyAddNameFragment> {
  private final Provider<SmartKeyAddNamePresenter> presenterProvider;

  public SmartKeyAddNameFragment_MembersInjector(
      Provider<SmartKeyAddNamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SmartKeyAddNameFragment> create(
      Provider<SmartKeyAddNamePresenter> presenterProvider) {
    return new SmartKeyAddNameFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SmartKeyAddNameFragment instance) {
    // Calls presenterProvider.get() once per injection, so the fragment gets whatever instance the
    // provider's scope yields at that moment.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
