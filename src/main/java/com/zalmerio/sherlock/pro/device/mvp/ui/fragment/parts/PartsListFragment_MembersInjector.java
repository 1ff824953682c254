/*
 * Fills in the presenter of a PartsListFragment. The stored Provider of PartsListPresenter is
 * resolved in injectMembers, and the presenter is passed, with the fragment, to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartsListFragment_MembersInjector implements MembersInjector<PartsListFragment> {
  private final Provider<PartsListPresenter> presenterProvider;

  public PartsListFragment_MembersInjector(Provider<PartsListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartsListFragment> create(
      Provider<PartsListPresenter> presenterProvider) {
    return new PartsListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartsListFragment instance) {
    // No presenter is requested until this call, and each injection asks the provider again.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
