/*
 * Injects a KeyShareAccessTypeTempPresenter into a KeyShareAccessTypeTempFragment. The Provider
 * given at construction is the injector's only state, and each injectMembers call takes a
 * presenter from it and passes it with the fragment to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareAccessTypeTempPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyShareAccessTypeTempMembersInjector implements MembersInjector<KeyShareAccessTypeTempFragment> {
  private final Provider<KeyShareAccessTypeTempPresenter> presenterProvider;

  public KeyShareAccessTypeTempMembersInjector(
      Provider<KeyShareAccessTypeTempPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the injector typed as a
   * MembersInjector for the component to hold.
   */
  public static MembersInjector<KeyShareAccessTypeTempFragment> create(
      Provider<KeyShareAccessTypeTempPresenter> presenterProvider) {
    return new KeyShareAccessTypeTempMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KeyShareAccessTypeTempFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
