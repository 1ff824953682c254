/*
 * Delivers a KeyShareSuccessPresenter to a KeyShareSuccessFragment. The stored Provider is asked
 * for a presenter on every injectMembers call, and the result goes to
 * SherlockFragmentMembersInjector.injectPresenter together with the fragment.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareSuccessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyShareSuccessMembersInjector implements MembersInjector<KeyShareSuccessFragment> {
  private final Provider<KeyShareSuccessPresenter> presenterProvider;

  public KeyShareSuccessMembersInjector(Provider<KeyShareSuccessPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point for the component; each call creates a new injector around the given
   * provider.
   */
  public static MembersInjector<KeyShareSuccessFragment> create(Provider<KeyShareSuccessPresenter> presenterProvider) {
    return new KeyShareSuccessMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KeyShareSuccessFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
