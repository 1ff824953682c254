/*
 * Supplies PartFingerAndPasswordFragment with its presenter for Dagger. It holds a Provider of
 * PartFingerAndPasswordPresenter, and injectMembers takes one presenter from it and passes it,
 * with the fragment, to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartFingerAndPasswordPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartFingerAndPasswordFragment_MembersInjector implements MembersInjector<PartFingerAndPasswordFragment> {
  private final Provider<PartFingerAndPasswordPresenter> presenterProvider;

  public PartFingerAndPasswordFragment_MembersInjector(
      Provider<PartFingerAndPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartFingerAndPasswordFragment> create(
      Provider<PartFingerAndPasswordPresenter> presenterProvider) {
    return new PartFingerAndPasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartFingerAndPasswordFragment instance) {
    // The provider is asked on every call, so whether two fragments share a presenter depends on
    // how that provider is scoped.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
