/*
 * Injects a PartPwdAddedPresenter into a PartPwdAddedFragment. A stored Provider is resolved in
 * injectMembers, and the result goes to SherlockFragmentMembersInjector.injectPresenter, which
 * does the actual assignment.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartPwdAddedPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartPwdAddedFragment_MembersInjector implements MembersInjector<PartPwdAddedFragment> {
  private final Provider<PartPwdAddedPresenter> presenterProvider;

  public PartPwdAddedFragment_MembersInjector(Provider<PartPwdAddedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartPwdAddedFragment> create(
      Provider<PartPwdAddedPresenter> presenterProvider) {
    return new PartPwdAddedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartPwdAddedFragment instance) {
    // Nothing is cached here; each injection resolves the provider again, so scoping is left to
    // whoever built that provider.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
