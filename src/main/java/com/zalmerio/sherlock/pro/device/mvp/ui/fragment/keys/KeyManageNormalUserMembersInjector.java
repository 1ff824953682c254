/*
 * Gives a KeyManageNormalUserFragment its KeyManageNormalUserPresenter. The Provider passed at
 * construction is kept, and each injectMembers call fetches a presenter from it and passes it on
 * to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManageNormalUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyManageNormalUserMembersInjector implements MembersInjector<KeyManageNormalUserFragment> {
  private final Provider<KeyManageNormalUserPresenter> presenterProvider;

  public KeyManageNormalUserMembersInjector(Provider<KeyManageNormalUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KeyManageNormalUserFragment> create(Provider<KeyManageNormalUserPresenter> presenterProvider) {
    return new KeyManageNormalUserMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KeyManageNormalUserFragment instance) {
    // The provider is queried here rather than in the constructor, so building the presenter waits
    // until a fragment is actually injected.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
