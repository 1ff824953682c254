/*
 * Connects KeyShareAccessTypeOftenFragment to KeyShareAccessTypeOftenPresenter through Dagger's
 * MembersInjector contract. The constructor or create stores the presenter Provider. injectMembers
 * then pulls one presenter and forwards it, with the fragment, to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareAccessTypeOftenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyShareAccessTypeOftenMembersInjector implements MembersInjector<KeyShareAccessTypeOftenFragment> {
  private final Provider<KeyShareAccessTypeOftenPresenter> presenterProvider;

  public KeyShareAccessTypeOftenMembersInjector(
      Provider<KeyShareAccessTypeOftenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KeyShareAccessTypeOftenFragment> create(
      Provider<KeyShareAccessTypeOftenPresenter> presenterProvider) {
    return new KeyShareAccessTypeOftenMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KeyShareAccessTypeOftenFragment instance) {
    // A presenter is obtained on each call, so injecting the same fragment twice asks the provider
    // twice.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
