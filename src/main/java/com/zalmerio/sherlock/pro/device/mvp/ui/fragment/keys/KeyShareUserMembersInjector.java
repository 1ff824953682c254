/*
 * Injects a KeyShareUserPresenter, taken from the Provider supplied at construction, into a
 * KeyShareUserFragment by forwarding both to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyShareUserMembersInjector implements MembersInjector<KeyShareUserFragment> {
  private final Provider<KeyShareUserPresenter> presenterProvider;

  public KeyShareUserMembersInjector(Provider<KeyShareUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KeyShareUserFragment> create(Provider<KeyShareUserPresenter> presenterProvider) {
    return new KeyShareUserMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KeyShareUserFragment instance) {
    // No presenter is created until this method runs; the constructor and create only store the
    // provider.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
