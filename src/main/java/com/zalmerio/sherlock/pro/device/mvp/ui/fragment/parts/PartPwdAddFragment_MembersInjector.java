/*
 * Dagger injector that fills in a PartPwdAddFragment's presenter. The constructor and create only
 * store the PartPwdAddPresenter provider, and injectMembers resolves it and leaves the assignment
 * to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartPwdAddPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartPwdAddFragment_MembersInjector implements MembersInjector<PartPwdAddFragment> {
  private final Provider<PartPwdAddPresenter> presenterProvider;

  public PartPwdAddFragment_MembersInjector(Provider<PartPwdAddPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<PartPwdAddFragment> create(
      Provider<PartPwdAddPresenter> presenterProvider) {
    return new PartPwdAddFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartPwdAddFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
