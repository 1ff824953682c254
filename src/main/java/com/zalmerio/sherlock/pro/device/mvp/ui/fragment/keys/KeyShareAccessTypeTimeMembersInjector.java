/*
 * Pairs a KeyShareAccessTypeTimeFragment with a KeyShareAccessTypeTimePresenter. The injector
 * keeps a Provider, and on injectMembers it obtains a presenter and hands it, together with the
 * fragment, to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareAccessTypeTimePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyShareAccessTypeTimeMembersInjector implements MembersInjector<KeyShareAccessTypeTimeFragment> {
  private final Provider<KeyShareAccessTypeTimePresenter> presenterProvider;

  public KeyShareAccessTypeTimeMembersInjector(
      Provider<KeyShareAccessTypeTimePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KeyShareAccessTypeTimeFragment> create(
      Provider<KeyShareAccessTypeTimePresenter> presenterProvider) {
    return new KeyShareAccessTypeTimeMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KeyShareAccessTypeTimeFragment instance) {
    // Because get() is called per injection, the presenter's lifetime follows the binding scope
    // chosen in the component, not this class.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
